package net.minecraft;

/**
 * Stand-in for Minecraft's slider: a click or drag sets field_22753 (0..1) from the mouse x within
 * the widget, then applies it and updates the message. Its own look is a dark framed box with an
 * 8-pixel grey handle and centred text.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        field_22753 = Math.min(Math.max((mouseX - method_46426()) / width, 0.0), 1.0);
        method_25344();
        method_25346();
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        method_25348(mouseX, mouseY);
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + width, y + height, 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        int handleX = x + (int) (field_22753 * (width - 8));
        context.method_25294(handleX, y, handleX + 8, y + height, method_25405(mouseX, mouseY) ? 0xFFFFFFFF : 0xFFC6C6C6);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
