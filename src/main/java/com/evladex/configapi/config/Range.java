package com.evladex.configapi.config;

/**
 * Immutable min and max pair; nothing checks their order.
 */
public record Range<T>(T getMinValue, T getMaxValue) {
}
