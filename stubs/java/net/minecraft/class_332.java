package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's draw context: fills and text drawn onto an image the size of the
 * window. The game's art is not here, so a GUI sprite is drawn as a blank placeholder box.
 */
public class class_332 {
    private final BufferedImage image;

    public class_332(BufferedImage image) {
        this.image = image;
    }

    /**
     * Fills the rectangle between the two corners, blending the ARGB colour over what is there.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int alpha = color >>> 24;
        for (int y = Math.max(Math.min(y1, y2), 0); y < Math.min(Math.max(y1, y2), image.getHeight()); y++) {
            for (int x = Math.max(Math.min(x1, x2), 0); x < Math.min(Math.max(x1, x2), image.getWidth()); x++) {
                int under = image.getRGB(x, y);
                int blended = (alpha + (under >>> 24) * (255 - alpha) / 255) << 24;
                for (int shift = 0; shift < 24; shift += 8) {
                    int channel = ((color >> shift & 0xFF) * alpha + (under >> shift & 0xFF) * (255 - alpha)) / 255;
                    blended |= channel << shift;
                }
                image.setRGB(x, y, blended);
            }
        }
    }

    /**
     * Draws the text with its top at y and returns the x where it ends.
     */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        Graphics2D graphics = image.createGraphics();
        graphics.setFont(textRenderer.font);
        // A colour with no alpha bits is drawn opaque, as the game does.
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text.getString(), x, y + 8);
        graphics.dispose();
        return x + textRenderer.method_27525(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    public void method_52706(Function<class_2960, class_1921> renderLayers, class_2960 sprite, int x, int y, int width, int height) {
        System.out.println("sprite " + sprite);
        method_25294(x, y, x + width, y + height, 0xFF808080);
        method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFFFFFFFF);
    }
}
