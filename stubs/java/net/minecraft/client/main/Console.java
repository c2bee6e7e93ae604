package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Stand-in for the player at the keyboard: starts the client in the run directory, then reads one
 * command a line from standard input and, after each, prints the open screen's title or
 * "no screen". Commands: key NAME (a GLFW key name such as P or ESCAPE), tick.
 */
public final class Console {
    private Console() {}

    public static void run(String runDirectory) throws Exception {
        class_310 client = new class_310(new File(runDirectory));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "key" -> client.keyPressed(class_3675.keyCode(words[1]));
                case "tick" -> client.tick();
                default -> System.out.println("unknown command: " + line);
            }
            System.out.println(client.currentScreen == null ? "no screen" : client.currentScreen.method_25440().getString());
        }
    }
}
