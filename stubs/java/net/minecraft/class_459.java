package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's controls list: a row for each of the game's key bindings, under the
 * translated name of its category.
 */
public class class_459 extends class_339 {
    private static final int ROW_HEIGHT = 20;
    private final List<class_462> entries;

    public class_459(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43471("controls.keybinds"));
        // Rows keep the order of class_304.ALL, where the game sorts bindings by category, so here
        // a category whose bindings are not next to each other gets its header again.
        this.entries = class_304.ALL.stream().map(class_462::new).toList();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int rowY = method_46427();
        String category = null;
        for (int index = 0; index < entries.size(); index++) {
            class_462 entry = entries.get(index);
            if (!entry.field_2740.getCategory().equals(category)) {
                category = entry.field_2740.getCategory();
                context.method_27534(class_310.method_1551().field_1772, class_2561.method_43471(category), method_46426() + width / 2, rowY + 6, 0xFFFFFFFF);
                rowY += ROW_HEIGHT;
            }
            boolean hovered = mouseX >= method_46426() && mouseX < method_46426() + width && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            entry.method_25343(context, index, rowY, method_46426(), width, ROW_HEIGHT, mouseX, mouseY, hovered, delta);
            rowY += ROW_HEIGHT;
        }
    }

    /**
     * One key binding's row: its name, an edit button showing the bound key, and a reset button.
     */
    public static class class_462 {
        private final class_304 field_2740;
        private final class_2561 field_2741;
        private final class_4185 editButton;
        private final class_4185 resetButton;

        public class_462(class_304 binding) {
            this.field_2740 = binding;
            this.field_2741 = class_2561.method_43471(binding.getTranslationKey());
            // Both buttons ignore presses, where the game's edit button starts rebinding and its
            // reset button restores the default key.
            this.editButton = class_4185.method_46430(class_2561.method_43470(class_3675.keyName(binding.getCode())), button -> {})
                    .method_46434(0, 0, 75, 20).method_46431();
            this.resetButton = class_4185.method_46430(class_2561.method_43471("controls.reset"), button -> {})
                    .method_46434(0, 0, 50, 20).method_46431();
        }

        public List<class_339> method_25396() {
            return List.of(editButton, resetButton);
        }

        /**
         * The buttons sit at the right end of the row, the name at its left.
         */
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            resetButton.setPosition(x + entryWidth - 50, y);
            editButton.setPosition(x + entryWidth - 130, y);
            context.method_27535(class_310.method_1551().field_1772, field_2741, x, y + entryHeight / 2 - 4, 0xFFFFFFFF);
            editButton.method_25394(context, mouseX, mouseY, delta);
            resetButton.method_25394(context, mouseX, mouseY, delta);
        }
    }
}
