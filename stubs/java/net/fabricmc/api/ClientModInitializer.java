package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type: the stand-in loader creates each class named
 * under "client" in a fabric.mod.json and calls this once, while the client starts.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
