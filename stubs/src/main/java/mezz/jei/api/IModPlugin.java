// Stand-in for JEI.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();
    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) { }
}
