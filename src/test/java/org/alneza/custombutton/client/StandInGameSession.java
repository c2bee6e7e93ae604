package org.alneza.custombutton.client;

import java.io.File;
import java.nio.file.Files;

import net.fabricmc.loader.StandInLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the stand-in game once, before any test class is loaded, as its main class does: boots
 * the stand-in loader, then makes the client in a temporary run directory. The run directory
 * already holds a config file, so that the start can be seen to read it. The client is made by
 * reflection, so that no game class is loaded before Mixin is ready.
 */
public class StandInGameSession implements LauncherSessionListener {
    private static boolean started;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        if (started) return;
        started = true;
        try {
            File runDirectory = Files.createTempDirectory("custombutton-run").toFile();
            new File(runDirectory, "config").mkdirs();
            Files.writeString(new File(runDirectory, "config/custombutton.json").toPath(), "{\"minButtonWidth\": 120}");
            StandInLoader.boot();
            Class.forName("net.minecraft.class_310").getConstructor(File.class).newInstance(runDirectory);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
