/*
 * Mod entry point: hooks setup, creative-tab and reload handlers onto their event buses, triggers
 * block and block-entity registration, and registers the common config.
 */
package com.cyvirex.waterwheelbearing;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(Waterwheelbearing.MODID)
public class Waterwheelbearing {
    public static final String MODID = "waterwheelbearing";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Waterwheelbearing(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreativeTabItems);
        // Reload listeners are added through an event on the game bus, not on the mod bus used
        // above.
        NeoForge.EVENT_BUS.addListener(this::addReloadListeners);

        WaterwheelbearingRegistrate.REGISTRATE.registerEventListeners(modEventBus);
        // Touches the block and block-entity holders so their static registrate entries are
        // created while registration is still open.
        WaterwheelbearingRegistrate.register();

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // The bearing item is placed only in the vanilla redstone blocks tab.
        if (event.getTabKey() == CreativeModeTabs.REDSTONE_BLOCKS) {
            event.accept(WaterwheelbearingBlocks.WATERWHEEL_BEARING.get());
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    private void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(WaterwheelBalance.INSTANCE);
    }
}
