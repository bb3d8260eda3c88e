/*
 * Defines the mod's common config spec with one integer setting, baseStressCapacity, limited to 1
 * through 1,000,000 and defaulting to 256.
 */
package com.cyvirex.waterwheelbearing;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue BASE_STRESS_CAPACITY = BUILDER
            .comment("Legacy setting kept for old config compatibility.")
            .comment("Waterwheel balance is now datapack-driven via data/waterwheelbearing/waterwheel_balance.json.")
            .comment("This value is not used by the default balance formula.")
            .defineInRange("baseStressCapacity", 256, 1, 1_000_000);

    /**
     * Built after the value is defined on the shared builder, because static fields initialise in
     * order; Waterwheelbearing registers it as the COMMON config.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
