// Stand-in for Create.
package com.simibubi.create.foundation.data;

import java.util.function.BiConsumer;

public class BlockStateGen {
    /**
     * A no-op here; Create's version writes directional block-state models.
     */
    public static BiConsumer<Object, Object> directionalBlockProvider(boolean customItem) {
        return (context, provider) -> { };
    }
}
