package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's key binding: it counts the presses of its key, and method_1436 reports
 * each press once.
 */
public class class_304 {
    /**
     * The game's key bindings, a couple of its own first; Fabric API's helper adds the mods'
     * bindings here.
     */
    public static final List<class_304> ALL = new ArrayList<>(List.of(
            new class_304("key.jump", class_3675.class_307.field_1668, class_3675.keyCode("SPACE"), "key.categories.movement"),
            new class_304("key.spectatorOutlines", class_3675.class_307.field_1668, class_3675.keyCode("H"), "key.categories.misc")));

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    static void press(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public int getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }
}
