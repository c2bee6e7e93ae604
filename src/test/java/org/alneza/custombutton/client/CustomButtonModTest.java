/*
 * Checks what the mod's client start left behind, before other tests change it: the P binding
 * registered in its own category, a config folder in the run directory, and the width 120 read
 * from the file written before the client was made. It then checks that the config screen opens
 * only on a tick that follows a P press.
 */
package org.alneza.custombutton.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.minecraft.class_304;
import net.minecraft.class_310;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Runs first, as the start comes first: the other tests change the config that it reads.
 */
@Order(1)
class CustomButtonModTest {
    @Test
    void startRegistersTheKeyBindingAndReadsTheConfigFromTheRunDirectory() {
        class_304 binding = CustomButtonMod.OPEN_CONFIG_KEY;
        assertTrue(class_304.ALL.contains(binding));
        assertEquals(GLFW.GLFW_KEY_P, binding.getCode());
        assertEquals("category.custombutton", binding.getCategory());
        assertTrue(new File(class_310.method_1551().field_1697, "config").isDirectory());
        assertEquals(120, Config.getInstance().getMinButtonWidth());
    }

    @Test
    void pThenATickOpensTheConfigScreenAndATickAloneOpensNothing() {
        class_310 client = class_310.method_1551();
        client.method_1507(null);
        client.tick();
        assertNull(client.currentScreen);

        client.keyPressed(GLFW.GLFW_KEY_P);
        client.tick();
        assertInstanceOf(ConfigScreen.class, client.currentScreen);
        // Clears the screen so that later tests start with none.
        client.method_1507(null);
    }
}
