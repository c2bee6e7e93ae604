/*
 * Registers its widgets at fixed pixel positions in method_25426, and on each method_25394 call
 * runs method_25420, draws the title centred at half the width and y 15 in opaque white, then
 * hands off to the superclass render.
 */
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_459;
import net.minecraft.class_5676;

/**
 * Stand-in for the game's options screens: one of each widget that the mod restyles. A 200-wide
 * button, a 40-wide one that closes the screen, the 20x20 difficulty lock, an inactive 200-wide
 * button, a cycling button, a checkbox, a slider, and the rows of the game's key bindings.
 */
public class OptionsScreen extends class_437 {
    public OptionsScreen() {
        super(class_2561.method_43471("options.title"));
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43471("options.video"), button -> {}).method_46434(100, 40, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419()).method_46434(100, 70, 40, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("options.difficulty.lock"), button -> {}).method_46434(200, 70, 20, 20).method_46431());
        class_4185 inactive = class_4185.method_46430(class_2561.method_43471("options.controls"), button -> {}).method_46434(100, 100, 200, 20).method_46431();
        inactive.field_22763 = false;
        method_37063(inactive);
        method_37063(new class_5676<>(100, 130, 200, 20, class_2561.method_43471("options.difficulty"),
                List.of("easy", "normal", "hard"), value -> class_2561.method_43471("options.difficulty." + value)));
        method_37063(class_4286.method_54787(class_2561.method_43471("options.autoJump"), field_22787.field_1772).method_54789(100, 160).method_54794(true).method_54788());
        method_37063(new class_459(480, 40, 300, 200));
        method_37063(new class_357(100, 190, 200, 20, class_2561.method_43471("options.fov"), 0.5) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43469("options.generic_value", class_2561.method_43471("options.fov"), 30 + (int) (field_22753 * 80)));
            }

            @Override
            protected void method_25344() {
            }
        });
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        context.method_27534(field_22787.field_1772, field_22785, field_22789 / 2, 15, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
