package net.minecraft;

/**
 * Stand-in for Minecraft's checkbox: a click flips it and calls its callback. Its own look is a
 * framed 17x17 box, filled when checked, with the label to its right.
 */
public class class_4286 extends class_339 {
    private static final int BOX_SIZE = 17;
    private boolean checked;
    private final Callback callback;

    private class_4286(int x, int y, class_2561 message, class_327 textRenderer, boolean checked, Callback callback) {
        super(x, y, BOX_SIZE + 4 + textRenderer.method_27525(message), BOX_SIZE, message);
        this.checked = checked;
        this.callback = callback;
    }

    public static Builder method_54787(class_2561 message, class_327 textRenderer) {
        return new Builder(message, textRenderer);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        checked = !checked;
        callback.onValueChange(this, checked);
    }

    public boolean method_20372() {
        return checked;
    }

    /**
     * Draws only filled rectangles, where Minecraft's checkbox draws GUI sprites picked by its
     * checked state.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + BOX_SIZE, y + BOX_SIZE, method_25405(mouseX, mouseY) ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + BOX_SIZE - 1, y + BOX_SIZE - 1, 0xFF000000);
        if (checked) {
            context.method_25294(x + 4, y + 4, x + BOX_SIZE - 4, y + BOX_SIZE - 4, 0xFFFFFFFF);
        }
        context.method_27535(class_310.method_1551().field_1772, method_25369(), x + BOX_SIZE + 4, y + (BOX_SIZE - 8) / 2, 0xFFE0E0E0);
    }

    @FunctionalInterface
    public interface Callback {
        void onValueChange(class_4286 checkbox, boolean checked);
    }

    public static class Builder {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int x;
        private int y;
        private boolean checked;
        private Callback callback = (checkbox, checked) -> {};

        Builder(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public Builder method_54789(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder method_54791(Callback callback) {
            this.callback = callback;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(x, y, message, textRenderer, checked, callback);
        }
    }
}
