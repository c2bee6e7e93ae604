/*
 * Renders single widgets into a fresh black image and samples pixels in the 300 x 20 strip at its
 * top left. The BeforeEach resets all three replacement switches and a minimum width of 80 on the
 * shared Config, with square corners and pure colours: red backgrounds, green text and slider
 * handle, a blue checkbox handle, blue highlighted backgrounds and yellow highlighted text. Each
 * sampled pixel thus shows which setting drew it. Tests then change only the setting they
 * exercise, and the mouse position passed to draw decides whether the widget counts as hovered.
 */
package org.alneza.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_5676;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Draws the game's widgets at the top left of a black window, through ClickableWidgetMixin as
 * the loader applied it, and reads the pixels back.
 */
class WidgetRenderingTest {
    /**
     * Full alpha, since getRGB on a TYPE_INT_RGB image reports 0xFF there.
     */
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;
    private static final int YELLOW = 0xFFFFFF00;
    /** The fill of the stand-in game's own button look, and the frame of its checkbox and slider. */
    private static final int GAME_BUTTON = 0xFF6F6F6F;
    private static final int GAME_FRAME = 0xFFA0A0A0;

    private final Config config = Config.getInstance();

    @BeforeEach
    void style() {
        config.setReplaceButtonRendering(true);
        config.setReplaceCheckboxRendering(true);
        config.setReplaceSliderRendering(true);
        config.setMinButtonWidth(80);
        Config.ButtonConfig button = config.getButtonConfig();
        button.setBgRed(255); button.setBgGreen(0); button.setBgBlue(0); button.setBgAlpha(255);
        button.setTextRed(0); button.setTextGreen(255); button.setTextBlue(0);
        button.setCornerRadius(0); button.setBgEnabled(true);
        Config.ButtonConfig highlighted = config.getButtonHighlightedConfig();
        // Alpha 128 rather than 255, so the hovered test can see the background and the overlay
        // stack up.
        highlighted.setBgRed(0); highlighted.setBgGreen(0); highlighted.setBgBlue(255); highlighted.setBgAlpha(128);
        highlighted.setTextRed(255); highlighted.setTextGreen(255); highlighted.setTextBlue(0);
        highlighted.setCornerRadius(0); highlighted.setBgEnabled(true);
        Config.CheckboxConfig checkbox = config.getCheckboxConfig();
        checkbox.setBgRed(255); checkbox.setBgGreen(0); checkbox.setBgBlue(0); checkbox.setBgAlpha(255);
        checkbox.setHandleRed(0); checkbox.setHandleGreen(0); checkbox.setHandleBlue(255); checkbox.setHandleAlpha(255);
        checkbox.setCornerRadius(0); checkbox.setBgEnabled(true);
        Config.SliderConfig slider = config.getSliderConfig();
        slider.setBgRed(255); slider.setBgGreen(0); slider.setBgBlue(0); slider.setBgAlpha(255);
        slider.setHandleRed(0); slider.setHandleGreen(255); slider.setHandleBlue(0); slider.setHandleAlpha(255);
        slider.setCornerRadius(0); slider.setBgEnabled(true);
        Config.SliderConfig sliderHighlighted = config.getSliderHighlightedConfig();
        sliderHighlighted.setBgRed(0); sliderHighlighted.setBgGreen(0); sliderHighlighted.setBgBlue(255); sliderHighlighted.setBgAlpha(255);
        sliderHighlighted.setHandleRed(255); sliderHighlighted.setHandleGreen(255); sliderHighlighted.setHandleBlue(0); sliderHighlighted.setHandleAlpha(255);
        sliderHighlighted.setCornerRadius(0); sliderHighlighted.setBgEnabled(true);
    }

    private static BufferedImage draw(class_339 widget, int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(class_310.WINDOW_WIDTH, class_310.WINDOW_HEIGHT, BufferedImage.TYPE_INT_RGB);
        // The tests pass (500, 500) as a point outside every widget placed at (0, 0), to get the
        // unhovered look.
        widget.method_25394(new class_332(image), mouseX, mouseY, 0);
        return image;
    }

    private static boolean drawsColour(BufferedImage image, int color) {
        // Reads the 300 x 20 strip into 6000 pixels with a scan width of 300. Text is searched
        // this way because its glyph pixels have no fixed place.
        return Arrays.stream(image.getRGB(0, 0, 300, 20, null, 0, 300)).anyMatch(pixel -> pixel == color);
    }

    private static class_4185 button(String message, int width) {
        // Only the width varies, and the press action does nothing.
        return class_4185.method_46430(class_2561.method_43470(message), button -> {}).method_46434(0, 0, width, 20).method_46431();
    }

    private static class_357 slider(double value) {
        return new class_357(0, 0, 200, 20, class_2561.method_43470("Volume"), value) {
            @Override
            protected void method_25346() {
            }

            @Override
            protected void method_25344() {
            }
        };
    }

    @Test
    void aWideButtonIsDrawnFromTheButtonConfig() {
        BufferedImage image = draw(button("Video Settings...", 200), 500, 500);
        // (20, 10) samples the background, while the label is found by colour anywhere in the
        // strip.
        assertEquals(RED, image.getRGB(20, 10));
        assertTrue(drawsColour(image, GREEN));
    }

    @Test
    void aCyclingButtonIsDrawnFromTheButtonConfig() {
        class_5676<String> cycling = new class_5676<>(0, 0, 200, 20, class_2561.method_43470("Mode"), List.of("A", "B"), class_2561::method_43470);
        BufferedImage image = draw(cycling, 500, 500);
        assertEquals(RED, image.getRGB(20, 10));
        assertTrue(drawsColour(image, GREEN));
        // 40 px is below the 80 px minimum, so this cycling button keeps the game fill.
        assertEquals(GAME_BUTTON, draw(new class_5676<>(0, 0, 40, 20, class_2561.method_43470("Mode"), List.of("A"), class_2561::method_43470), 500, 500).getRGB(20, 2));
    }

