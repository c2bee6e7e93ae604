package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

/**
 * Stand-in for the player at the keyboard: starts the client in the run directory, then reads one
 * command a line from standard input and, after each, prints the open screen's title or
 * "no screen". Commands: key NAME (a GLFW key name such as P or ESCAPE), tick, and move X Y,
 * click X Y, drag X Y in GUI coordinates, options (opens the options screen) and shot FILE (writes
 * the open screen, drawn with the mouse where it last was, as a PNG).
 */
public final class Console {
    private Console() {}

    public static void run(String runDirectory) throws Exception {
        class_310 client = new class_310(new File(runDirectory));
        int mouseX = 0;
        int mouseY = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "key" -> client.keyPressed(class_3675.keyCode(words[1]));
                case "tick" -> client.tick();
                case "move", "click", "drag" -> {
                    int x = Integer.parseInt(words[1]);
                    int y = Integer.parseInt(words[2]);
                    if (client.currentScreen != null && words[0].equals("click")) {
                        client.currentScreen.method_25402(x, y, 0);
                    } else if (client.currentScreen != null && words[0].equals("drag")) {
                        client.currentScreen.method_25403(x, y, 0, x - mouseX, y - mouseY);
                    }
                    mouseX = x;
                    mouseY = y;
                }
                case "options" -> client.method_1507(new OptionsScreen());
                case "shot" -> {
                    BufferedImage image = new BufferedImage(class_310.WINDOW_WIDTH, class_310.WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
                    if (client.currentScreen != null) {
                        client.currentScreen.method_25394(new class_332(image), mouseX, mouseY, 0);
                    }
                    ImageIO.write(image, "png", new File(words[1]));
                }
                default -> System.out.println("unknown command: " + line);
            }
            System.out.println(client.currentScreen == null ? "no screen" : client.currentScreen.method_25440().getString());
        }
    }
}
