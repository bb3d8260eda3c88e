/*
 * Registers the mod with JEI so the bearing item is listed as a catalyst for vanilla crafting
 * recipes. JEI finds this class through its annotation, identifies it by the namespaced UID and
 * then calls registerRecipeCatalysts.
 */
package com.cyvirex.waterwheelbearing.compat.jei;

import com.cyvirex.waterwheelbearing.WaterwheelbearingBlocks;
import com.cyvirex.waterwheelbearing.WaterwheelbearingRegistrate;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class WheelBearingJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID = WaterwheelbearingRegistrate.asResource("jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // A new one-item stack is built from the registered block on each call.
        registration.addRecipeCatalyst(
                new ItemStack(WaterwheelbearingBlocks.WATERWHEEL_BEARING.get()),
                RecipeTypes.CRAFTING);
    }
}
