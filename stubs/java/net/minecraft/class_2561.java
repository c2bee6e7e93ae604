/*
 * Translations are read once and kept for the run, where the game reloads its language with its
 * resources. Each pattern goes whole to String.format, so any Java conversion works here and a bad
 * one throws, while the game accepts only %s, %n$s and %%.
 */
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's text: a literal, or a translation key with arguments, translated
 * through every assets/NAMESPACE/lang/en_us.json in the class path's folders. An unknown key is
 * shown as itself.
 */
public class class_2561 {
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;
    private final boolean literal;

    private class_2561(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0], false);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args, false);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, new Object[0], true);
    }

    public String getString() {
        String pattern = literal ? null : translations().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 ? ((class_2561) arg).getString() : arg).toArray();
        return String.format(pattern, shown);
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL url : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                        for (Path lang : (Iterable<Path>) namespaces.map(namespace -> namespace.resolve("lang/en_us.json"))::iterator) {
                            if (Files.exists(lang)) {
                                try (Reader reader = Files.newBufferedReader(lang)) {
                                    translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return translations;
    }
}
