/*
 * Client entry point that registers a key binding, default key P, and loads the shared Config at
 * startup. After each client tick it polls that binding and, on each loop pass, hands a new
 * ConfigScreen built with null to client.method_1507.
 */
package org.alneza.custombutton.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class CustomButtonMod implements ClientModInitializer {
    public static final class_304 OPEN_CONFIG_KEY =
            KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.custombutton.open_config",
                    class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_P,
                    "category.custombutton"
            ));

    @Override
    public void onInitializeClient() {
        // Loads the file now rather than on first use, so read or parse errors are printed at
        // startup.
        Config.getInstance();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (OPEN_CONFIG_KEY.method_1436()) {
                client.method_1507(new ConfigScreen(null));
            }
        });

    }
}
