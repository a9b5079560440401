/*
 * Declares a mixin on AbstractSelectionList that adds no members.
 */
package com.evladex.configapi.mixin.client;

import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractSelectionList.class)
public class AbstractSelectionListMixin {
}
