/*
 * Renders one key-binding row into an image and finds the binding name by the columns, left of the
 * edit button, that hold its exact colour. The BeforeEach turns button replacement on and sets
 * green button text on the shared Config. Green pixels therefore mean the name took the button
 * text colour, and white pixels mean it did not.
 */
package org.alneza.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.stream.IntStream;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_459;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Draws one key-binding row, 300 wide at x 100, through ControlsListWidgetMixin as the loader
 * applied it. Its edit button starts at x 270.
 */
class KeyBindingRowTest {
    /**
     * Written with full alpha because getRGB on a TYPE_INT_RGB image reports alpha as 0xFF.
     */
    private static final int GREEN = 0xFF00FF00;
    private static final int EDIT_BUTTON_X = 270;

    private final Config config = Config.getInstance();

    @BeforeEach
    void style() {
        config.setReplaceButtonRendering(true);
        config.setMinButtonWidth(80);
        Config.ButtonConfig button = config.getButtonConfig();
        button.setTextRed(0);
        button.setTextGreen(255);
        button.setTextBlue(0);
    }

    private static BufferedImage drawRow(class_304 binding) {
        BufferedImage image = new BufferedImage(class_310.WINDOW_WIDTH, class_310.WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
        new class_459.class_462(binding).method_25343(new class_332(image), 0, 0, 100, 300, 20, 900, 500, false, 0);
        return image;
    }

    /** The columns left of the edit button where the row drew the colour. */
    private static IntStream columns(BufferedImage image, int color) {
        // Scans 30 pixel rows, which cover the 20 px row drawn at y 0.
        return IntStream.range(0, EDIT_BUTTON_X).filter(x -> IntStream.range(0, 30).anyMatch(y -> image.getRGB(x, y) == color));
    }

    @Test
    void aRowDrawsItsBindingNameInTheButtonTextColour() {
        BufferedImage image = drawRow(CustomButtonMod.OPEN_CONFIG_KEY);
        assertTrue(columns(image, GREEN).min().getAsInt() >= 100);
        assertFalse(columns(image, 0xFFFFFFFF).findAny().isPresent());

        config.setReplaceButtonRendering(false);
        image = drawRow(CustomButtonMod.OPEN_CONFIG_KEY);
        assertFalse(columns(image, GREEN).findAny().isPresent());
        assertTrue(columns(image, 0xFFFFFFFF).min().getAsInt() >= 100);
    }

    @Test
    void aNameTooLongForTheRowEndsFivePixelsBeforeTheEditButton() {
        // Chosen because its name is wider than the 170 px between the row's left edge and the
        // edit button, which the next lines check with the client's font.
        class_304 binding = class_304.ALL.stream().filter(key -> key.getTranslationKey().equals("key.spectatorOutlines")).findFirst().orElseThrow();
        int width = class_310.method_1551().field_1772.method_27525(class_2561.method_43471(binding.getTranslationKey()));
        assertTrue(100 + width > EDIT_BUTTON_X);

        BufferedImage image = drawRow(binding);
        // The name is expected to end before x 265. With a width w over 170, the first green
        // column therefore lies between 265 - w and 99.
        assertTrue(columns(image, GREEN).min().getAsInt() >= EDIT_BUTTON_X - 5 - width);
        assertTrue(columns(image, GREEN).min().getAsInt() < 100);
        assertTrue(columns(image, GREEN).max().getAsInt() < EDIT_BUTTON_X - 5);
    }
}
