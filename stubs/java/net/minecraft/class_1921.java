package net.minecraft;

/**
 * Stand-in for Minecraft's render layer. The stand-in game has no renderer to choose one for.
 */
public class class_1921 {
    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921();
    }
}
