/*
 * Edits the values of a set of configs as text. init adds one EditBox per value, labeled with its
 * translation key or else its key and filled with the current value, and then a Done button.
 * Closing parses each box back through its value's parser and returns to the selection screen,
 * whose background textures it reuses.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final ConfigTypeSelectionScreen parent;
    private final LinkedHashSet<Config> configs;
    /**
     * Insertion-ordered, so boxes are applied in the order they were added.
     */
    private final Map<ConfigValue<?>, EditBox> rows = new LinkedHashMap<>();

    public ConfigScreen(ConfigTypeSelectionScreen parent, Component title, LinkedHashSet<Config> configs) {
        super(title);
        this.parent = parent;
        this.configs = configs;
    }

    @Override
    protected void init() {
        // Cleared because init can run again on the same screen, and stale boxes would otherwise
        // be applied too.
        rows.clear();
        configs.forEach(config -> config.getValues().forEach(value -> {
            EditBox box = addRenderableWidget(new EditBox(Component.literal(value.hasTranslationKey() ? value.getTranslationKey() : value.getKey())));
            box.setValue(String.valueOf(value.getValue()));
            rows.put(value, box);
        }));
        // Added after all boxes, so its index in children equals the value count.
        addRenderableWidget(new Button(Component.literal("Done"), button -> onClose()));
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.blit(parent.background);
        graphics.blit(parent.listBackground);
        graphics.drawString(title);
        rows.values().forEach(box -> graphics.drawString(box.getMessage()));
        super.render(graphics);
    }

    @Override
    public void onClose() {
        rows.forEach(ConfigScreen::apply);
        minecraft.setScreen(parent);
    }

    /**
     * A parse exception is logged and that value keeps its old state, while the other boxes are
     * still applied and the screen still closes. When isSameValue reports no change, setValue is
     * skipped.
     */
    private static <T> void apply(ConfigValue<T> value, EditBox box) {
        try {
            T newValue = value.getParser().apply(box.getValue());
            if (!value.isSameValue(newValue))
                value.setValue(newValue);
        } catch (Exception e) {
            ConfigAPI.LOGGER.error("Rejected '" + box.getValue() + "' for " + value.getKey() + ": " + e.getMessage());
        }
    }
}
