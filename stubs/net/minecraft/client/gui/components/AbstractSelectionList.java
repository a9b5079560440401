// Minecraft stand-in.
package net.minecraft.client.gui.components;

/**
 * Empty, unlike Minecraft's.
 */
public abstract class AbstractSelectionList {}
