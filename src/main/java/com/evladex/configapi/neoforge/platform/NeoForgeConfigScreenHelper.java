/*
 * Supplies config screen textures from fixed paths in each mod's own namespace, and the logo from
 * the mod's info.
 */
package com.evladex.configapi.neoforge.platform;

import com.evladex.configapi.platform.services.IConfigScreenHelper;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public class NeoForgeConfigScreenHelper implements IConfigScreenHelper {
    @Override
    public ResourceLocation getBackgroundTexture(String modId) {
        return new ResourceLocation(modId, "textures/gui/config_background.png");
    }

    @Override
    public ResourceLocation getListBackgroundTexture(String modId) {
        return new ResourceLocation(modId, "textures/gui/config_list_background.png");
    }

    @Override
    public ResourceLocation getModLogoLocation(String modId) {
        // Null when the mod is not loaded or has no logo file; examplemod with logo.png gives
        // namespace examplemod and path logo.png.
        return ModList.get().getModContainerById(modId).flatMap(mod -> mod.getModInfo().getLogoFile())
                .map(logoFile -> new ResourceLocation(modId, logoFile)).orElse(null);
    }
}
