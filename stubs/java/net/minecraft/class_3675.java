package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Stand-in for Minecraft's input utilities: the input type, and GLFW's key names. The names are
 * read from the GLFW_KEY_ constants in GLFW's class file, as initialising that class would load
 * native libraries that a stand-in game has no use for.
 */
public class class_3675 {
    private static final Map<String, Integer> KEY_CODES = new HashMap<>();

    static {
        try (InputStream in = class_3675.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                    if (name.startsWith("GLFW_KEY_") && value instanceof Integer) {
                        KEY_CODES.put(name.substring("GLFW_KEY_".length()), (Integer) value);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum class_307 {
        field_1668
    }

    /**
     * The code of a GLFW key name such as P or ESCAPE, or -1 for an unknown name.
     */
    public static int keyCode(String name) {
        return KEY_CODES.getOrDefault(name, -1);
    }

    public static String keyName(int code) {
        return KEY_CODES.entrySet().stream().filter(key -> key.getValue() == code).map(Map.Entry::getKey).findFirst().orElse("");
    }
}
