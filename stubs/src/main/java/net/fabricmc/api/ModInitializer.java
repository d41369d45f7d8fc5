// Stand-in for Fabric Loader (host): the "main" entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
