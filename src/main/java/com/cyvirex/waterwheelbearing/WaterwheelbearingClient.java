/*
 * Client-only mod entry that exposes NeoForge's generic configuration screen for the mod's config.
 */
package com.cyvirex.waterwheelbearing;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = Waterwheelbearing.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = Waterwheelbearing.MODID, value = Dist.CLIENT)
public class WaterwheelbearingClient {
    public WaterwheelbearingClient(ModContainer container) {
        // Supplies ConfigurationScreen as the factory, so the config spec is editable from the
        // mods list.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
