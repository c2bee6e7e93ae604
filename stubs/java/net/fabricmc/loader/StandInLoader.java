package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, boots the real Mixin
 * so that the mods' mixins are applied to classes as they load, and calls the client entrypoints.
 * It names no game class, so booting loads none of them before Mixin is ready.
 */
public final class StandInLoader {
    private static boolean booted;

    private StandInLoader() {}

    /**
     * Must run before any game or mod class is loaded.
     */
    public static synchronized void boot() throws Exception {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        for (String config : modEntries("mixins")) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")) {
                    return null;
                }
                return MixinServiceStandIn.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            }
        });
    }

    /**
     * Creates each class named under entrypoints.client and calls its onInitializeClient.
     */
    public static void initializeClients() throws Exception {
        for (String name : modEntries("client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /**
     * The strings listed under the key "mixins" at the top of each fabric.mod.json, or under
     * "entrypoints" for any other key.
     */
    private static List<String> modEntries(String key) throws IOException {
        List<String> entries = new ArrayList<>();
        for (URL url : Collections.list(StandInLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject holder = key.equals("mixins") ? mod : mod.getAsJsonObject("entrypoints");
                if (holder != null && holder.has(key)) {
                    for (JsonElement entry : holder.getAsJsonArray(key)) {
                        entries.add(entry.getAsString());
                    }
                }
            }
        }
        return entries;
    }
}
