/*
 * Loads the first IConfigScreenHelper that ServiceLoader finds at class init; if none is found, it
 * throws.
 */
package com.evladex.configapi.platform;

import com.evladex.configapi.platform.services.IConfigScreenHelper;

import java.util.ServiceLoader;

public class Services {
    public static final IConfigScreenHelper CONFIG_SCREEN = ServiceLoader.load(IConfigScreenHelper.class).findFirst().orElseThrow();
}
