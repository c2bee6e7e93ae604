package net.minecraft;

/**
 * Stand-in for Minecraft's button: a click runs its press action. Its own look is a grey box with
 * a light frame and centred text.
 */
public class class_4185 extends class_339 {
    private final PressAction onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        drawGameLook(this, context, mouseX, mouseY);
    }

    /**
     * The game's own look, shared with the cycling button.
     */
    static void drawGameLook(class_339 widget, class_332 context, int mouseX, int mouseY) {
        int x = widget.method_46426();
        int y = widget.method_46427();
        int frame = widget.field_22763 && widget.method_25405(mouseX, mouseY) ? 0xFFFFFFFF : 0xFFA0A0A0;
        context.method_25294(x, y, x + widget.width, y + widget.height, frame);
        context.method_25294(x + 1, y + 1, x + widget.width - 1, y + widget.height - 1, widget.field_22763 ? 0xFF6F6F6F : 0xFF2C2C2C);
        // The message is drawn centred at full width even when it is wider than the button, where
        // the game scrolls a message that does not fit.
        context.method_27534(class_310.method_1551().field_1772, widget.method_25369(), x + widget.width / 2, y + (widget.height - 8) / 2,
                widget.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
