package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's controls list: its rows show the game's key bindings.
 */
public class class_459 {
    /**
     * One key binding's row: its name, an edit button showing the bound key, and a reset button.
     */
    public static class class_462 {
        private final class_304 field_2740;
        private final class_2561 field_2741;
        private final class_4185 editButton;
        private final class_4185 resetButton;

        public class_462(class_304 binding, class_4185 editButton, class_4185 resetButton) {
            this.field_2740 = binding;
            this.field_2741 = class_2561.method_43471(binding.getTranslationKey());
            this.editButton = editButton;
            this.resetButton = resetButton;
        }

        public List<class_339> method_25396() {
            return List.of(editButton, resetButton);
        }

        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            context.method_27535(class_310.method_1551().field_1772, field_2741, x, y + entryHeight / 2 - 4, 0xFFFFFFFF);
            editButton.method_25394(context, mouseX, mouseY, delta);
            resetButton.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
