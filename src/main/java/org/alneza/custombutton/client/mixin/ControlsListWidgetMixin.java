package org.alneza.custombutton.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.alneza.custombutton.client.Config;

/**
 * Applies to the same target class as KeyBindingEntryAccessor, which is used here to read the
 * entry's binding name.
 */
@Mixin(class_459.class_462.class)
public abstract class ControlsListWidgetMixin {

    /**
     * Every drawTextWithShadow call inside this entry's render lands here. While button rendering
     * is replaced, each call draws the entry's binding name instead of the passed text, in the
     * button text color.
     */
    @Redirect(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/DrawContext;drawTextWithShadow(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/text/Text;III)I"
            )
    )
    private int redirectDrawTextWithShadow(class_332 context, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        Config config = Config.getInstance();
        if (config.isReplaceButtonRendering()) {
            // Use a default color from config (e.g., buttonConfig.textColor)
            // Access binding name via Mixin
            class_459.class_462 entry = (class_459.class_462) (Object) this;
            // The cast works because KeyBindingEntryAccessor is mixed into the same class.
            class_2561 bindingName = ((KeyBindingEntryAccessor) entry).getBindingName();

            // Keep the name clear of the edit button
            int textWidth = textRenderer.method_27525(bindingName);
            // The arithmetic works out to y + 4, since 9 / 2 is 4 in integer division.
            int yPos = y - 2 + 10 - 9 / 2; // Center the name vertically in the entry
            class_4185 editButton = getEditButton(entry);
            int widgetWidth = 340; // Default widget width in controls settings
            // Without an edit button, the name is assumed to end 75 pixels before the end of a
            // 340-pixel row, at x + 265.
            int editButtonX = editButton != null ? editButton.method_46426() : x + widgetWidth - 75; // Fallback when no edit button is found
            // If the name would run past the edit button, it is moved left so it ends 5 pixels
            // before the button.
            if (x + textWidth > editButtonX) {
                // Shift the name left so it ends before the edit button
                context.method_27535(textRenderer, bindingName, editButtonX - textWidth - 5, yPos, config.getButtonConfig().getTextColor());
            } else {
                context.method_27535(textRenderer, bindingName, x, yPos, config.getButtonConfig().getTextColor());
            }

            // The text is already drawn here, so 0 is returned in place of the replaced call's
            // result.
            return 0; // Text was already drawn above
        } else {
            // When switched off, the original arguments pass through unchanged.
            return context.method_27535(textRenderer, text, x, y, color);
        }
    }

    // First button child of the entry, or null if none is found
    private class_4185 getEditButton(class_459.class_462 entry) {
        // Returns the first child that is a class_4185. Any exception while listing the children
        // gives null, and the caller then uses the fallback position.
        try {
            return entry.method_25396().stream()
                    .filter(child -> child instanceof class_4185)
                    .map(child -> (class_4185) child)
                    .findFirst()
                    .orElse(null);
        } catch (Exception e) {
            return null;
        }
    }
}
