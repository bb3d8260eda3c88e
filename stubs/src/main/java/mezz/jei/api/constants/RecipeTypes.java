// Stand-in for JEI.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;

public class RecipeTypes { public static final RecipeType<?> CRAFTING = new RecipeType<>(ResourceLocation.fromNamespaceAndPath("minecraft", "crafting")); }
