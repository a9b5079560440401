/*
 * Builds one Config step by step. push and pop keep a stack of section names that prefixes each
 * key, while comment, translation, worldRestart and clientRestart fill a pending Context for the
 * next value only. Each define call creates a typed value, appends it and resets the Context, and
 * build registers the config with ConfigTracker.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.config.ConfigValueTypes.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ConfigBuilder {
    final Config config;
    /**
     * Each value is constructed with this builder before add replaces the context, so its
     * constructor can still see the pending metadata.
     */
    Context context = new Context();
    private final List<String> sections = new ArrayList<>();

    public ConfigBuilder(String modId, Config.ConfigType type, String name) {
        config = new Config(modId, type, name);
    }

    /**
     * Replaces, rather than extends, any earlier pending comments.
     */
    public ConfigBuilder comment(String... comments) {
        context.comments = List.of(comments);
        return this;
    }

    public ConfigBuilder translation(String translationKey) {
        context.translationKey = translationKey;
        return this;
    }

    public ConfigBuilder worldRestart() {
        context.requiresWorldRestart = true;
        return this;
    }

    public ConfigBuilder clientRestart() {
        context.requiresClientRestart = true;
        return this;
    }

    public ConfigBuilder push(String section) {
        sections.add(section);
        return this;
    }

    /**
     * With no section open, remove(-1) throws IndexOutOfBoundsException.
     */
    public ConfigBuilder pop() {
        sections.remove(sections.size() - 1);
        return this;
    }

    /**
     * Overloads are picked by the default's static type: true picks this one, 'm' the char one and
     * "Welcome" the String one.
     */
    public BooleanValue define(String key, boolean defaultValue) {
        return add(new BooleanValue(this, path(key), defaultValue));
    }

    public CharacterValue define(String key, char defaultValue) {
        return add(new CharacterValue(this, path(key), defaultValue));
    }

    public StringValue define(String key, String defaultValue) {
        return add(new StringValue(this, path(key), defaultValue));
    }

    /**
     * getDeclaringClass gives the enum type even for a constant with its own body.
     */
    public <E extends Enum<E>> EnumValue<E> defineEnum(String key, E defaultValue) {
        return add(new EnumValue<>(this, path(key), defaultValue, defaultValue.getDeclaringClass()));
    }

    public <T> ListValue<T> defineList(String key, List<T> defaultValue, Function<String, T> elementParser) {
        return add(new ListValue<>(this, path(key), defaultValue, elementParser));
    }

    /**
     * The range overloads follow the argument types too: 10, 1, 100 picks int and 1.0, 0.5, 3.0
     * picks double, while byte and short need casts.
     */
    public ByteValue defineInRange(String key, byte defaultValue, byte minValue, byte maxValue) {
        return add(new ByteValue(this, path(key), defaultValue, minValue, maxValue));
    }

    public ShortValue defineInRange(String key, short defaultValue, short minValue, short maxValue) {
        return add(new ShortValue(this, path(key), defaultValue, minValue, maxValue));
    }

    public IntegerValue defineInRange(String key, int defaultValue, int minValue, int maxValue) {
        return add(new IntegerValue(this, path(key), defaultValue, minValue, maxValue));
    }

    public LongValue defineInRange(String key, long defaultValue, long minValue, long maxValue) {
        return add(new LongValue(this, path(key), defaultValue, minValue, maxValue));
    }

    public FloatValue defineInRange(String key, float defaultValue, float minValue, float maxValue) {
        return add(new FloatValue(this, path(key), defaultValue, minValue, maxValue));
    }

    public DoubleValue defineInRange(String key, double defaultValue, double minValue, double maxValue) {
        return add(new DoubleValue(this, path(key), defaultValue, minValue, maxValue));
    }

    /**
     * Values defined after build still join this same config object. Registering it twice leaves
     * one entry, since the tracker keeps a set and Config uses identity equality.
     */
    public Config build() {
        ConfigTracker.get().register(config);
        return config;
    }

    /**
     * Copies the sections so later push or pop calls leave earlier paths alone: after push("hud"),
     * the key scale gives [hud, scale].
     */
    private List<String> path(String key) {
        List<String> path = new ArrayList<>(sections);
        path.add(key);
        return path;
    }

    /**
     * Definition order here is the order of file lines and screen rows.
     */
    private <V extends ConfigValue<?>> V add(V value) {
        config.getValues().add(value);
        context = new Context();
        return value;
    }

    static class Context {
        private List<String> comments;
        private String translationKey;
        private boolean requiresWorldRestart;
        private boolean requiresClientRestart;

        List<String> getComments() {
            return comments;
        }

        String getTranslationKey() {
            return translationKey;
        }

        boolean getRequiresWorldRestart() {
            return requiresWorldRestart;
        }

        boolean getRequiresClientRestart() {
            return requiresClientRestart;
        }
    }
}
