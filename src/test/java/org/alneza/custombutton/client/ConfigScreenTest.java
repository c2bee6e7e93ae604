/*
 * Tests the config screen by opening it on the shared client, clicking or dragging at fixed window
 * coordinates, and then checking the Config singleton, the labels of the screen's widgets and the
 * saved JSON file. The Config instance and the file are shared with the other test classes, so
 * each assertion uses a value the test set itself or one it read first. The click, tab and labels
 * helpers all act on client.currentScreen, so open must run before them.
 */
package org.alneza.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.function.IntSupplier;

import net.minecraft.class_310;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the config screen as a player does, with clicks at the places it lays its controls out
 * in the 960x540 window: tabs 193 px apart at y 20, the right column at x 480 in 20 px rows from
 * y 50, pickers at x 10 every 120 px from y 70, Done at the bottom.
 */
@Order(2)
class ConfigScreenTest {
    private final class_310 client = class_310.method_1551();
    private final Config config = Config.getInstance();
    private final File configFile = new File(client.field_1697, "config/custombutton.json");

    private void open() {
        client.method_1507(new ConfigScreen(null));
    }

    private void click(int x, int y) {
        // Button 0 is the left mouse button in GLFW numbering.
        client.currentScreen.method_25402(x, y, 0);
    }

    private void tab(int index) {
        // Aims 10 px into each 193 px tab and 10 px below its top, so tab 2 is clicked at (396,
        // 30) and tab 4 at (782, 30).
        click(index * 193 + 10, 30);
    }

    private List<String> labels() {
        return client.currentScreen.children().stream().map(widget -> widget.method_25369().getString()).toList();
    }

    @Test
    void eachTabShowsTheControlsOfItsSection() {
        open();
        // The value comes from the config rather than a literal, because other tests leave other
        // widths behind.
        assertTrue(labels().contains("Minimum Button Width: " + config.getMinButtonWidth()));
        tab(2);
        assertTrue(labels().containsAll(List.of("Replace Checkbox Rendering", "Background Color", "Handle Color", "Text Color")));
        assertFalse(labels().contains("Minimum Button Width: " + config.getMinButtonWidth()));
        tab(4);
        assertTrue(labels().containsAll(List.of("Handle Size: 20", "Text Offset Y: -10", "Replace Slider Rendering")));
    }

    @Test
    void buttonControlsWriteIntoTheConfigAtOnce() {
        open();
        boolean replace = config.isReplaceButtonRendering();
        // Row 0 of the right column (y 50 to 70) toggles button replacement.
        click(485, 55);
        assertEquals(!replace, config.isReplaceButtonRendering());

        // Row 5 (y 150 to 170): a click at x 580 sets the radius to 10. A drag to x 630, 50 px
        // further right, sets it to 15, so 10 px is one step.
        click(580, 160);
        assertEquals(10, config.getButtonConfig().getCornerRadius());
        client.currentScreen.method_25403(630, 160, 0, 50, 0);
        assertEquals(15, config.getButtonConfig().getCornerRadius());
    }

    @Test
    void backgroundAndHandlePickersEditTheirOwnColour() {
        open();
        tab(2);
        assertPickersApart(config.getCheckboxConfig()::getBgColor, config.getCheckboxConfig()::getHandleColor);
        tab(3);
        assertPickersApart(config.getSliderConfig()::getBgColor, config.getSliderConfig()::getHandleColor);
    }

    private void assertPickersApart(IntSupplier background, IntSupplier handle) {
        int handleBefore = handle.getAsInt();
        int backgroundBefore = background.getAsInt();
        // This point lies inside the first picker, which starts at y 70, so only the background
        // colour may change.
        click(110, 110);
        assertNotEquals(backgroundBefore, background.getAsInt());
        assertEquals(handleBefore, handle.getAsInt());

        int backgroundAfter = background.getAsInt();
        // This point lies inside the second picker, from y 190, so only the handle colour may
        // change and the background keeps its new value.
        click(60, 210);
        assertNotEquals(handleBefore, handle.getAsInt());
        assertEquals(backgroundAfter, background.getAsInt());
    }

    @Test
    void doneAndEscSaveTheChangesAndLeaveNoScreen() throws Exception {
        open();
        click(630, 80);
        click(480, 520);
        assertNull(client.currentScreen);
        // Row 1 maps x 630 to 150 and x 530 to 50, one unit per pixel. The check expects a space
        // after the colon in the saved JSON.
        assertTrue(Files.readString(configFile.toPath()).contains("\"minButtonWidth\": 150"));

        open();
        click(530, 80);
        client.keyPressed(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.currentScreen);
        assertTrue(Files.readString(configFile.toPath()).contains("\"minButtonWidth\": 50"));
    }

    @Test
    void closingWithNothingChangedWritesNoFile() throws Exception {
        // Saves whatever earlier tests left and then deletes the file, so a file that reappears
        // could only have been written by closing.
        config.save();
        Files.deleteIfExists(configFile.toPath());
        open();
        tab(3);
        client.keyPressed(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.currentScreen);
        assertFalse(configFile.exists());
    }

    @Test
    void pickerThenValueSliderKeepHueAndSaturation() {
        open();
        click(580, 100);
        click(110, 110);
        Config.ButtonConfig button = config.getButtonConfig();
        assertEquals(List.of(63, 127, 127), List.of(button.getBgRed(), button.getBgGreen(), button.getBgBlue()));
        // Moving row 2 from x 580 to x 679 about doubles each channel, from (63, 127, 127) to
        // (125, 253, 253). The cyan hue and the (max - min) / max saturation of about 0.5 stay,
        // while max / 255 rises from about 0.5 to 0.99.
        click(679, 100);
        assertEquals(List.of(125, 253, 253), List.of(button.getBgRed(), button.getBgGreen(), button.getBgBlue()));
    }

    @Test
    void slidersMapTheirRanges() {
        open();
        click(630, 80);
        assertEquals(150, config.getMinButtonWidth());
        assertTrue(labels().contains("Minimum Button Width: 150"));
        tab(3);
        // Row 8 on tab 3: x 530 gives -10 and x 630 gives 10, so 100 px covers 20 units.
        click(530, 220);
        assertEquals(-10, config.getSliderConfig().getTextOffsetY());
        click(630, 220);
        assertEquals(10, config.getSliderConfig().getTextOffsetY());
    }

    @Test
    void anEmptyOrBrokenFileLoadsTheDefaults() throws Exception {
        Method load = Config.class.getDeclaredMethod("load");
        load.setAccessible(true);
        for (String text : new String[]{"", "{\"minButtonWidth\": 1, \"replaceButtonRendering\": tru"}) {
            Files.writeString(configFile.toPath(), text);
            Config loaded = (Config) load.invoke(null);
            // The truncated text names a width of 1, yet 80 is expected. A parse failure must
            // therefore drop every field it read instead of keeping a partial result.
            assertEquals(80, loaded.getMinButtonWidth());
            assertTrue(loaded.isReplaceButtonRendering());
            assertEquals(0x64000000, loaded.getButtonConfig().getBgColor());
        }
    }
}
