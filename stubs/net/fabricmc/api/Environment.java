// Stand-in for Fabric Loader's @Environment (Fabric Loader runs the mod in the game; it is served by no registry here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
