// Minecraft stand-in.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Consumer<Button> onPress;

    public Button(Component message, Consumer<Button> onPress) {
        super(message);
        this.onPress = onPress;
    }

    public void onPress() { onPress.accept(this); }

    /**
     * Draws only the label, no button sprite.
     */
    @Override
    public void render(GuiGraphics graphics) { graphics.drawString(message); }
}
