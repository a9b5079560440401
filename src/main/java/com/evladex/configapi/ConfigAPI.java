/*
 * Holds the mod id and an SLF4J logger named after it, which other classes share.
 */
package com.evladex.configapi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigAPI {
    public static final String MOD_ID = "configapi";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        LOGGER.info("Initializing {}", MOD_ID);
    }
}
