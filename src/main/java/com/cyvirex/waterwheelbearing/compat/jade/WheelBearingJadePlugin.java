/*
 * Hooks the bearing into Jade's client tooltips: Jade finds this class through its annotation and
 * calls registerClient, which ties the single shared provider instance to the bearing block class.
 */
package com.cyvirex.waterwheelbearing.compat.jade;

import com.cyvirex.waterwheelbearing.block.WaterwheelBearingBlock;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade plugin — registra il provider per WaterwheelBearingBlock.
 */
@WailaPlugin
public class WheelBearingJadePlugin implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(WheelBearingJadeProvider.INSTANCE,
                WaterwheelBearingBlock.class);
    }
}