    @Test
    void aButtonNarrowerThanTheMinimumKeepsTheGameLook() {
        // 79 px keeps the game fill, while 40 px with a minimum of 40 gets red. A width equal to
        // the minimum is therefore already replaced.
        assertEquals(GAME_BUTTON, draw(button("Done", 79), 500, 500).getRGB(20, 2));
        config.setMinButtonWidth(40);
        assertEquals(RED, draw(button("Done", 40), 500, 500).getRGB(20, 2));
    }

    @Test
    void aHoveredButtonUsesTheHighlightedConfigAndItsOverlay() {
        BufferedImage image = draw(button("Video Settings...", 200), 20, 10);
        // Half-transparent blue twice over black: the highlighted background, then the overlay.
        assertEquals(0xFF0000BF, image.getRGB(20, 2));
        assertTrue(drawsColour(image, YELLOW));
    }

    @Test
    void anInactiveButtonDrawsGreyText() {
        class_4185 inactive = button("Controls...", 200);
        inactive.field_22763 = false;
        BufferedImage image = draw(inactive, 500, 500);
        assertEquals(RED, image.getRGB(20, 10));
        // The inactive label is grey 0xFFA0A0A0 instead of the green text colour.
        assertTrue(drawsColour(image, 0xFFA0A0A0));
        assertFalse(drawsColour(image, GREEN));
    }

    @Test
    void theLockButtonGetsTheLockSpriteAndNoBackground() {
        // A minimum of 0 lets a 20 px button pass the width check, so this test shows that the
        // lock sprite still replaces the custom background.
        config.setMinButtonWidth(0);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The drawing context prints the id of each sprite it draws. Standard output is therefore
        // captured, and restored in finally even if drawing throws.
        System.setOut(new PrintStream(printed, true));
        BufferedImage image;
        try {
            image = draw(button("Lock Difficulty", 20), 500, 500);
        } finally {
            System.setOut(out);
        }
        // The game looks a GUI sprite up by its id, not by the path of its file.
        assertTrue(printed.toString().contains("sprite minecraft:widget/locked_button" + System.lineSeparator()));
        // Neither sampled pixel is the red background, and no green label is drawn over the
        // sprite.
        assertEquals(0xFF000000, image.getRGB(1, 1));
        assertEquals(0xFFFFFFFF, image.getRGB(10, 10));
        assertFalse(drawsColour(image, GREEN));
    }

    @Test
    void aCheckboxIsDrawnAsASwitch() {
        class_4286 checked = class_4286.method_54787(class_2561.method_43470("Auto-Jump"), class_310.method_1551().field_1772).method_54794(true).method_54788();
        BufferedImage image = draw(checked, 500, 500);
        // When checked, the track at x 3 is red and the light 0xFFAAAAAA knob is at x 15.
        assertEquals(RED, image.getRGB(3, 5));
        assertEquals(0xFFAAAAAA, image.getRGB(15, 5));

        // The click at (5, 5) toggles the box. The light knob colour then shows at x 5, and x 15
        // turns dark 0xFF404040.
        checked.method_25402(5, 5, 0);
        image = draw(checked, 500, 500);
        assertEquals(0xFF404040, image.getRGB(15, 5));
        assertEquals(0xFFAAAAAA, image.getRGB(5, 5));

        // Pointing at the knob turns that pixel blue, the configured checkbox handle colour.
        assertEquals(BLUE, draw(checked, 5, 5).getRGB(5, 5));
    }

    @Test
    void aSliderIsATrackLineWithItsHandleAtTheValue() {
        class_357 slider = slider(0.5);
        BufferedImage image = draw(slider, 500, 500);
        // The track is a line: y 10 is red while y 8 stays black. At value 0.5 the green handle
        // sits at x 99.
        assertEquals(RED, image.getRGB(20, 10));
        assertEquals(0xFF000000, image.getRGB(20, 8));
        assertEquals(GREEN, image.getRGB(99, 9));

        // Clicking at x 50 moves the handle there and uncovers the red track at x 99.
        slider.method_25402(50, 10, 0);
        image = draw(slider, 500, 500);
        assertEquals(GREEN, image.getRGB(50, 9));
        assertEquals(RED, image.getRGB(99, 10));

        // When hovered, the track takes the highlighted blue and the handle the highlighted
        // yellow.
        image = draw(slider, 20, 10);
        assertEquals(BLUE, image.getRGB(20, 10));
        assertEquals(YELLOW, image.getRGB(50, 9));
    }

    @Test
    void eachSwitchOffGivesItsKindTheGameLook() {
        // Each switch stays off once turned off, and each check follows the switch for its own
        // kind of widget.
        config.setReplaceButtonRendering(false);
        assertEquals(GAME_BUTTON, draw(button("Video Settings...", 200), 500, 500).getRGB(20, 2));
        config.setReplaceCheckboxRendering(false);
        class_4286 checkbox = class_4286.method_54787(class_2561.method_43470("Auto-Jump"), class_310.method_1551().field_1772).method_54788();
        assertEquals(GAME_FRAME, draw(checkbox, 500, 500).getRGB(0, 0));
        config.setReplaceSliderRendering(false);
        assertEquals(GAME_FRAME, draw(slider(0.5), 500, 500).getRGB(0, 0));
    }
}
