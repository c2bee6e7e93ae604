package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for Minecraft's text renderer: a small monospaced system font, measured as it is drawn
 * by class_332.
 */
public class class_327 {
    final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private final FontMetrics metrics;

    public class_327() {
        Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = graphics.getFontMetrics(font);
        graphics.dispose();
    }

    public int method_27525(class_2561 text) {
        return metrics.stringWidth(text.getString());
    }
}
