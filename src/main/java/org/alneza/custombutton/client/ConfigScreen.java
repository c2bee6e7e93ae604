/*
 * Presents the settings held by Config as five switchable sections, each tied to a ButtonConfig,
 * CheckboxConfig or SliderConfig object. A row of section buttons sets currentSection and calls
 * updateSectionControls, which removes the previous section's widgets and builds a new set through
 * the add…Controls method that matches the config's type. Sliders and checkboxes write straight
 * into the config object on each change. ColorPickerWidget edits hue and saturation, and the value
 * sliders edit brightness; both go through updateHsv, which reads the current RGB, converts it
 * with rgbToHsv, swaps in the new components and writes back via hsvToRgb.
 * Config.getInstance().save() runs from the Done button and from method_25419, each of which then
 * switches to the parent.
 */
package org.alneza.custombutton.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The constructor fixes the section list, and method_25426 builds the widgets. sectionControls is
 * the only record of which widgets belong to the visible section, so any widget added for a
 * section must also go into that list, or it stays after a section switch.
 */
public class ConfigScreen extends class_437 {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Passed to field_22787.method_1507 on both shown exit paths, after Config has been saved.
     */
    private final class_437 parent;
    /**
     * Built once in the constructor. Its order is the left-to-right order of the section buttons,
     * and index 0 is the section shown first.
     */
    private final List<Section> sections;
    /**
     * Replaced by the section button lambdas. updateSectionControls reads its config and id, so it
     * must be set before that method is called.
     */
    private Section currentSection;
    /**
     * Every widget added for the visible section. At the start of updateSectionControls each one
     * is passed to method_37066 and the list is cleared.
     */
    private final List<class_364> sectionControls;
    /**
     * Gains one entry per section each time method_25426 runs. updateSectionControls never removes
     * these buttons, so the section row is not rebuilt on a switch.
     */
    private final List<class_4185> sectionButtons;
    /**
     * The class_357 sliders among sectionControls. It is cleared together with sectionControls on
     * each section switch.
     */
    private final List<class_357> sliderWidgets;

    /**
     * Hue-saturation picker for one colour of a config. It edits the text colour when isTextColor
     * is set, otherwise the handle colour when isHandle is set, otherwise the background colour.
     * Only hue and saturation live in the widget; brightness stays in the config's RGB and is
     * changed by the separate value sliders, so a click here keeps the current brightness.
     */
    private class ColorPickerWidget extends class_339 {
        /**
         * Expected to be a Config.ButtonConfig, CheckboxConfig or SliderConfig. In the colour
         * reads, any other type falls through to the final SliderConfig cast and throws
         * ClassCastException.
         */
        private final Object config;
        private final boolean isHandle;
        private final boolean isTextColor;
        /**
         * Hue runs 0..1 and also fixes the marker's horizontal position. Saturation is 1 at the
         * top edge of the field and 0 at the bottom.
         */
        private float hue;
        private float saturation;

