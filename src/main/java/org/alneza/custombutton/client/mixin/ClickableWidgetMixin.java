/*
 * Replaces the start of the render call of class_339 widgets. For class_4185 buttons, class_5676
 * buttons, class_4286 checkboxes and class_357 sliders, it draws its own background, handle or
 * icon and label from the Config singleton, then cancels the original render. When the matching
 * Config switch is off, or a button is narrower than the configured minimum width, it returns
 * without cancelling, so the original drawing runs. Widgets of other types reach the end
 * untouched. Backgrounds are built from five rectangle fills around a corner radius clamped to
 * half the width and height, and a second overlay from the highlighted config is drawn while the
 * pointer is over the widget.
 */
package org.alneza.custombutton.client.mixin;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_5676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.alneza.custombutton.client.Config;

/**
 * Targeting class_339 makes the handler run for every instance of it and of its subclasses; the
 * instanceof checks below pick which ones get custom drawing.
 */
@Mixin(class_339.class)
public abstract class ClickableWidgetMixin {

    /**
     * Lock icon sprites in the minecraft namespace. The choice between them depends only on the
     * button's field_22763 flag.
     */
    private static final class_2960 LOCK_TEXTURE = class_2960.method_60655("minecraft", "widget/locked_button");
    private static final class_2960 LOCK_DISABLED_TEXTURE = class_2960.method_60655("minecraft", "widget/locked_button_disabled");

