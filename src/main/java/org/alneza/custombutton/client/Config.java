/*
 * Holds the mod's rendering settings as one lazily created shared instance that Gson reads from
 * and writes to a JSON file. getInstance loads the file on first use and falls back to a
 * default-built Config; callers then read the top-level flags and the nested button, checkbox and
 * slider settings objects. Every setter, including those on the nested objects, sets the shared
 * instance's dirty flag, and save writes the file only while that flag is set. The nested objects
 * turn their 0–255 channel values into packed ARGB ints for drawing.
 */
package org.alneza.custombutton.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.class_310;

public class Config {
    /**
     * Resolved once, when the Config class initializes, against field_1697 of the object
     * class_310.method_1551() returns at that moment; being static, Gson neither writes nor reads
     * it.
     */
    private static final File CONFIG_FILE = new File(class_310.method_1551().field_1697, "config/custombutton.json");
    /**
     * Set by the first getInstance call and reused after that; static, so it is not part of the
     * JSON.
     */
    private static Config instance;

    /**
     * transient keeps this flag out of the JSON, so a Config built by Gson starts with it false;
     * nested setters reach it through getInstance, not through the Config that contains them.
     */
    private transient boolean isDirty = false;

    private boolean replaceButtonRendering = true;
    private boolean replaceCheckboxRendering = true;
    private boolean replaceSliderRendering = true;
    /**
     * Stored as given by the setter, with no check for zero or negative values.
     */
    private int minButtonWidth = 80;

    /**
     * Field initializers run both for the default path in load and when Gson uses the implicit
     * no-arg constructor, so a key missing from the file keeps these values. A nested object that
     * is present but partial does not: {"buttonConfig":{"bgRed":10}} yields bgRed 10 with every
     * other field 0 and bgEnabled false, since ButtonConfig's no-arg constructor sets nothing.
     */
    private ButtonConfig buttonConfig = new ButtonConfig(
            0, 0, 0, 100, // background RGBA
            255, 255, 255, // text RGB
            1, // corner radius
            true // background enabled
    );

    /**
     * Default highlighted background packs to 0x4B646464: alpha 75 is 0x4B and red, green and blue
     * 100 are each 0x64.
     */
    private ButtonConfig buttonHighlightedConfig = new ButtonConfig(
            100, 100, 100, 75, // background RGBA
            255, 255, 255, // text RGB
            1, // corner radius
            true
    );

    /**
     * Handle alpha 252 keeps the handle just short of opaque, so getHandleColor gives 0xFCFFFFFF
     * for these defaults.
     */
    private CheckboxConfig checkboxConfig = 
        new CheckboxConfig(
            1, 255, 35, 255,    // background RGBA
            255, 255, 255, 252, // handle RGBA
            255, 255, 255,      // text RGB
            1,                  // corner radius
            true                // background enabled
        );

    private SliderConfig sliderConfig =
        new SliderConfig(
            255, 255, 255, 255, // background RGBA
            255, 255, 255, 255, // handle RGBA
            255, 255, 255,      // text RGB
            20,                 // corner radius
            5,                  // handle size
            -8,                 // text offset Y
            true                // background enabled
        );

    /**
     * Differs from sliderConfig only in handle green and blue (250 instead of 255), handle size 20
     * instead of 5 and text offset -10 instead of -8.
     */
    private SliderConfig sliderHighlightedConfig =
        new SliderConfig(
            255, 255, 255, 255, // background RGBA
            255, 250, 250, 255, // handle RGBA
            255, 255, 255,      // text RGB
            20,                 // corner radius
            20,                 // handle size
            -10,                // text offset Y
            true                // background enabled
        );

