package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.StandInLoader;

/**
 * Stand-in for Minecraft's client: one instance, a run directory, a text renderer, the open screen,
 * key presses and the tick. Starting it starts the mods, as Fabric Loader does in the real game.
 */
public class class_310 {
    public static final int WINDOW_WIDTH = 960;
    public static final int WINDOW_HEIGHT = 540;
    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;

    public class_310(File runDirectory) throws Exception {
        instance = this;
        this.field_1697 = runDirectory;
        new File(runDirectory, "config").mkdirs();
        StandInLoader.initializeClients();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    /**
     * The open screen takes the key; with none open, the key bindings count it.
     */
    public void keyPressed(int key) {
        if (currentScreen != null) {
            currentScreen.method_25404(key, 0, 0);
        } else {
            class_304.press(key);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
