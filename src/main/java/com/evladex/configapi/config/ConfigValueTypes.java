/*
 * Defines typed config entries that each hold a path, a default, a current value and a parser from
 * text, plus metadata copied from the builder's context when the entry is created. Text given to
 * loadValueFromString is parsed and stored without saving, while setValue stores the value and
 * then calls the owning Config's save. The subclasses supply the parser for their type;
 * NumberValue also keeps an inclusive range and clamps values given to setValue before they are
 * stored and saved. A parse failure is logged and leaves the previous value in place.
 */
package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ConfigValueTypes {
    /**
     * The value starts at defaultValue and changes only through setValue, setValueWithoutSave,
     * loadValueFromString and setToDefault.
     */
    public static class ConfigValue<T> {
        private final ConfigBuilder builder;
        /**
         * A sequence of section names that ends with this entry's key.
         */
        private final List<String> path;
        private final T defaultValue;
        private T value;
        private final List<String> comments;
        private final String translationKey;
        private final boolean requiresWorldRestart;
        private final boolean requiresClientRestart;
        private final Function<String, T> parser;
        private final Config config;

        public ConfigValue(ConfigBuilder builder, List<String> path, T defaultValue, Function<String, T> parser) {
            this.builder = builder;
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
            // Comments, translation key and restart flags are read from builder.context at this
            // moment, so they must be set on the context before this entry is constructed.
            this.comments = builder.context.getComments();
            this.translationKey = builder.context.getTranslationKey();
            this.requiresWorldRestart = builder.context.getRequiresWorldRestart();
            this.requiresClientRestart = builder.context.getRequiresClientRestart();
            this.parser = parser;
            this.config = builder.config;
        }

        public boolean hasComments() {
            return comments != null && !comments.isEmpty();
        }

        public boolean hasTranslationKey() {
            return translationKey != null && !translationKey.isEmpty();
        }

        public boolean isSameValue(T checkValue) {
            // Calls equals on the current value, so a null current value throws
            // NullPointerException.
            return value.equals(checkValue);
        }

        public boolean isDefaultValue() {
            return getValue().equals(getDefaultValue());
        }

        public ConfigBuilder getBuilder() {
            return builder;
        }

        public List<String> getPath() {
            // Returns a copy, so callers can change the list without affecting the stored path.
            return new ArrayList<>(path);
        }

        public String getKey() {
            // For example, path ["general", "maxCount"] gives "maxCount"; an empty path throws
            // IndexOutOfBoundsException.
            return path.get(path.size() - 1);
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public T getValue() {
            return value;
        }

        public List<String> getComments() {
            // Returns the stored list itself, not a copy as getPath does.
            return comments;
        }

        public String getComment() {
            // Joins the lines with newlines, so ["a", "b"] gives "a\nb"; check hasComments first,
            // because a null list makes String.join throw.
            return String.join("\n", comments);
        }

        public String getTranslationKey() {
            return translationKey;
        }

        public boolean getRequiresWorldRestart() {
            return requiresWorldRestart;
        }

        public boolean getRequiresClientRestart() {
            return requiresClientRestart;
        }

        public Function<String, T> getParser() {
            return parser;
        }

        public Config getConfig() {
            return config;
        }

        public void setValue(T newValue) {
            try {
                // The field is assigned before saving, so if save throws, the error is logged and
                // the new value stays in memory.
                this.value = newValue;
                config.save();
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Illegal value: '" + newValue + "', for key: " + getKey(), e);
            }
        }

        public void setValueWithoutSave(T newValue) {
            try {
                this.value = newValue;
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Illegal value: '" + newValue + "', for key: " + getKey());
            }
        }

        public void loadValueFromString(String valueAsString) {
            try {
                // Parsing happens before the assignment, so a parser exception leaves the old
                // value and is only logged; the result is not saved and, for NumberValue, not
                // clamped, because setValueWithoutSave is not overridden.
                setValueWithoutSave(parser.apply(valueAsString));
            } catch (Exception e) {
                ConfigAPI.LOGGER.error("Failed to load value", e);
            }
        }

        public void setToDefault() {
            // Restores the default without saving and, for NumberValue, without range correction.
            this.value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        public BooleanValue(ConfigBuilder builder, List<String> path, Boolean defaultValue) {
            super(builder, path, defaultValue, Boolean::parseBoolean);
        }
    }

    public static class CharacterValue extends ConfigValue<Character> {
        public CharacterValue(ConfigBuilder builder, List<String> path, Character defaultValue) {
            super(builder, path, defaultValue, s -> {
                // Strings of two or more characters are rejected here; an empty string fails at
                // charAt(0) instead, and loadValueFromString logs either failure.
                if (s.length() >= 2) throw new IllegalArgumentException("Input String must be exactly one character long");
                return s.charAt(0);
            });
        }
    }

    public static class StringValue extends ConfigValue<String> {
        public StringValue(ConfigBuilder builder, List<String> path, String defaultValue) {
            // The text is stored unchanged, so any input is accepted.
            super(builder, path, defaultValue, String::valueOf);
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        private final Class<E> enumClass;

        public EnumValue(ConfigBuilder builder, List<String> path, E defaultValue, Class<E> enumClass) {
            // Enum.valueOf matches constant names exactly, case included, so "red" does not match
            // RED and throws IllegalArgumentException.
            super(builder, path, defaultValue, s -> Enum.valueOf(enumClass, s));
            this.enumClass = enumClass;
        }

        public Class<E> getEnumClass() {
            return enumClass;
        }

        public E[] getValues() {
            // Returns the constants in declaration order.
            return enumClass.getEnumConstants();
        }
    }

    public static class ListValue<T> extends ConfigValue<List<T>> {
        public ListValue(ConfigBuilder builder, List<String> path, List<T> defaultValue, Function<String, T> elementParser) {
            // A null default becomes an empty list, and a non-null one is copied, so later changes
            // to the caller's list don't reach this entry.
            super(builder, path, defaultValue != null ? new ArrayList<>(defaultValue) : new ArrayList<>(), s -> {
                // For example, "[1, 2, 3]" loses one bracket at each end, giving "1, 2, 3", which
                // splits into "1", "2" and "3" before elementParser converts each one.
                if (s.startsWith("["))
                    s = s.substring(1);
                if (s.endsWith("]"))
                    s = s.substring(0, s.length() - 1);
                // Elements must be separated by exactly ", ". "1,2" stays one element, and "[]"
                // is the empty list.
                if (s.isBlank())
                    return new ArrayList<>();
                // Only the whole string is trimmed, so in "a ,  b" the pieces "a " and " b" reach
                // elementParser with their spaces.
                return Arrays.stream(s.trim().split(", "))
                        .map(elementParser)
                        .collect(Collectors.toList());
            });
        }

        public T getValueAtIndex(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
            return getValue().get(index);
        }
    }

    public static class NumberValue<T extends Number & Comparable<? super T>> extends ConfigValue<T> {
        /**
         * Not final, because setRange replaces it.
         */
        private Range<T> range;

        public NumberValue(ConfigBuilder builder, List<String> path, T defaultValue, Range<T> range, Function<String, T> parser) {
            super(builder, path, defaultValue, parser);
            this.range = range;
        }

        public Range<T> getRange() {
            return range;
        }

        public void setRange(T minValue, T maxValue) {
            // Equal bounds are allowed and pin the value to one number; the current value is not
            // re-clamped to the new range.
            if (minValue.compareTo(maxValue) > 0)
                throw new IllegalArgumentException(String.format("The minValue %s cannot be greater than the maxValue %s or the maxValue %s cannot be less than the minValue %s", minValue, maxValue, maxValue, minValue));
            this.range = new Range<>(minValue, maxValue);
        }

        public boolean isInRange(T value) {
            // Both bounds are inclusive: with range 1 to 5, both 1 and 5 count as in range.
            return value.compareTo(range.getMinValue()) >= 0 && value.compareTo(range.getMaxValue()) <= 0;
        }

        @Override
        public void setValue(T newValue) {
            // Routes setValue through clamping, which then saves via ConfigValue.setValue.
            correctValue(newValue);
        }

        public void correctValue(T value) {
            // With range 0 to 10, 15 logs a warning and stores and saves 10, -3 stores 0, and 7 is
            // stored unchanged.
            if (value.compareTo(range.getMinValue()) < 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + getKey() + "' is below the minimum value " + range.getMinValue() + ", set it to the minimum value: " + range.getMinValue());
                super.setValue(range.getMinValue());
            } else if (value.compareTo(range.getMaxValue()) > 0) {
                ConfigAPI.LOGGER.warn("The value " + value + " of '" + getKey() + "' is above the maximum value " + range.getMaxValue() + ", set it to the maximum value: " + range.getMaxValue());
                super.setValue(range.getMaxValue());
            } else {
                super.setValue(value);
            }
        }
    }

    public static class ByteValue extends NumberValue<Byte> {
        public ByteValue(ConfigBuilder builder, List<String> path, Byte defaultValue, byte minValue, byte maxValue) {
            // The byte bounds are boxed to Byte for Range; text outside the byte range, such as
            // "200", makes parseByte throw, and loadValueFromString logs that instead of clamping.
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Byte::parseByte);
        }
    }

    public static class ShortValue extends NumberValue<Short> {
        public ShortValue(ConfigBuilder builder, List<String> path, Short defaultValue, short minValue, short maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Short::parseShort);
        }
    }

    public static class IntegerValue extends NumberValue<Integer> {
        public IntegerValue(ConfigBuilder builder, List<String> path, Integer defaultValue, int minValue, int maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Integer::parseInt);
        }
    }

    public static class LongValue extends NumberValue<Long> {
        public LongValue(ConfigBuilder builder, List<String> path, Long defaultValue, long minValue, long maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Long::parseLong);
        }
    }

    /**
     * Float.compareTo, like Double.compareTo in DoubleValue, orders NaN above every other value,
     * so a NaN passed to setValue is clamped to the maximum.
     */
    public static class FloatValue extends NumberValue<Float> {
        public FloatValue(ConfigBuilder builder, List<String> path, Float defaultValue, float minValue, float maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Float::parseFloat);
        }
    }

    public static class DoubleValue extends NumberValue<Double> {
        public DoubleValue(ConfigBuilder builder, List<String> path, Double defaultValue, double minValue, double maxValue) {
            super(builder, path, defaultValue, new Range<>(minValue, maxValue), Double::parseDouble);
        }
    }
}
