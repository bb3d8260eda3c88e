// Stand-in for Create, with Registrate's block and block entity builders folded in.
package com.simibubi.create.foundation.data;

import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.*;
import java.util.stream.Collectors;
import com.tterrag.registrate.util.entry.*;
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public class CreateRegistrate {
    private final String modid;
    private final List<RegistryEntry<?>> entries = new ArrayList<>();
    private CreateRegistrate(String modid) { this.modid = modid; }
    public static CreateRegistrate create(String modid) { return new CreateRegistrate(modid); }
    // This host lists items only in the tabs that the mod fills itself.
    public CreateRegistrate defaultCreativeTab(ResourceKey<CreativeModeTab> tab) { return this; }
    public CreateRegistrate registerEventListeners(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.register(event)));
        return this;
    }
    public <T extends Block> BlockBuilder<T> block(String name, Function<Properties, T> factory) { return new BlockBuilder<>(name, factory); }
    public <T extends BlockEntity> BlockEntityBuilder<T> blockEntity(String name, BlockEntityFactory<T> factory) { return new BlockEntityBuilder<>(name, factory); }
    private <E extends RegistryEntry<?>> E queue(E entry) { entries.add(entry); return entry; }
    public interface BlockEntityFactory<T extends BlockEntity> { T create(BlockEntityType<T> type, BlockPos pos, BlockState state); }

    public class BlockBuilder<T extends Block> {
        private final ResourceLocation id;
        private final Function<Properties, T> factory;
        private Supplier<Properties> properties = Properties::of;
        private boolean item;
        BlockBuilder(String name, Function<Properties, T> factory) { id = ResourceLocation.fromNamespaceAndPath(modid, name); this.factory = factory; }
        public BlockBuilder<T> initialProperties(Supplier<? extends Block> block) { properties = () -> Properties.ofFullCopy(block.get()); return this; }
        public BlockBuilder<T> properties(UnaryOperator<Properties> change) {
            Supplier<Properties> before = properties;
            properties = () -> change.apply(before.get());
            return this;
        }
        // Block states are written by data generation, which this host does not run.
        public BlockBuilder<T> blockstate(BiConsumer<?, ?> generator) { return this; }
        /**
         * Registrate's item() opens a separate item builder whose build() returns to the block
         * builder; here it only sets a flag, and build() does nothing.
         */
        public BlockBuilder<T> item() { item = true; return this; }
        public BlockBuilder<T> build() { return this; }
        public BlockEntry<T> register() {
            BlockEntry<T> entry = queue(new BlockEntry<>(id, () -> factory.apply(properties.get())));
            if (item) { queue(new RegistryEntry<>("item", id, () -> new BlockItem(entry.get()))); }
            return entry;
        }
    }

    public class BlockEntityBuilder<T extends BlockEntity> {
        private final ResourceLocation id;
        private final BlockEntityFactory<T> factory;
        private Supplier<? extends Block>[] validBlocks;
        private Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual = () -> null;
        private Supplier<Function<Object, ?>> renderer = () -> null;
        BlockEntityBuilder(String name, BlockEntityFactory<T> factory) { id = ResourceLocation.fromNamespaceAndPath(modid, name); this.factory = factory; }
        public BlockEntityBuilder<T> visual(Supplier<SimpleBlockEntityVisualizer.Factory<T>> visual) { this.visual = visual; return this; }
        @SafeVarargs public final BlockEntityBuilder<T> validBlocks(Supplier<? extends Block>... blocks) { validBlocks = blocks; return this; }
        public BlockEntityBuilder<T> renderer(Supplier<Function<Object, ?>> renderer) { this.renderer = renderer; return this; }
        public BlockEntityEntry<T> register() {
            return queue(new BlockEntityEntry<>(id, () -> {
                Set<Block> blocks = Arrays.stream(validBlocks).map(Supplier::get).collect(Collectors.toSet());
                AtomicReference<BlockEntityType<T>> type = new AtomicReference<>();
                type.set(new BlockEntityType<>((pos, state) -> factory.create(type.get(), pos, state), blocks));
                // Registrate and Create attach renderers and visuals through client-side
                // registration, not by storing them on the type as done here.
                type.get().visual = visual.get();
                type.get().renderer = renderer.get();
                return type.get();
            }));
        }
    }
}
