/*
 * Lets the user pick a config type for one mod. init adds a button for each type in the given map,
 * each opening a ConfigScreen over that type's configs and titled with the type name, and then a
 * Done button that returns to the parent screen.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.config.Config;

import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigTypeSelectionScreen extends Screen {
    private final Screen parent;
    /**
     * Package-private so ConfigScreen can draw the same backgrounds.
     */
    final ResourceLocation background;
    final ResourceLocation listBackground;
    private final ResourceLocation logo;
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;

    public ConfigTypeSelectionScreen(Screen parent, ResourceLocation background, ResourceLocation listBackground, ResourceLocation logo, Component title, Map<Config.ConfigType, LinkedHashSet<Config>> configs) {
        super(title);
        this.parent = parent;
        this.background = background;
        this.listBackground = listBackground;
        this.logo = logo;
        this.configs = configs;
    }

    @Override
    protected void init() {
        // Button order follows the map's iteration order; for an EnumMap that is CLIENT, COMMON,
        // SERVER, skipping absent types.
        configs.forEach((type, typeConfigs) -> addRenderableWidget(new Button(Component.literal(type.name()),
                button -> minecraft.setScreen(new ConfigScreen(this, button.getMessage(), typeConfigs)))));
        addRenderableWidget(new Button(Component.literal("Done"), button -> onClose()));
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.blit(background);
        // A null logo, as for a mod without a logo file, is not drawn.
        if (logo != null)
            graphics.blit(logo);
        graphics.drawString(title);
        super.render(graphics);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
