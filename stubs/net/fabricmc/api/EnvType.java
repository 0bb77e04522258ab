// Stand-in for Fabric Loader's EnvType (Fabric Loader runs the mod in the game; it is served by no registry here).
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
