// Stand-in for FML.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Has no runtime retention, unlike FML's, so reflection cannot read it.
 */
public @interface EventBusSubscriber {
    String modid() default "";
    Dist[] value() default { };
}
