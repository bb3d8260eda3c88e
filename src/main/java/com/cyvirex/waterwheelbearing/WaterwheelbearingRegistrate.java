/*
 * Owns the single CreateRegistrate shared by the block and block-entity holders, plus a helper for
 * building resource locations in the mod's namespace.
 */
package com.cyvirex.waterwheelbearing;

import com.simibubi.create.foundation.data.CreateRegistrate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class WaterwheelbearingRegistrate {
    public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(Waterwheelbearing.MODID)
            .defaultCreativeTab((ResourceKey<CreativeModeTab>) null);

    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(Waterwheelbearing.MODID, path);
    }

    /**
     * Blocks go first because the block entity's valid-block list refers to the block entry.
     */
    public static void register() {
        WaterwheelbearingBlocks.register();
        WaterwheelbearingBlockEntities.register();
    }
}
