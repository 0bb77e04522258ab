// Stand-in for Fabric Loader's FabricLoader (it runs the mod in the game; it is served by no registry here): a development environment is one started with -Dfabric.development=true, as Fabric's own launch does.
package net.fabricmc.loader.api;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Boolean.getBoolean("fabric.development");
    }

    boolean isDevelopmentEnvironment();
}