    public static Config getInstance() {
        // Only the first call reads the file; later calls return the same object, so edits made to
        // the file afterwards are not picked up by this code.
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * Uses defaults when the file is absent, empty, unreadable or not valid JSON. The fallback
     * is not marked dirty, so it is not written to disk until a setter changes something.
     */
    private static Config load() {
        Gson gson = new Gson();
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds the object through the implicit no-arg constructor, so field
                // defaults survive for keys absent from the JSON, and keys with no matching field
                // are ignored.
                Config loaded = gson.fromJson(reader, Config.class);
                // An empty file yields null; fall back to defaults
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                // Read and parse failures are only printed; control drops to the default below,
                // and the bad file stays on disk until a later save overwrites it.
                e.printStackTrace();
            }
        }
        return new Config();
    }

    public void save() {
        // Skips writing when nothing has changed since load or the last successful save, so
        // calling save often costs little.
        if (!isDirty) return;
        // Pretty printing affects only layout; load reads the result with a plain Gson.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            gson.toJson(this, writer);
            // Cleared only after toJson returns; on an IOException the flag stays set, so the next
            // save tries again.
            isDirty = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void markDirty() {
        // Called by every setter in this class and in the nested classes; nothing reaches disk
        // until save runs.
        isDirty = true;
    }

    // Common getters/setters
    public boolean isReplaceButtonRendering() { return replaceButtonRendering; }
    /**
     * Each setter marks dirty even when the new value equals the old one, so save rewrites the
     * file after any setter call.
     */
    public void setReplaceButtonRendering(boolean replaceButtonRendering) {
        this.replaceButtonRendering = replaceButtonRendering;
        markDirty();
    }

    public boolean isReplaceCheckboxRendering() { return replaceCheckboxRendering; }
    public void setReplaceCheckboxRendering(boolean replaceCheckboxRendering) {
        this.replaceCheckboxRendering = replaceCheckboxRendering;
        markDirty();
    }

    public boolean isReplaceSliderRendering() { return replaceSliderRendering; }
    public void setReplaceSliderRendering(boolean replaceSliderRendering) {
        this.replaceSliderRendering = replaceSliderRendering;
        markDirty();
    }

    public int getMinButtonWidth() { return minButtonWidth; }
    public void setMinButtonWidth(int minButtonWidth) {
        this.minButtonWidth = minButtonWidth;
        markDirty();
    }

    // Button-specific getters
    public ButtonConfig getButtonConfig() { return buttonConfig; }
    /**
     * Returns the live object, not a copy, so changes through its setters take effect at once and
     * mark the shared Config dirty.
     */
    public ButtonConfig getButtonHighlightedConfig() { return buttonHighlightedConfig; }

    // Checkbox-specific getters
    public CheckboxConfig getCheckboxConfig() { return checkboxConfig; }

    // Slider-specific getters
    public SliderConfig getSliderConfig() { return sliderConfig; }
    public SliderConfig getSliderHighlightedConfig() { return sliderHighlightedConfig; }

    // Inner classes for widget-specific configs
    public static class ButtonConfig {
        /**
         * Channels are meant to be 0–255; nothing clamps them and the color methods do not mask,
         * so a value above 255 spills into the next higher channel of the packed int.
         */
        private int bgRed, bgGreen, bgBlue, bgAlpha;
        private int textRed, textGreen, textBlue;
        private int cornerRadius;
        private boolean bgEnabled;

        // Default constructor for Gson
        public ButtonConfig() {}

        public ButtonConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                          int textRed, int textGreen, int textBlue,
                          int cornerRadius, boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.bgEnabled = bgEnabled;
        }

        // Getters and setters
        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) {
            this.bgRed = bgRed;
            // Marks the instance from getInstance, which need not be the Config holding this
            // object; if getInstance has not run yet, this call loads the file first.
            Config.getInstance().markDirty();
        }

        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) {
            this.bgGreen = bgGreen;
            Config.getInstance().markDirty();
        }

        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) {
            this.bgBlue = bgBlue;
            Config.getInstance().markDirty();
        }

        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) {
            this.bgAlpha = bgAlpha;
            Config.getInstance().markDirty();
        }

        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) {
            this.textRed = textRed;
            Config.getInstance().markDirty();
        }

        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) {
            this.textGreen = textGreen;
            Config.getInstance().markDirty();
        }

        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) {
            this.textBlue = textBlue;
            Config.getInstance().markDirty();
        }

        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            Config.getInstance().markDirty();
        }

        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) {
            this.bgEnabled = bgEnabled;
            Config.getInstance().markDirty();
        }

        // Color utility methods
        public int getBgColor() {
            // Packs as 0xAARRGGBB: the default background, black at alpha 100, gives 100 << 24 =
            // 0x64000000. Alpha of 128 or more sets the sign bit, so the int is negative, which
            // this layout expects.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }

        public int getTextColor() {
            // Alpha is fixed at 0xFF, so text is always opaque; white 255,255,255 gives
            // 0xFFFFFFFF, which is -1 as an int.
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }

    /**
     * Same fields as ButtonConfig plus a separate handle RGBA color, and Config keeps only one set
     * of these, with no highlighted variant.
     */
    public static class CheckboxConfig {
        private int bgRed, bgGreen, bgBlue, bgAlpha;
        private int handleRed, handleGreen, handleBlue, handleAlpha;
        private int textRed, textGreen, textBlue;
        private int cornerRadius;
        private boolean bgEnabled;

        // Default constructor for Gson
        public CheckboxConfig() {}

        public CheckboxConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                              int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                              int textRed, int textGreen, int textBlue,
                              int cornerRadius, boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.handleRed = handleRed;
            this.handleGreen = handleGreen;
            this.handleBlue = handleBlue;
            this.handleAlpha = handleAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.bgEnabled = bgEnabled;
        }

        // Basic getters/setters with markDirty()
        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) {
            this.bgRed = bgRed;
            Config.getInstance().markDirty();
        }

        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) {
            this.bgGreen = bgGreen;
            Config.getInstance().markDirty();
        }

        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) {
            this.bgBlue = bgBlue;
            Config.getInstance().markDirty();
        }

        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) {
            this.bgAlpha = bgAlpha;
            Config.getInstance().markDirty();
        }

        public int getHandleRed() { return handleRed; }
        public void setHandleRed(int handleRed) {
            this.handleRed = handleRed;
            Config.getInstance().markDirty();
        }

        public int getHandleGreen() { return handleGreen; }
        public void setHandleGreen(int handleGreen) {
            this.handleGreen = handleGreen;
            Config.getInstance().markDirty();
        }

        public int getHandleBlue() { return handleBlue; }
        public void setHandleBlue(int handleBlue) {
            this.handleBlue = handleBlue;
            Config.getInstance().markDirty();
        }

        public int getHandleAlpha() { return handleAlpha; }
        public void setHandleAlpha(int handleAlpha) {
            this.handleAlpha = handleAlpha;
            Config.getInstance().markDirty();
        }

        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) {
            this.textRed = textRed;
            Config.getInstance().markDirty();
        }

        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) {
            this.textGreen = textGreen;
            Config.getInstance().markDirty();
        }

        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) {
            this.textBlue = textBlue;
            Config.getInstance().markDirty();
        }

        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            Config.getInstance().markDirty();
        }

        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) {
            this.bgEnabled = bgEnabled;
            Config.getInstance().markDirty();
        }

        // Utility methods
        public int getBgColor() {
            // Default checkbox background 1,255,35 at alpha 255 packs to 0xFF01FF23.
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }

        public int getHandleColor() {
            return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue;
        }

        public int getTextColor() {
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }


    /**
     * Adds an int handle size and an int text offset to the checkbox fields; Config keeps a normal
     * and a highlighted set.
     */
    public static class SliderConfig {
        private int bgRed, bgGreen, bgBlue, bgAlpha;
        private int handleRed, handleGreen, handleBlue, handleAlpha;
        private int textRed, textGreen, textBlue;
        private int cornerRadius;
        private int handleSize;          // ширина ручки
        private int textOffsetY;         // смещение текста по вертикали
        private boolean bgEnabled;

        // Default constructor for Gson
        public SliderConfig() {}

        public SliderConfig(int bgRed, int bgGreen, int bgBlue, int bgAlpha,
                             int handleRed, int handleGreen, int handleBlue, int handleAlpha,
                             int textRed, int textGreen, int textBlue,
                             int cornerRadius, int handleSize, int textOffsetY,
                             boolean bgEnabled) {
            this.bgRed = bgRed;
            this.bgGreen = bgGreen;
            this.bgBlue = bgBlue;
            this.bgAlpha = bgAlpha;
            this.handleRed = handleRed;
            this.handleGreen = handleGreen;
            this.handleBlue = handleBlue;
            this.handleAlpha = handleAlpha;
            this.textRed = textRed;
            this.textGreen = textGreen;
            this.textBlue = textBlue;
            this.cornerRadius = cornerRadius;
            this.handleSize = handleSize;
            this.textOffsetY = textOffsetY;
            this.bgEnabled = bgEnabled;
        }

        // Getters and setters with proper encapsulation
        public int getBgRed() { return bgRed; }
        public void setBgRed(int bgRed) {
            this.bgRed = bgRed;
            Config.getInstance().markDirty();
        }

        public int getBgGreen() { return bgGreen; }
        public void setBgGreen(int bgGreen) {
            this.bgGreen = bgGreen;
            Config.getInstance().markDirty();
        }

        public int getBgBlue() { return bgBlue; }
        public void setBgBlue(int bgBlue) {
            this.bgBlue = bgBlue;
            Config.getInstance().markDirty();
        }

        public int getBgAlpha() { return bgAlpha; }
        public void setBgAlpha(int bgAlpha) {
            this.bgAlpha = bgAlpha;
            Config.getInstance().markDirty();
        }

        public int getHandleRed() { return handleRed; }
        public void setHandleRed(int handleRed) {
            this.handleRed = handleRed;
            Config.getInstance().markDirty();
        }

        public int getHandleGreen() { return handleGreen; }
        public void setHandleGreen(int handleGreen) {
            this.handleGreen = handleGreen;
            Config.getInstance().markDirty();
        }

        public int getHandleBlue() { return handleBlue; }
        public void setHandleBlue(int handleBlue) {
            this.handleBlue = handleBlue;
            Config.getInstance().markDirty();
        }

        public int getHandleAlpha() { return handleAlpha; }
        public void setHandleAlpha(int handleAlpha) {
            this.handleAlpha = handleAlpha;
            Config.getInstance().markDirty();
        }

        public int getTextRed() { return textRed; }
        public void setTextRed(int textRed) {
            this.textRed = textRed;
            Config.getInstance().markDirty();
        }

        public int getTextGreen() { return textGreen; }
        public void setTextGreen(int textGreen) {
            this.textGreen = textGreen;
            Config.getInstance().markDirty();
        }

        public int getTextBlue() { return textBlue; }
        public void setTextBlue(int textBlue) {
            this.textBlue = textBlue;
            Config.getInstance().markDirty();
        }

        public int getCornerRadius() { return cornerRadius; }
        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            Config.getInstance().markDirty();
        }

        public int getHandleSize() { return handleSize; }
        public void setHandleSize(int handleSize) {
            this.handleSize = handleSize;
            Config.getInstance().markDirty();
        }

        public int getTextOffsetY() { return textOffsetY; }
        public void setTextOffsetY(int textOffsetY) {
            this.textOffsetY = textOffsetY;
            Config.getInstance().markDirty();
        }

        public boolean isBgEnabled() { return bgEnabled; }
        public void setBgEnabled(boolean bgEnabled) {
            this.bgEnabled = bgEnabled;
            Config.getInstance().markDirty();
        }

        // Utility methods
        public int getBgColor() {
            return (bgAlpha << 24) | (bgRed << 16) | (bgGreen << 8) | bgBlue;
        }

        public int getHandleColor() {
            // Default handle, white at alpha 255, packs to 0xFFFFFFFF; the highlighted set's
            // 255,250,250 gives 0xFFFFFAFA.
            return (handleAlpha << 24) | (handleRed << 16) | (handleGreen << 8) | handleBlue;
        }

        public int getTextColor() {
            return 0xFF000000 | (textRed << 16) | (textGreen << 8) | textBlue;
        }
    }
}
