/*
 * Platform lookup, by mod id, of a config screen's two backgrounds and the mod logo.
 */
package com.evladex.configapi.platform.services;

import net.minecraft.resources.ResourceLocation;

public interface IConfigScreenHelper {
    ResourceLocation getBackgroundTexture(String modId);

    ResourceLocation getListBackgroundTexture(String modId);

    ResourceLocation getModLogoLocation(String modId);
}
