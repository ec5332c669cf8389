// Stand-in for Fabric Loader's ModInitializer, not the loader: the "main" entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