    /**
     * HEAD with cancellable = true lets the handler stop the original render body through
     * ci.cancel(); a plain return leaves that body to run as usual.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void renderCustomButton(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        Config config = Config.getInstance();
        // The cast through Object reaches the widget the method was injected into, since the mixin
        // class is not declared as a subtype of class_339.
        class_339 widget = (class_339) (Object) this;

        System.out.println("Rendering widget: " + widget.getClass().getSimpleName() + ", Width: " + widget.method_25368() + ", Active: " + widget.field_22763);

        // Button rendering
        if (widget instanceof class_4185) {
            class_4185 button = (class_4185) widget;
            // Buttons narrower than getMinButtonWidth fall back to the original rendering, and
            // this return also skips the later instanceof checks for this widget.
            if (!config.isReplaceButtonRendering() || button.method_25368() < config.getMinButtonWidth()) {
                return; // Use Vanilla rendering for small buttons or when disabled
            }

            // Get configuration based on state
            Config.ButtonConfig buttonConfig = button.field_22763
                    ? (button.method_25405(mouseX, mouseY) ? config.getButtonHighlightedConfig() : config.getButtonConfig())
                    : config.getButtonConfig();

            // Render button
            int x = button.method_46426();
            // The config chosen above is the highlighted one only when the button is both active
            // (field_22763) and under the pointer; an inactive button always uses the normal
            // config.
            int y = button.method_46427();
            int width = button.method_25368();
            int height = button.method_25364();
            // The lock button is recognised from its message text alone, not by type; it gets no
            // background and is drawn as an icon instead of text.
            boolean isLockButton = button.method_25369().getString().contains("Lock Difficulty");

            // Draw rounded button background
            if (buttonConfig.isBgEnabled() && !isLockButton) {
                int cornerRadius = buttonConfig.getCornerRadius();
                int bgColor = buttonConfig.getBgColor();
                // Clamp example: radius 6 on a 200x20 button gives min(min(6, 100), 10) = 6,
                // radius 15 gives 10, and a zero or negative radius gives 0, so one fill covers
                // the whole rectangle.
                int effectiveCornerRadius = cornerRadius > 0 ? Math.min(Math.min(cornerRadius, width / 2), height / 2) : 0;

                // Draw rectangle fills
                context.method_25294(x + effectiveCornerRadius, y, x + width - effectiveCornerRadius, y + effectiveCornerRadius, bgColor); // Top
                // Top and bottom strips span only between the corner columns, and left and right
                // strips only between the corner rows, so the five fills leave the four r by r
                // corner squares unpainted; with r = 6 on a 200x20 button the centre is x+6..x+194
                // by y+6..y+14.
                context.method_25294(x + effectiveCornerRadius, y + height - effectiveCornerRadius, x + width - effectiveCornerRadius, y + height, bgColor); // Bottom
                context.method_25294(x, y + effectiveCornerRadius, x + effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor); // Left
                context.method_25294(x + width - effectiveCornerRadius, y + effectiveCornerRadius, x + width, y + height - effectiveCornerRadius, bgColor); // Right
                context.method_25294(x + effectiveCornerRadius, y + effectiveCornerRadius, x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor); // Center

                // Draw corners as transparent
                if (cornerRadius > 0) {
                    int transparent = 0;
                    context.method_25294(x, y, x + effectiveCornerRadius, y + effectiveCornerRadius, transparent); // Top-left
                    context.method_25294(x + width - effectiveCornerRadius, y, x + width, y + effectiveCornerRadius, transparent); // Top-right
                    context.method_25294(x, y + height - effectiveCornerRadius, x + effectiveCornerRadius, y + height, transparent); // Bottom-left
                    context.method_25294(x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, x + width, y + height, transparent); // Bottom-right
                }

                // Draw hover effect
                if (button.method_25405(mouseX, mouseY)) {
                    // The overlay always uses the highlighted config and is drawn whenever the
                    // pointer is over the button, whatever the active flag, on top of the
                    // background already drawn. It sits inside the selected config's isBgEnabled
                    // check, and the highlighted config's own isBgEnabled is not consulted. Its
                    // radius is clamped separately, so a different highlighted radius changes only
                    // the overlay's corners.
                    Config.ButtonConfig highlightConfig = config.getButtonHighlightedConfig();
                    int highlightBgColor = highlightConfig.getBgColor();
                    int highlightCornerRadius = highlightConfig.getCornerRadius();
                    int highlightEffectiveCornerRadius = highlightCornerRadius > 0 ? Math.min(Math.min(highlightCornerRadius, width / 2), height / 2) : 0;

                    context.method_25294(x + highlightEffectiveCornerRadius, y, x + width - highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, x + width - highlightEffectiveCornerRadius, y + height, highlightBgColor);
                    context.method_25294(x, y + highlightEffectiveCornerRadius, x + highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + width - highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, x + width, y + height - highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, x + width - highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, highlightBgColor);

                    if (highlightCornerRadius > 0) {
                        int transparent = 0;
                        context.method_25294(x, y, x + highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, transparent);
                        context.method_25294(x + width - highlightEffectiveCornerRadius, y, x + width, y + highlightEffectiveCornerRadius, transparent);
                        context.method_25294(x, y + height - highlightEffectiveCornerRadius, x + highlightEffectiveCornerRadius, y + height, transparent);
                        context.method_25294(x + width - highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, x + width, y + height, transparent);
                    }
                }
            }

            // Draw button text or lock icon
            if (isLockButton) {
                // Use lock icon for the lock button
                class_2960 lockTexture = button.field_22763 ? LOCK_TEXTURE : LOCK_DISABLED_TEXTURE;
                int iconSize = 16;
                // The 16 by 16 icon is centred: on a 20x20 button it lands at x + (20 - 16) / 2 =
                // x + 2 and y + 2.
                context.method_52706(class_1921::method_62277, lockTexture, x + (width - iconSize) / 2, y + (height - iconSize) / 2, iconSize, iconSize);
            } else {
                class_2561 message = button.method_25369();
                int textColor = button.field_22763 ? buttonConfig.getTextColor() : 0xA0A0A0; // Use default grey for inactive
                // method_27534 receives the horizontal centre x + width / 2 and the top y +
                // (height - 8) / 2, so a 20-pixel-high button at y = 40 puts its text at 46.
                context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, textColor);
            }

            // Cancelling stops the original render, so this widget is drawn only by the code
            // above; execution still continues into the remaining instanceof checks.
            ci.cancel();
        }

        // CyclingButtonWidget rendering
        if (widget instanceof class_5676<?>) {
            class_5676<?> cyclingButton = (class_5676<?>) widget;
            // class_5676 widgets get the same switch, minimum-width fallback and
            // active-and-hovered config choice as class_4185 buttons, but no lock-icon case, so
            // each is drawn with background and text.
            if (!config.isReplaceButtonRendering() || cyclingButton.method_25368() < config.getMinButtonWidth()) {
                return;
            }

            Config.ButtonConfig buttonConfig = cyclingButton.field_22763
                    ? (cyclingButton.method_25405(mouseX, mouseY) ? config.getButtonHighlightedConfig() : config.getButtonConfig())
                    : config.getButtonConfig();

            int x = cyclingButton.method_46426();
            int y = cyclingButton.method_46427();
            int width = cyclingButton.method_25368();
            int height = cyclingButton.method_25364();

            // Draw rounded button background
            if (buttonConfig.isBgEnabled()) {
                int cornerRadius = buttonConfig.getCornerRadius();
                int bgColor = buttonConfig.getBgColor();
                int effectiveCornerRadius = cornerRadius > 0 ? Math.min(Math.min(cornerRadius, width / 2), height / 2) : 0;

                context.method_25294(x + effectiveCornerRadius, y, x + width - effectiveCornerRadius, y + effectiveCornerRadius, bgColor);
                context.method_25294(x + effectiveCornerRadius, y + height - effectiveCornerRadius, x + width - effectiveCornerRadius, y + height, bgColor);
                context.method_25294(x, y + effectiveCornerRadius, x + effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor);
                context.method_25294(x + width - effectiveCornerRadius, y + effectiveCornerRadius, x + width, y + height - effectiveCornerRadius, bgColor);
                context.method_25294(x + effectiveCornerRadius, y + effectiveCornerRadius, x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor);

                if (cornerRadius > 0) {
                    int transparent = 0;
                    context.method_25294(x, y, x + effectiveCornerRadius, y + effectiveCornerRadius, transparent);
                    context.method_25294(x + width - effectiveCornerRadius, y, x + width, y + effectiveCornerRadius, transparent);
                    context.method_25294(x, y + height - effectiveCornerRadius, x + effectiveCornerRadius, y + height, transparent);
                    context.method_25294(x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, x + width, y + height, transparent);
                }

                // Same hover overlay as for class_4185, again gated only by the selected config's
                // isBgEnabled.
                if (cyclingButton.method_25405(mouseX, mouseY)) {
                    Config.ButtonConfig highlightConfig = config.getButtonHighlightedConfig();
                    int highlightBgColor = highlightConfig.getBgColor();
                    int highlightCornerRadius = highlightConfig.getCornerRadius();
                    int highlightEffectiveCornerRadius = highlightCornerRadius > 0 ? Math.min(Math.min(highlightCornerRadius, width / 2), height / 2) : 0;

                    context.method_25294(x + highlightEffectiveCornerRadius, y, x + width - highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, x + width - highlightEffectiveCornerRadius, y + height, highlightBgColor);
                    context.method_25294(x, y + highlightEffectiveCornerRadius, x + highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + width - highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, x + width, y + height - highlightEffectiveCornerRadius, highlightBgColor);
                    context.method_25294(x + highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, x + width - highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, highlightBgColor);

                    if (highlightCornerRadius > 0) {
                        int transparent = 0;
                        context.method_25294(x, y, x + highlightEffectiveCornerRadius, y + highlightEffectiveCornerRadius, transparent);
                        context.method_25294(x + width - highlightEffectiveCornerRadius, y, x + width, y + highlightEffectiveCornerRadius, transparent);
                        context.method_25294(x, y + height - highlightEffectiveCornerRadius, x + highlightEffectiveCornerRadius, y + height, transparent);
                        context.method_25294(x + width - highlightEffectiveCornerRadius, y + height - highlightEffectiveCornerRadius, x + width, y + height, transparent);
                    }
                }
            }

            // Draw text
            class_2561 message = cyclingButton.method_25369();
            int textColor = cyclingButton.field_22763 ? buttonConfig.getTextColor() : 0xA0A0A0; // Use default grey for inactive
            context.method_27534(class_310.method_1551().field_1772, message, x + width / 2,
                    y + (height - 8) / 2, textColor);

            // Stops the original render for this widget.
            ci.cancel();
        }

        // Checkbox rendering
        if (widget instanceof class_4286) {
            class_4286 checkbox = (class_4286) widget;
            // Checkboxes have only the on/off switch and no minimum width, and one CheckboxConfig
            // serves every state; hover changes only the handle color.
            if (!config.isReplaceCheckboxRendering()) {
                return;
            }

            Config.CheckboxConfig checkboxConfig = config.getCheckboxConfig();

            // Render checkbox
            int x = checkbox.method_46426();
            int y = checkbox.method_46427();
            int width = 20; // Fixed width for the checkbox element
            int height = 10; // Fixed height for the checkbox element
            int cornerRadius = checkboxConfig.getCornerRadius();

            int bgColor = checkbox.method_20372() ? checkboxConfig.getBgColor() : 0xFF404040; // Checked: bgColor, Unchecked: #404040
            // With the fixed 20x10 box the radius is capped at 5: a configured radius 8 gives
            // min(min(8, 10), 5) = 5.
            int effectiveCornerRadius = cornerRadius > 0 ? Math.min(Math.min(cornerRadius, width / 2), height / 2) : 0;

            // Draw rounded checkbox background if enabled
            if (checkboxConfig.isBgEnabled()) {
                // Draw rectangle fills
                context.method_25294(x + effectiveCornerRadius, y, x + width - effectiveCornerRadius, y + effectiveCornerRadius, bgColor); // Top
                // With r = 5 on the 10-high box, the left, right and centre strips have zero
                // height, so only the top and bottom strips paint, covering x+5..x+15 by y..y+10.
                context.method_25294(x + effectiveCornerRadius, y + height - effectiveCornerRadius, x + width - effectiveCornerRadius, y + height, bgColor); // Bottom
                context.method_25294(x, y + effectiveCornerRadius, x + effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor); // Left
                context.method_25294(x + width - effectiveCornerRadius, y + effectiveCornerRadius, x + width, y + height - effectiveCornerRadius, bgColor); // Right
                context.method_25294(x + effectiveCornerRadius, y + effectiveCornerRadius, x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, bgColor); // Center

                // Draw corners as transparent
                if (cornerRadius > 0) {
                    int transparent = 0;
                    context.method_25294(x, y, x + effectiveCornerRadius, y + effectiveCornerRadius, transparent); // Top-left
                    context.method_25294(x + width - effectiveCornerRadius, y, x + width, y + effectiveCornerRadius, transparent); // Top-right
                    context.method_25294(x, y + height - effectiveCornerRadius, x + effectiveCornerRadius, y + height, transparent); // Bottom-left
                    context.method_25294(x + width - effectiveCornerRadius, y + height - effectiveCornerRadius, x + width, y + height, transparent); // Bottom-right
                }
            }

            // Render handle with fixed width of 8px
            int handleWidth = 8; // Fixed size of 8px
            // Checked puts the handle at 20 - 8 - 1 = 11 and unchecked puts it at 1, so it spans
            // x+11..x+19 or x+1..x+9 inside the 20-pixel box.
            int handleX = checkbox.method_20372() ? (width - handleWidth - 1) : 1; // Slightly indented to fit 20px area
            int handleColor = checkbox.method_25405(mouseX, mouseY) ? checkboxConfig.getHandleColor() : 0xFFAAAAAA; // Hover: handleColor, Default: #AAAAAA
            // The handle runs from y + 1 to y + height - 1, 8 pixels in the 10-pixel box, and is
            // drawn whether or not the background is enabled.
            context.method_25294(x + handleX, y + 1, x + handleX + handleWidth, y + height - 1, handleColor); // Handle fills 8x8px area

            // Render text
            class_2561 message = checkbox.method_25369();
            int textColor = checkboxConfig.getTextColor();
            // The label starts 5 pixels right of the box at x + 25 and at y + (10 - 4) / 2 = y +
            // 3; its color does not depend on the active flag.
            context.method_27535(class_310.method_1551().field_1772, message, x + width + 5, y + (height - 4) / 2, textColor);

            ci.cancel();
        }

        // SliderWidget rendering
        if (widget instanceof class_357) {
            class_357 slider = (class_357) widget;
            // Sliders have only the on/off switch; no minimum width applies.
            if (!config.isReplaceSliderRendering()) {
                return;
            }

            // Select config based on hover state
            Config.SliderConfig sliderConfig = slider.method_25405(mouseX, mouseY) ? config.getSliderHighlightedConfig() : config.getSliderConfig();
            Config.SliderConfig normalSliderConfig = config.getSliderConfig(); // For default handle color

            // Render slider
            int x = slider.method_46426();
            int y = slider.method_46427();
            int width = slider.method_25368();
            int height = slider.method_25364();
            // Radius, track color and text values come from the config picked by hover alone,
            // regardless of the active flag.
            int cornerRadius = sliderConfig.getCornerRadius();
            int trackColor = sliderConfig.getBgColor(); // Track color from the selected config
            int handleColor = sliderConfig.getHandleAlpha() > 0 ? sliderConfig.getHandleColor() : normalSliderConfig.getHandleColor(); // Fall back to the normal handle color when this one is fully transparent

            // Draw track
            if (sliderConfig.isBgEnabled()) {
                // The track is a single 1-pixel line at the vertical middle: height 20 puts it at
                // y + 10.
                int trackY = y + height / 2;
                // Only half the width caps the radius here, since the track is 1 pixel high.
                int effectiveCornerRadius = cornerRadius > 0 ? Math.min(cornerRadius, width / 2) : 0;

                // Draw rectangle fill for track
                context.method_25294(x + effectiveCornerRadius, trackY, x + width - effectiveCornerRadius, trackY + 1, trackColor);

                // Draw corners (small rectangles approximating rounded part of the line)
                if (effectiveCornerRadius > 0) {
                    // The two corner fills cover exactly the pieces the middle fill leaves out, so
                    // the line spans x to x + width whatever the radius; radius 4 on width 150
                    // gives x..x+4, x+4..x+146 and x+146..x+150.
                    context.method_25294(x, trackY, x + effectiveCornerRadius, trackY + 1, trackColor); // Left corner
                    context.method_25294(x + width - effectiveCornerRadius, trackY, x + width, trackY + 1, trackColor); // Right corner
                }
            }

            // Draw handle (always drawn based on current value)
            int handleWidth = 3; // Fixed width of 3px
            int handleHeight = 5; // Fixed height of 5px
            double value = ((SliderWidgetAccessor) slider).getValue(); // Use Accessor
            // Subtracting the handle width keeps the handle inside the widget for values 0.0 to
            // 1.0: on width 150, value 0.5 gives (int) 73.5 = 73, and 1.0 gives 147, so the handle
            // ends at x + 150.
            int handleX = (int) (value * (width - handleWidth));
            // Centred vertically: height 20 gives y + (20 - 5) / 2 = y + 7.
            int handleY = y + (height - handleHeight) / 2;
            context.method_25294(x + handleX, handleY, x + handleX + handleWidth, handleY + handleHeight, handleColor);

            // Draw text
            class_2561 message = slider.method_25369();
            int textColor = slider.field_22763 ? sliderConfig.getTextColor() : 0xA0A0A0; // Use default grey for inactive
            // Centred like button text, then shifted down by getTextOffsetY of the hover-selected
            // config, so the offset can differ while hovered.
            context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2 + sliderConfig.getTextOffsetY(), textColor);

            ci.cancel();
        }
    }
}
