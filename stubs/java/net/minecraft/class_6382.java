package net.minecraft;

/**
 * Stand-in for Minecraft's narration builder. The stand-in game narrates nothing.
 */
public interface class_6382 {
}
