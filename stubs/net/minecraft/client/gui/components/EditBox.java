// Minecraft stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    /**
     * Starts null; Minecraft's EditBox starts empty.
     */
    private String value;

    public EditBox(Component message) { super(message); }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    @Override
    public void render(GuiGraphics graphics) { graphics.drawString(Component.literal(value)); }
}
