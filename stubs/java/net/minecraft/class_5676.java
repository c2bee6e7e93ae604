package net.minecraft;

import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's cycling button: each click moves to the next value, and the message
 * shows the option with its current value. It has the plain button's look.
 */
public class class_5676<T> extends class_339 {
    private final class_2561 option;
    private final List<T> values;
    private final Function<T, class_2561> valueText;
    private int index;

    public class_5676(int x, int y, int width, int height, class_2561 option, List<T> values, Function<T, class_2561> valueText) {
        super(x, y, width, height, null);
        this.option = option;
        this.values = values;
        this.valueText = valueText;
        showValue();
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        showValue();
    }

    private void showValue() {
        method_25355(class_2561.method_43469("options.generic_value", option, valueText.apply(values.get(index))));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_4185.drawGameLook(this, context, mouseX, mouseY);
    }
}
