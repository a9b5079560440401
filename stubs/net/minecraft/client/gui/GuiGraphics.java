// Minecraft stand-in: prints what it is asked to draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void blit(ResourceLocation texture) { System.out.println("[gui] texture " + texture); }

    public void drawString(Component text) { System.out.println("[gui] text " + text.getString()); }
}