        /**
         * Seeds hue and saturation from the config's current RGB for the chosen target, checking
         * the text flag before the handle flag. Handle getters are only tried for CheckboxConfig
         * and then SliderConfig, so an isHandle picker on a ButtonConfig reaches the SliderConfig
         * cast; handle pickers belong to checkbox and slider configs only.
         */
        public ColorPickerWidget(int x, int y, int width, int height, class_2561 message, Object config, boolean isHandle, boolean isTextColor) {
            super(x, y, width, height, message);
            this.config = config;
            this.isHandle = isHandle;
            this.isTextColor = isTextColor;
            float[] hsv = rgbToHsv(
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() :
                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() :
                                    ((Config.SliderConfig) config).getTextRed()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() :
                                    ((Config.SliderConfig) config).getHandleRed()) :
                                    config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() :
                                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() :
                                                    ((Config.SliderConfig) config).getBgRed(),
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() :
                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() :
                                    ((Config.SliderConfig) config).getTextGreen()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() :
                                    ((Config.SliderConfig) config).getHandleGreen()) :
                                    config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() :
                                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() :
                                                    ((Config.SliderConfig) config).getBgGreen(),
                    isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() :
                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() :
                                    ((Config.SliderConfig) config).getTextBlue()) :
                            isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() :
                                    ((Config.SliderConfig) config).getHandleBlue()) :
                                    config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() :
                                            config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() :
                                                    ((Config.SliderConfig) config).getBgBlue()
            );
            // The value component hsv[2] is dropped here. Drawing and clicks work only with hue
            // and saturation.
            this.hue = hsv[0];
            this.saturation = hsv[1];
        }

        /**
         * Draws, in order: the title 15 pixels above the widget, the hue-saturation field at full
         * brightness, the marker, and a preview swatch with its label below the field. The field
         * ignores the stored brightness, so a dark stored colour still shows a bright spot under
         * the marker; only the swatch shows the stored colour.
         */
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Отрисовка заголовка над палитрой
            int textWidth = class_310.method_1551().field_1772.method_27525(method_25369());
            context.method_27535(
                    class_310.method_1551().field_1772,
                    method_25369(),
                    method_46426() + (method_25368() - textWidth) / 2, // Центрируем текст
                    method_46427() - 15, // Отступ выше палитры
                    0xFFFFFF
            );

            // Отрисовка палитры
            for (int x = 0; x < method_25368(); x++) {
                for (int y = 0; y < method_25364(); y++) {
                    // One 1x1 fill per pixel, so a 200x80 picker issues 16,000 fills each frame.
                    // Hue grows left to right from 0 and stays below 1 because x stays below the
                    // width, so hsvToRgb only sees sectors 0 to 5 here.
                    float h = (float) x / method_25368();
                    // Saturation runs from 1 on the top row down to 1/height on the bottom row;
                    // with height 80, row 79 gives 0.0125.
                    float s = 1.0f - (float) y / method_25364();
                    int[] rgb = hsvToRgb(h, s, 1.0f);
                    // Packs opaque ARGB: 0xFF alpha in the top byte, then red, green and blue in
                    // the lower three bytes.
                    int color = (0xFF << 24) | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
                    context.method_25294(method_46426() + x, method_46427() + y, method_46426() + x + 1, method_46427() + y + 1, color);
                }
            }

            // Отрисовка маркера текущего цвета
            int indicatorX = (int) (method_46426() + hue * method_25368());
            int indicatorY = (int) (method_46427() + (1.0f - saturation) * method_25364());
            // A 5x5 white square with a 3x3 black square drawn over it leaves a one-pixel white
            // ring around a dark centre on the marker point.
            context.method_25294(indicatorX - 2, indicatorY - 2, indicatorX + 3, indicatorY + 3, 0xFFFFFFFF);
            context.method_25294(indicatorX - 1, indicatorY - 1, indicatorX + 2, indicatorY + 2, 0xFF000000);

            // Отрисовка превью цвета
            int previewX = method_46426();
            // The swatch sits 5 pixels below the field. With its 2-pixel frame it reaches 27
            // pixels below the widget's bottom edge, so a picker's whole drawing spans from 15
            // above its y to 107 below it.
            int previewY = method_46427() + method_25364() + 5;
            // The swatch colour comes from the current config, not from hue and saturation, so it
            // reflects brightness and alpha too. Text colours are forced opaque with 0xFF000000,
            // while handle and background colours put their stored alpha in the top byte. Types
            // outside the three config classes fall back to opaque white here instead of throwing.
            int color = isTextColor ? (config instanceof Config.ButtonConfig ? (0xFF000000 | (((Config.ButtonConfig) config).getTextRed() << 16) | (((Config.ButtonConfig) config).getTextGreen() << 8) | ((Config.ButtonConfig) config).getTextBlue()) :
                    config instanceof Config.CheckboxConfig ? (0xFF000000 | (((Config.CheckboxConfig) config).getTextRed() << 16) | (((Config.CheckboxConfig) config).getTextGreen() << 8) | ((Config.CheckboxConfig) config).getTextBlue()) :
                            config instanceof Config.SliderConfig ? (0xFF000000 | (((Config.SliderConfig) config).getTextRed() << 16) | (((Config.SliderConfig) config).getTextGreen() << 8) | ((Config.SliderConfig) config).getTextBlue()) :
                                    0xFFFFFFFF) :
                    isHandle ? (config instanceof Config.CheckboxConfig ? (((Config.CheckboxConfig) config).getHandleAlpha() << 24) | (((Config.CheckboxConfig) config).getHandleRed() << 16) | (((Config.CheckboxConfig) config).getHandleGreen() << 8) | ((Config.CheckboxConfig) config).getHandleBlue() :
                            config instanceof Config.SliderConfig ? (((Config.SliderConfig) config).getHandleAlpha() << 24) | (((Config.SliderConfig) config).getHandleRed() << 16) | (((Config.SliderConfig) config).getHandleGreen() << 8) | ((Config.SliderConfig) config).getHandleBlue() :
                                    0xFFFFFFFF) :
                            config instanceof Config.ButtonConfig ? (((Config.ButtonConfig) config).getBgAlpha() << 24) | (((Config.ButtonConfig) config).getBgRed() << 16) | (((Config.ButtonConfig) config).getBgGreen() << 8) | ((Config.ButtonConfig) config).getBgBlue() :
                                    config instanceof Config.CheckboxConfig ? (((Config.CheckboxConfig) config).getBgAlpha() << 24) | (((Config.CheckboxConfig) config).getBgRed() << 16) | (((Config.CheckboxConfig) config).getBgGreen() << 8) | ((Config.CheckboxConfig) config).getBgBlue() :
                                            config instanceof Config.SliderConfig ? (((Config.SliderConfig) config).getBgAlpha() << 24) | (((Config.SliderConfig) config).getBgRed() << 16) | (((Config.SliderConfig) config).getBgGreen() << 8) | ((Config.SliderConfig) config).getBgBlue() :
                                                    0xFFFFFFFF;
            // Grey frame, two pixels larger on every side than the 50x20 swatch drawn next.
            context.method_25294(previewX - 2, previewY - 2, previewX + 52, previewY + 22, 0xFF808080);
            context.method_25294(previewX, previewY, previewX + 50, previewY + 20, color);
            // The label key follows the same precedence as the swatch colour: text first, then
            // handle, then background.
            context.method_27535(class_310.method_1551().field_1772, isTextColor ? class_2561.method_43471("screen.custombutton.config.text_color_preview") :
                            isHandle ? class_2561.method_43471("screen.custombutton.config.handle_color_preview") :
                                    class_2561.method_43471("screen.custombutton.config.color_preview"), previewX + 60, previewY + 5,
                    0xFFFFFF);
        }

        /**
         * Handles only button 0 inside the bounds tested by method_25405. The point becomes a hue
         * and a saturation, each clamped to 0..1, and is written straight into the config. Value
         * is passed as null, so the current brightness is kept. Any other input returns false
         * without changing anything.
         */
        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (button == 0 && method_25405(mouseX, mouseY)) {
                // A click 50 pixels right of the left edge and 20 below the top of a 200x80 picker
                // gives hue 0.25 and saturation 1 - 0.25 = 0.75.
                hue = class_3532.method_15363((float) (mouseX - method_46426()) / method_25368(), 0.0f, 1.0f);
                saturation = class_3532.method_15363(1.0f - (float) (mouseY - method_46427()) / method_25364(), 0.0f, 1.0f);
                // The arguments are ordered (saturation, value, hue), not HSV order. Swapping the
                // first and last would store the hue as the saturation.
                updateHsv(config, saturation, null, hue, isHandle, isTextColor);
                return true;
            }
            return false;
        }

        /**
         * Dragging reuses the click handler, so the colour follows the pointer. A point outside
         * method_25405's bounds is ignored, because the click handler checks it again.
         */
        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            return method_25402(mouseX, mouseY, button);
        }

        @Override
        protected void method_47399(class_6382 builder) {
            this.method_37021(builder);
        }
    }

    /**
     * Pairs an id, a display name and a config object. The id becomes the middle part of every
     * translation key built for that section's controls, for example
     * "screen.custombutton.config.slider_highlighted.corner_radius".
     */
    private static class Section {
        final String id;
        final class_2561 displayName;
        /**
         * Held as Object and sorted by instanceof in updateSectionControls, so the object's type,
         * not the id, decides which controls are built.
         */
        final Object config;

        Section(String id, class_2561 displayName, Object config) {
            this.id = id;
            this.displayName = displayName;
            this.config = config;
        }
    }

    /**
     * Only collects data. The five sections come from the Config singleton's getters and the first
     * one is selected; widget creation waits for method_25426. Each Section keeps the object its
     * getter returned, and every control later writes into that object.
     */
    protected ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.custombutton.config.title"));
        this.parent = parent;
        this.sections = new ArrayList<>();
        this.sectionControls = new ArrayList<>();
        this.sectionButtons = new ArrayList<>();
        this.sliderWidgets = new ArrayList<>();

        // Initialize sections
        sections.add(new Section("button", class_2561.method_43471("screen.custombutton.config.section.button"), Config.getInstance().getButtonConfig()));
        sections.add(new Section("button_highlighted", class_2561.method_43471("screen.custombutton.config.section.button_highlighted"), Config.getInstance().getButtonHighlightedConfig()));
        sections.add(new Section("checkbox", class_2561.method_43471("screen.custombutton.config.section.checkbox"), Config.getInstance().getCheckboxConfig()));
        sections.add(new Section("slider", class_2561.method_43471("screen.custombutton.config.section.slider"), Config.getInstance().getSliderConfig()));
        sections.add(new Section("slider_highlighted", class_2561.method_43471("screen.custombutton.config.section.slider_highlighted"), Config.getInstance().getSliderHighlightedConfig()));

        // Set default section
        this.currentSection = sections.get(0);
    }

    /**
     * Lays out the section buttons in one row at y 20, then builds the current section's controls
     * and the Done button. The buttons share the full width minus 5-pixel gaps: with width 427 and
     * five sections, (427 - 20) / 5 = 81, giving x positions 0, 86, 172, 258 and 344. Integer
     * division leaves up to four unused pixels at the right edge.
     */
    @Override
    protected void method_25426() {
        int totalSections = sections.size();
        int buttonWidth = (this.field_22789 - (totalSections - 1) * 5) / totalSections;
        int buttonHeight = 20;
        int x = 0;

        for (Section section : sections) {
            // The lambda captures the loop's own section, so each button selects its section and
            // rebuilds only the controls below the row.
            class_4185 sectionButton = class_4185.method_46430(section.displayName, button -> {
                currentSection = section;
                updateSectionControls();
            }).method_46434(x, 20, buttonWidth, buttonHeight).method_46431();
            // Every widget is passed to method_37063. The section buttons go into sectionButtons
            // rather than sectionControls, which is why updateSectionControls leaves them in
            // place.
            method_37063(sectionButton);
            sectionButtons.add(sectionButton);
            // 5-pixel gap between buttons, matching the (totalSections - 1) * 5 subtracted from
            // the width above.
            x += buttonWidth + 5;
        }

        // Initialize controls for the default section
        updateSectionControls();

        // "Done" button at the bottom
        class_4185 doneButton = class_4185.method_46430(class_2561.method_43471("screen.custombutton.config.done"), button -> {
            // Saves before switching to the parent. method_25419 does the same, so both exits
            // write the edits that the controls have already put into the config objects.
            Config.getInstance().save();
            this.field_22787.method_1507(parent);
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431();
        method_37063(doneButton);
    }

    /**
     * Replaces the widgets below the section row. The old ones are removed first so two sections'
     * controls never overlap. The type checks run in the order ButtonConfig, CheckboxConfig,
     * SliderConfig, and a config of any other type leaves the area empty. New widgets are built
     * from the config's current values, so returning to a section shows the edits made there
     * before.
     */
    private void updateSectionControls() {
        // Remove previous controls
        sectionControls.forEach(this::method_37066);
        // Cleared only after every widget has been removed, because forEach walks this same list.
        sectionControls.clear();
        sliderWidgets.clear();

        // Right-column widgets start here. Pickers in the left column start 20 lower, at 70, which
        // leaves room for each picker's title drawn 15 pixels above it.
        int startY = 50; // Start after section buttons

        // The section id is passed on as the key prefix, so each section gets its own translation
        // strings even when two sections share a config type.
        Object config = currentSection.config;
        if (config instanceof Config.ButtonConfig) {
            addButtonConfigControls((Config.ButtonConfig) config, currentSection.id, startY);
        } else if (config instanceof Config.CheckboxConfig) {
            addCheckboxConfigControls((Config.CheckboxConfig) config, currentSection.id, startY);
        } else if (config instanceof Config.SliderConfig) {
            addSliderConfigControls((Config.SliderConfig) config, currentSection.id, startY);
        }
    }

    /**
     * Builds the button section. The left column at x 10 holds the background picker at y 70 and
     * the text picker at y 190. The right column, at half the screen width, holds a control every
     * 20 pixels from y 50: replace-rendering checkbox, minimum width, background value, background
     * opacity, text value, corner radius and background-enabled. The first two write to the Config
     * singleton, not to buttonConfig, so every section built by this method shows and changes the
     * same two settings.
     */
    private void addButtonConfigControls(Config.ButtonConfig buttonConfig, String prefix, int startY) {
        Config config = Config.getInstance();
        // yLeft and yRight advance independently: the left column by 120 per picker (80 tall plus
        // 40 for its title and swatch), the right column by 20 per control.
        int yLeft = startY + 20;
        int yRight = startY;

        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_button_rendering"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceButtonRendering())
                .method_54791((checkbox, checked) -> config.setReplaceButtonRendering(checked))
                .method_54788();
        // Adding the widget to sectionControls as well as passing it to method_37063 is what lets
        // updateSectionControls remove it on the next switch.
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        // The range 0 to 200 maps onto the slider's 0..1 position, so a width of 150 starts at
        // 0.75. The label and the setter both read back (int)(field_22753 * 200), which truncates,
        // so 0.7449 becomes 148.
        int minButtonWidth = config.getMinButtonWidth();
        class_357 minButtonWidthSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config.min_button_width", minButtonWidth),
                minButtonWidth / 200.0) {
            {
                // Instance initialiser of the anonymous subclass. It runs after the superclass
                // constructor and rebuilds the label with the same truncating formula as the
                // override, so the label does not stay as the text passed in.
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 200);
                method_25355(class_2561.method_43469("screen.custombutton.config.min_button_width", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 200);
                // Writes into the Config singleton on each call, before any save. Closing the
                // screen later writes it out.
                config.setMinButtonWidth(newValue);
            }
        };
        method_37063(minButtonWidthSlider);
        sectionControls.add(minButtonWidthSlider);
        sliderWidgets.add(minButtonWidthSlider);
        yRight += 20;

        ColorPickerWidget bgColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"),
                buttonConfig, false, false);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        // 120 is the 80-pixel picker height plus a 40-pixel gap, so the text picker starts at 190.
        yLeft += 80 + 40;

        // The value slider starts at the background's HSV value, the largest channel divided by
        // 255. RGB (51, 102, 204) gives 0.8 and a label of 80.
        float initialValue = getBackgroundValue(buttonConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                // Only the value changes; hue and saturation are recomputed from the current RGB
                // on each call. Once the value reaches 0 the colour is black, and rgbToHsv returns
                // hue 0 and saturation 0, so raising the value afterwards gives greys until a
                // picker sets hue and saturation again.
                updateHsv(buttonConfig, null, newValue, null, false, false);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        // Opacity maps 0..255 onto the slider's 0..1 range. A slider position of 0.5 stores
        // (int)127.5 = 127.
        int initialAlpha = getBackgroundAlpha(buttonConfig);
        class_357 opacitySlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 255);
                buttonConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // The final true makes this picker edit the text colour; isHandle is false, and the text
        // flag is checked first anyway.
        ColorPickerWidget textColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"),
                buttonConfig, false, true);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 80 + 40;

        float initialTextValue = getTextValue(buttonConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                // isTextColor true sends the new value to the text RGB. The text colour has no
                // opacity slider, and the picker's swatch draws it opaque.
                updateHsv(buttonConfig, null, newValue, null, false, true);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // Corner radius spans 0..20, so a radius of 5 starts at 0.25. A position of 0.99 stores
        // (int)19.8 = 19, so 20 needs the slider at its very end.
        int cornerRadius = buttonConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 20);
                buttonConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Last right-column row, at y 170 in this section. Toggling the checkbox writes through
        // setBgEnabled straight away.
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(buttonConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> buttonConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Builds the checkbox section. The left column stacks three pickers: background at 70, handle
     * at 190 and text at 310. The right column has eight rows from y 50 to 190. Compared with the
     * button layout it adds the handle picker and the handle value and opacity sliders, and it has
     * no minimum-width slider. The replace-rendering checkbox writes a flag on the Config
     * singleton rather than on checkboxConfig.
     */
    private void addCheckboxConfigControls(Config.CheckboxConfig checkboxConfig, String prefix, int startY) {
        Config config = Config.getInstance();
        int yLeft = startY + 20;
        int yRight = startY;

        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_checkbox_rendering"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceCheckboxRendering())
                .method_54791((checkbox, checked) -> config.setReplaceCheckboxRendering(checked))
                .method_54788();
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        ColorPickerWidget bgColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"),
                checkboxConfig, false, false);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 80 + 40;

        // isHandle true makes this picker read and write the handle RGB through the CheckboxConfig
        // handle getters and setters.
        ColorPickerWidget handleColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".handle_color_picker"),
                checkboxConfig, true, false);
        method_37063(handleColorPicker);
        sectionControls.add(handleColorPicker);
        yLeft += 80 + 40;

        // Same value mapping as the button section. A black background (0, 0, 0) gives value 0,
        // and the slider starts at its left end.
        float initialValue = getBackgroundValue(checkboxConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(checkboxConfig, null, newValue, null, false, false);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        int initialAlpha = getBackgroundAlpha(checkboxConfig);
        class_357 opacitySlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 255);
                checkboxConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        // Handle brightness from getHandleValue, which reads the CheckboxConfig handle channels
        // here.
        float initialHandleValue = getHandleValue(checkboxConfig);
        int displayHandleValue = (int) (initialHandleValue * 100);
        class_357 handleValueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayHandleValue),
                initialHandleValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                // isHandle true with isTextColor false sends the value to the handle RGB. If both
                // flags were true, the text branch in updateHsv would win.
                updateHsv(checkboxConfig, null, newValue, null, true, false);
            }
        };
        method_37063(handleValueSlider);
        sectionControls.add(handleValueSlider);
        sliderWidgets.add(handleValueSlider);
        yRight += 20;

        // Stored as 0..255 and shown as the same integer, in the same way as the background
        // opacity slider above.
        int initialHandleAlpha = getHandleAlpha(checkboxConfig);
        class_357 handleOpacitySlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", initialHandleAlpha),
                initialHandleAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 255);
                checkboxConfig.setHandleAlpha(newValue);
            }
        };
        method_37063(handleOpacitySlider);
        sectionControls.add(handleOpacitySlider);
        sliderWidgets.add(handleOpacitySlider);
        yRight += 20;

        // The third picker starts at y 310, so its swatch ends about 107 pixels lower, near y 417.
        ColorPickerWidget textColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"),
                checkboxConfig, false, true);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 80 + 40;

        float initialTextValue = getTextValue(checkboxConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(checkboxConfig, null, newValue, null, false, true);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        // The label and the setter share (int)(field_22753 * 20). Keeping the two formulas
        // identical keeps the label equal to the stored radius.
        int cornerRadius = checkboxConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 20);
                checkboxConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(checkboxConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> checkboxConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Builds the slider section. It uses the checkbox-section layout plus handle size and vertical
     * text offset sliders, so the right column runs ten rows from y 50 to 230. The pickers use the
     * same three left-column positions as the checkbox section.
     */
    private void addSliderConfigControls(Config.SliderConfig sliderConfig, String prefix, int startY) {
        Config config = Config.getInstance();
        int yLeft = startY + 20;
        int yRight = startY;

        class_4286 replaceRenderingCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config.replace_slider_rendering"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(config.isReplaceSliderRendering())
                .method_54791((checkbox, checked) -> config.setReplaceSliderRendering(checked))
                .method_54788();
        method_37063(replaceRenderingCheckbox);
        sectionControls.add(replaceRenderingCheckbox);
        yRight += 20;

        ColorPickerWidget bgColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".color_picker"),
                sliderConfig, false, false);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 80 + 40;

        // The handle picker reads and writes through the SliderConfig handle accessors, because
        // the CheckboxConfig checks fail for this config.
        ColorPickerWidget handleColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".handle_color_picker"),
                sliderConfig, true, false);
        method_37063(handleColorPicker);
        sectionControls.add(handleColorPicker);
        yLeft += 80 + 40;

        float initialValue = getBackgroundValue(sliderConfig);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(sliderConfig, null, newValue, null, false, false);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        int initialAlpha = getBackgroundAlpha(sliderConfig);
        class_357 opacitySlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                initialAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 255);
                sliderConfig.setBgAlpha(newValue);
            }
        };
        method_37063(opacitySlider);
        sectionControls.add(opacitySlider);
        sliderWidgets.add(opacitySlider);
        yRight += 20;

        float initialHandleValue = getHandleValue(sliderConfig);
        int displayHandleValue = (int) (initialHandleValue * 100);
        class_357 handleValueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayHandleValue),
                initialHandleValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(sliderConfig, null, newValue, null, true, false);
            }
        };
        method_37063(handleValueSlider);
        sectionControls.add(handleValueSlider);
        sliderWidgets.add(handleValueSlider);
        yRight += 20;

        int initialHandleAlpha = getHandleAlpha(sliderConfig);
        class_357 handleOpacitySlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", initialHandleAlpha),
                initialHandleAlpha / 255.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 255);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 255);
                sliderConfig.setHandleAlpha(newValue);
            }
        };
        method_37063(handleOpacitySlider);
        sectionControls.add(handleOpacitySlider);
        sliderWidgets.add(handleOpacitySlider);
        yRight += 20;

        ColorPickerWidget textColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + ".text_color_picker"),
                sliderConfig, false, true);
        method_37063(textColorPicker);
        sectionControls.add(textColorPicker);
        yLeft += 80 + 40;

        float initialTextValue = getTextValue(sliderConfig);
        int displayTextValue = (int) (initialTextValue * 100);
        class_357 textValueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayTextValue),
                initialTextValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_highlight_value", displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(sliderConfig, null, newValue, null, false, true);
            }
        };
        method_37063(textValueSlider);
        sectionControls.add(textValueSlider);
        sliderWidgets.add(textValueSlider);
        yRight += 20;

        int cornerRadius = sliderConfig.getCornerRadius();
        class_357 radiusSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", cornerRadius),
                cornerRadius / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".corner_radius", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 20);
                sliderConfig.setCornerRadius(newValue);
            }
        };
        method_37063(radiusSlider);
        sectionControls.add(radiusSlider);
        sliderWidgets.add(radiusSlider);
        yRight += 20;

        // Handle size uses the same 0..20 mapping as the corner radius, so a size of 8 starts at
        // 0.4.
        int handleSize = sliderConfig.getHandleSize();
        class_357 handleSizeSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_size", handleSize),
                handleSize / 20.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_size", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 20);
                sliderConfig.setHandleSize(newValue);
            }
        };
        method_37063(handleSizeSlider);
        sectionControls.add(handleSizeSlider);
        sliderWidgets.add(handleSizeSlider);
        yRight += 20;

        // The text offset spans -20..20, so the value is shifted by 20 and scaled by 40. An offset
        // of 5 starts at 0.625; the middle of the slider stores 0, the left end -20 and the right
        // end 20.
        int textOffsetY = sliderConfig.getTextOffsetY();
        class_357 textOffsetYSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + ".text_offset_y", textOffsetY),
                (textOffsetY + 20) / 40.0) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                // (int) truncates toward zero, so negative results move up. A position of 0.49
                // gives -0.4 and stores 0, the same as 0.5.
                int displayValue = (int) (this.field_22753 * 40 - 20);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".text_offset_y", displayValue));
            }

            @Override
            protected void method_25344() {
                int newValue = (int) (this.field_22753 * 40 - 20);
                sliderConfig.setTextOffsetY(newValue);
            }
        };
        method_37063(textOffsetYSlider);
        sectionControls.add(textOffsetYSlider);
        sliderWidgets.add(textOffsetYSlider);
        yRight += 20;

        // Last right-column row, at y 230.
        class_4286 bgEnabledCheckbox = class_4286.method_54787(class_2561.method_43471("screen.custombutton.config." + prefix + ".background_enabled"), this.field_22787.field_1772)
                .method_54789(this.field_22789 / 2, yRight)
                .method_54794(sliderConfig.isBgEnabled())
                .method_54791((checkbox, checked) -> sliderConfig.setBgEnabled(checked))
                .method_54788();
        method_37063(bgEnabledCheckbox);
        sectionControls.add(bgEnabledCheckbox);
    }

    /**
     * Builds a picker plus its sliders for any of the three config types, using the same layout
     * rules as the per-type methods: pickers at x 10 from startY + 20 in steps of 120, sliders at
     * half width from startY in steps of 20. With isTextColor set it adds only the text picker and
     * the text value slider. Otherwise it adds a background opacity slider and, when hasHandle is
     * set, a handle picker and handle value and opacity sliders as well.
     */
    private void addColorPicker(Object config, String prefix, int startY, boolean hasHandle, boolean isTextColor) {
        int yLeft = startY + 20;
        int yRight = startY;

        ColorPickerWidget bgColorPicker = new ColorPickerWidget(
                10, yLeft, 200, 80,
                class_2561.method_43471("screen.custombutton.config." + prefix + (isTextColor ? ".text_color_picker" : ".color_picker")),
                config, hasHandle && !isTextColor, isTextColor);
        method_37063(bgColorPicker);
        sectionControls.add(bgColorPicker);
        yLeft += 80 + 40;

        if (hasHandle && !isTextColor) {
            ColorPickerWidget handleColorPicker = new ColorPickerWidget(
                    10, yLeft, 200, 80,
                    class_2561.method_43471("screen.custombutton.config." + prefix + ".handle_color_picker"),
                    config, true, false);
            method_37063(handleColorPicker);
            sectionControls.add(handleColorPicker);
            yLeft += 80 + 40;
        }

        // The start value comes from the text or the background RGB, depending on isTextColor,
        // through the instanceof chains in getTextValue and getBackgroundValue.
        float initialValue = isTextColor ? getTextValue(config) : getBackgroundValue(config);
        int displayValue = (int) (initialValue * 100);
        class_357 valueSlider = new class_357(
                this.field_22789 / 2, yRight, 200, 20,
                class_2561.method_43469("screen.custombutton.config." + prefix + (isTextColor ? ".text_highlight_value" : ".background_highlight_value"), displayValue),
                initialValue) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                int displayValue = (int) (this.field_22753 * 100);
                method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + (isTextColor ? ".text_highlight_value" : ".background_highlight_value"), displayValue));
            }

            @Override
            protected void method_25344() {
                float newValue = (float) this.field_22753;
                updateHsv(config, null, newValue, null, hasHandle && !isTextColor, isTextColor);
            }
        };
        method_37063(valueSlider);
        sectionControls.add(valueSlider);
        sliderWidgets.add(valueSlider);
        yRight += 20;

        if (!isTextColor) {
            int initialAlpha = getBackgroundAlpha(config);
            class_357 opacitySlider = new class_357(
                    this.field_22789 / 2, yRight, 200, 20,
                    class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", initialAlpha),
                    initialAlpha / 255.0) {
                {
                    method_25346();
                }

                @Override
                protected void method_25346() {
                    int displayValue = (int) (this.field_22753 * 255);
                    method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".background_opacity", displayValue));
                }

                @Override
                protected void method_25344() {
                    int newValue = (int) (this.field_22753 * 255);
                    // The setter is chosen by instanceof on each change. A config of another type
                    // is left unchanged rather than throwing.
                    if (config instanceof Config.ButtonConfig) {
                        ((Config.ButtonConfig) config).setBgAlpha(newValue);
                    } else if (config instanceof Config.CheckboxConfig) {
                        ((Config.CheckboxConfig) config).setBgAlpha(newValue);
                    } else if (config instanceof Config.SliderConfig) {
                        ((Config.SliderConfig) config).setBgAlpha(newValue);
                    }
                }
            };
            method_37063(opacitySlider);
            sectionControls.add(opacitySlider);
            sliderWidgets.add(opacitySlider);
            yRight += 20;

            if (hasHandle) {
                float initialHandleValue = getHandleValue(config);
                int displayHandleValue = (int) (initialHandleValue * 100);
                class_357 handleValueSlider = new class_357(
                        this.field_22789 / 2, yRight, 200, 20,
                        class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayHandleValue),
                        initialHandleValue) {
                    {
                        method_25346();
                    }

                    @Override
                    protected void method_25346() {
                        int displayValue = (int) (this.field_22753 * 100);
                        method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_highlight_value", displayValue));
                    }

                    @Override
                    protected void method_25344() {
                        float newValue = (float) this.field_22753;
                        updateHsv(config, null, newValue, null, true, false);
                    }
                };
                method_37063(handleValueSlider);
                sectionControls.add(handleValueSlider);
                sliderWidgets.add(handleValueSlider);
                yRight += 20;

                int initialHandleAlpha = getHandleAlpha(config);
                class_357 handleOpacitySlider = new class_357(
                        this.field_22789 / 2, yRight, 200, 20,
                        class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", initialHandleAlpha),
                        initialHandleAlpha / 255.0) {
                    {
                        method_25346();
                    }

                    @Override
                    protected void method_25346() {
                        int displayValue = (int) (this.field_22753 * 255);
                        method_25355(class_2561.method_43469("screen.custombutton.config." + prefix + ".handle_opacity", displayValue));
                    }

                    @Override
                    protected void method_25344() {
                        int newValue = (int) (this.field_22753 * 255);
                        // Only checkbox and slider configs have a handle alpha; for any other type
                        // the change is dropped.
                        if (config instanceof Config.CheckboxConfig) {
                            ((Config.CheckboxConfig) config).setHandleAlpha(newValue);
                        } else if (config instanceof Config.SliderConfig) {
                            ((Config.SliderConfig) config).setHandleAlpha(newValue);
                        }
                    }
                };
                method_37063(handleOpacitySlider);
                sectionControls.add(handleOpacitySlider);
                sliderWidgets.add(handleOpacitySlider);
                yRight += 20;
            }
        }
    }

    /**
     * The background's HSV value, which equals max(r, g, b) / 255, so (200, 40, 90) gives about
     * 0.784. A config that is neither ButtonConfig nor CheckboxConfig reaches the SliderConfig
     * cast, and anything that is not a SliderConfig throws ClassCastException there.
     */
    private float getBackgroundValue(Object config) {
        float[] hsv = rgbToHsv(
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() :
                                ((Config.SliderConfig) config).getBgRed(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() :
                                ((Config.SliderConfig) config).getBgGreen(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() :
                                ((Config.SliderConfig) config).getBgBlue()
        );
        return hsv[2];
    }

    /**
     * Same computation as getBackgroundValue, applied to the text channels. The slider label shows
     * the result times 100, truncated: white text gives 100, and (128, 128, 128) gives 50.
     */
    private float getTextValue(Object config) {
        float[] hsv = rgbToHsv(
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() :
                                ((Config.SliderConfig) config).getTextRed(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() :
                                ((Config.SliderConfig) config).getTextGreen(),
                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() :
                                ((Config.SliderConfig) config).getTextBlue()
        );
        return hsv[2];
    }

    /**
     * Alpha 0..255 taken straight from the config. Any other type gets 255, which places its
     * opacity slider at the right end.
     */
    private int getBackgroundAlpha(Object config) {
        if (config instanceof Config.ButtonConfig) {
            return ((Config.ButtonConfig) config).getBgAlpha();
        } else if (config instanceof Config.CheckboxConfig) {
            return ((Config.CheckboxConfig) config).getBgAlpha();
        } else if (config instanceof Config.SliderConfig) {
            return ((Config.SliderConfig) config).getBgAlpha();
        }
        return 255;
    }

    /**
     * Handle brightness for checkbox and slider configs. A ButtonConfig has no handle getters and
     * would reach the SliderConfig cast.
     */
    private float getHandleValue(Object config) {
        float[] hsv = rgbToHsv(
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() :
                        ((Config.SliderConfig) config).getHandleRed(),
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() :
                        ((Config.SliderConfig) config).getHandleGreen(),
                config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() :
                        ((Config.SliderConfig) config).getHandleBlue()
        );
        return hsv[2];
    }

    /**
     * Returns 255 for any type without a handle alpha, matching the fallback in
     * getBackgroundAlpha.
     */
    private int getHandleAlpha(Object config) {
        if (config instanceof Config.CheckboxConfig) {
            return ((Config.CheckboxConfig) config).getHandleAlpha();
        } else if (config instanceof Config.SliderConfig) {
            return ((Config.SliderConfig) config).getHandleAlpha();
        }
        return 255;
    }

    /**
     * The single write path for colour edits. It reads the target RGB, converts it to HSV,
     * replaces whichever of saturation, value and hue are non-null, converts back and writes all
     * three channels. Reading and writing both pick the target in the same order (text when
     * isTextColor is set, else handle when isHandle is set, else background), so the channels
     * written are the ones read.
     */
    private void updateHsv(Object config, Float saturation, Float value, Float hue, boolean isHandle, boolean isTextColor) {
        float[] hsv = rgbToHsv(
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextRed() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextRed() :
                                ((Config.SliderConfig) config).getTextRed()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleRed() :
                                ((Config.SliderConfig) config).getHandleRed()) :
                                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgRed() :
                                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgRed() :
                                                ((Config.SliderConfig) config).getBgRed(),
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextGreen() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextGreen() :
                                ((Config.SliderConfig) config).getTextGreen()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleGreen() :
                                ((Config.SliderConfig) config).getHandleGreen()) :
                                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgGreen() :
                                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgGreen() :
                                                ((Config.SliderConfig) config).getBgGreen(),
                isTextColor ? (config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getTextBlue() :
                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getTextBlue() :
                                ((Config.SliderConfig) config).getTextBlue()) :
                        isHandle ? (config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getHandleBlue() :
                                ((Config.SliderConfig) config).getHandleBlue()) :
                                config instanceof Config.ButtonConfig ? ((Config.ButtonConfig) config).getBgBlue() :
                                        config instanceof Config.CheckboxConfig ? ((Config.CheckboxConfig) config).getBgBlue() :
                                                ((Config.SliderConfig) config).getBgBlue()
        );
        // A null component keeps its value from the current colour; the pickers pass value as
        // null, and the sliders pass saturation and hue as null. For example, background (255, 0,
        // 0) with value 0.5 becomes HSV (0, 1, 0.5) and is written as (127, 0, 0).
        if (saturation != null) hsv[1] = saturation;
        if (value != null) hsv[2] = value;
        if (hue != null) hsv[0] = hue;
        int[] rgb = hsvToRgb(hsv[0], hsv[1], hsv[2]);
        // Text setters come first, matching the precedence used for the read, so a call with both
        // flags set changes only the text colour.
        if (isTextColor) {
            if (config instanceof Config.ButtonConfig) {
                ((Config.ButtonConfig) config).setTextRed(rgb[0]);
                ((Config.ButtonConfig) config).setTextGreen(rgb[1]);
                ((Config.ButtonConfig) config).setTextBlue(rgb[2]);
            } else if (config instanceof Config.CheckboxConfig) {
                ((Config.CheckboxConfig) config).setTextRed(rgb[0]);
                ((Config.CheckboxConfig) config).setTextGreen(rgb[1]);
                ((Config.CheckboxConfig) config).setTextBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig) {
                ((Config.SliderConfig) config).setTextRed(rgb[0]);
                ((Config.SliderConfig) config).setTextGreen(rgb[1]);
                ((Config.SliderConfig) config).setTextBlue(rgb[2]);
            }
        } else if (isHandle) {
            if (config instanceof Config.CheckboxConfig) {
                ((Config.CheckboxConfig) config).setHandleRed(rgb[0]);
                ((Config.CheckboxConfig) config).setHandleGreen(rgb[1]);
                ((Config.CheckboxConfig) config).setHandleBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig) {
                ((Config.SliderConfig) config).setHandleRed(rgb[0]);
                ((Config.SliderConfig) config).setHandleGreen(rgb[1]);
                ((Config.SliderConfig) config).setHandleBlue(rgb[2]);
            }
        } else {
            if (config instanceof Config.ButtonConfig) {
                ((Config.ButtonConfig) config).setBgRed(rgb[0]);
                ((Config.ButtonConfig) config).setBgGreen(rgb[1]);
                ((Config.ButtonConfig) config).setBgBlue(rgb[2]);
            } else if (config instanceof Config.CheckboxConfig) {
                ((Config.CheckboxConfig) config).setBgRed(rgb[0]);
                ((Config.CheckboxConfig) config).setBgGreen(rgb[1]);
                ((Config.CheckboxConfig) config).setBgBlue(rgb[2]);
            } else if (config instanceof Config.SliderConfig) {
                ((Config.SliderConfig) config).setBgRed(rgb[0]);
                ((Config.SliderConfig) config).setBgGreen(rgb[1]);
                ((Config.SliderConfig) config).setBgBlue(rgb[2]);
            }
        }
    }

    /**
     * Converts 0..255 channels to hue, saturation and value, each in 0..1, with hue stored as a
     * fraction of a full turn. For example, (51, 102, 204) normalises to (0.2, 0.4, 0.8). Blue is
     * largest, so hue = (0.2 - 0.4) / 0.6 + 4 = 3.667 sectors, which is 220 degrees or 0.611;
     * saturation is 0.6 / 0.8 = 0.75, and value is 0.8.
     */
    private float[] rgbToHsv(int r, int g, int b) {
        float rNorm = r / 255.0f;
        float gNorm = g / 255.0f;
        float bNorm = b / 255.0f;
        float cMax = Math.max(rNorm, Math.max(gNorm, bNorm));
        float cMin = Math.min(rNorm, Math.min(gNorm, bNorm));
        float delta = cMax - cMin;
        float hue = 0;
        // Greys, where all channels are equal, skip this block and get hue 0. Without the check, 0
        // / 0 would make the hue NaN.
        if (delta != 0) {
            // cMax is exactly one of the normalised channels, since Math.max returns one of its
            // arguments, so these float comparisons are exact. Java's % keeps the sign of the
            // dividend, so red-dominant colours with blue above green come out negative here and
            // are lifted by the +360 below: (255, 0, 51) gives -0.2 sectors, -12 degrees, then
            // 348.
            if (cMax == rNorm) hue = ((gNorm - bNorm) / delta) % 6;
            else if (cMax == gNorm) hue = (bNorm - rNorm) / delta + 2;
            else hue = (rNorm - gNorm) / delta + 4;
            hue *= 60;
            if (hue < 0) hue += 360;
        }
        // Degrees become a 0..1 fraction to match the pickers and hsvToRgb, so 220 becomes about
        // 0.611.
        hue /= 360.0f;
        // Black has cMax 0; saturation is set to 0 there instead of dividing by zero.
        float saturation = cMax == 0 ? 0 : delta / cMax;
        float value = cMax;
        return new float[]{hue, saturation, value};
    }

    /**
     * Inverse of rgbToHsv for h in 0..1. c is the chroma, x the middle channel within the sector,
     * and m the amount added to every channel to reach value v. Each channel is truncated after
     * scaling by 255. For example, h 0.611, s 0.75 and v 0.8 give c 0.6, x 0.2 and m 0.2, then
     * about (51, 102, 204).
     */
    private int[] hsvToRgb(float h, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((h * 6) % 2 - 1));
        float m = v - c;
        float r, g, b;
        // The sector index is 0 to 5 for h below 1. An h of exactly 1.0 gives 6 and takes the
        // default branch, where x works out to 0, so the result matches hue 0.
        int i = (int) (h * 6);
        switch (i) {
            case 0:
                r = c;
                g = x;
                b = 0;
                break;
            case 1:
                r = x;
                g = c;
                b = 0;
                break;
            case 2:
                r = 0;
                g = c;
                b = x;
                break;
            case 3:
                r = 0;
                g = x;
                b = c;
                break;
            case 4:
                r = x;
                g = 0;
                b = c;
                break;
            default:
                r = c;
                g = 0;
                b = x;
                break;
        }
        // Adding m lifts the lowest channel from 0 to v - c. With s = 0, c is 0, so all three
        // channels equal v * 255, truncated.
        return new int[]{(int) ((r + m) * 255), (int) ((g + m) * 255), (int) ((b + m) * 255)};
    }

    /**
     * Calls method_25420 first, then draws the title centred at y 5, above the section row at y
     * 20, then calls super.method_25394 last, so its drawing comes after the title.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        context.method_27534(
                this.field_22787.field_1772,
                this.field_22785,
                this.field_22789 / 2,
                5, // Заголовок сдвинут ближе к верху
                0xFFFFFF
        );
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The same save-then-switch as the Done button. The controls have already written every edit
     * into the config objects, and this method saves them before showing the parent.
     */
    @Override
    public void method_25419() {
        Config.getInstance().save();
        this.field_22787.method_1507(parent);
    }
}
