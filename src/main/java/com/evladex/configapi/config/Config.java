/*
 * Keeps one named file of values for a mod and config type, stored as lines of dotted path = value
 * with "# " comment lines. load parses the file if it exists, corrects out-of-range numbers and
 * rewrites the file. serialize writes only the defined values, and deserialize applies text to
 * them.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;
import com.evladex.configapi.config.ConfigValueTypes.NumberValue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Config {
    public enum ConfigType {
        CLIENT, COMMON, SERVER
    }

    private final String modId;
    private final ConfigType type;
    private final String name;
    private final List<ConfigValue<?>> values = new ArrayList<>();
    /**
     * Set by load; save needs it, so load must run before the first save.
     */
    private Path file;

    public Config(String modId, ConfigType type, String name) {
        this.modId = modId;
        this.type = type;
        this.name = name;
    }

    public String getModId() {
        return modId;
    }

    public ConfigType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public void load(Path folder) {
        file = folder.resolve(name + ".cfg");
        try {
            // A missing file is not an error: values keep their defaults and save below creates
            // the file.
            if (Files.exists(file))
                deserialize(Files.readString(file));
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Failed to read " + file, e);
        }
        // Runs after parsing so file values are checked too; the test expects hud.scale 9, with
        // range 0.5 to 3.0, to end as 3.0.
        for (ConfigValue<?> value : values) {
            if (value instanceof NumberValue<?> number)
                putInRange(number);
        }
        save();
    }

    private static <T extends Number & Comparable<? super T>> void putInRange(NumberValue<T> value) {
        if (!value.isInRange(value.getValue()))
            value.correctValue(value.getValue());
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, serialize());
        } catch (IOException e) {
            ConfigAPI.LOGGER.error("Failed to write " + file, e);
        }
    }

    public String serialize() {
        StringBuilder text = new StringBuilder();
        for (ConfigValue<?> value : values) {
            if (value.hasComments())
                value.getComments().forEach(comment -> text.append("# ").append(comment).append('\n'));
            // Lines follow definition order, and values are written with String.valueOf, so a
            // double prints as 3.0.
            text.append(String.join(".", value.getPath())).append(" = ").append(value.getValue()).append('\n');
        }
        return text.toString();
    }

    public void deserialize(String text) {
        // Splits at the first '=', so "hud.scale = 9" gives the key hud.scale and the text 9. A
        // line without '=' or with an undefined key is only logged, and that key is gone after the
        // next save.
        for (String line : text.lines().map(String::trim).toList()) {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            int split = line.indexOf('=');
            String key = split < 0 ? line : line.substring(0, split).trim();
            ConfigValue<?> value = values.stream().filter(v -> String.join(".", v.getPath()).equals(key)).findFirst().orElse(null);
            if (split < 0 || value == null)
                ConfigAPI.LOGGER.warn("Unknown key '" + key + "' in " + name);
            else
                value.loadValueFromString(line.substring(split + 1).trim());
        }
    }
}
