package net.minecraft;

/**
 * Stand-in for Minecraft's math helper.
 */
public class class_3532 {
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
