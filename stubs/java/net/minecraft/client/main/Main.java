package net.minecraft.client.main;

import net.fabricmc.loader.StandInLoader;

/**
 * Stand-in for Minecraft's main class: boots the stand-in loader, then starts the game console in
 * the run directory given as the only argument. The console is reached by reflection, so that no
 * game class is loaded before Mixin is ready.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        StandInLoader.boot();
        Class.forName("net.minecraft.client.main.Console").getMethod("run", String.class).invoke(null, args[0]);
    }
}
