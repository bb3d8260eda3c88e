/*
 * Boots the mod once, in a static initialiser, and keeps what each step hands back in public maps
 * that the tests and main read. The order is: a mod bus, both entry points, registration, common
 * and client setup, one tab event per creative tab, a data reload, then the Jade and JEI plugins.
 * The helpers set up a scene at the origin: a north-facing bearing, a plus-shaped andesite wheel
 * at z = -1, water above it and a right click. reload can be called again later to layer datapacks
 * over the compiled resources.
 */
package com.cyvirex.waterwheelbearing;

import com.cyvirex.waterwheelbearing.blockentity.WaterwheelBearingBlockEntity;
import com.cyvirex.waterwheelbearing.compat.jade.WheelBearingJadePlugin;
import com.cyvirex.waterwheelbearing.compat.jei.WheelBearingJeiPlugin;
import com.simibubi.create.content.contraptions.bearing.BearingBlock;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.api.IBlockComponentProvider;

/** Plays the host on the stand-ins of stubs/: boots the mod once for main() and the tests, then main() plays a scene. */
public class Example {
    /**
     * Passed to both entry points; the tests read its COMMON config and its config-screen
     * extension from it.
     */
    public static final ModContainer CONTAINER = new ModContainer();
    /**
     * The single RegisterEvent posted. Its entries are keyed as the registry kind, a space, then
     * the id, for example "block waterwheelbearing:wheel_bearing".
     */
    public static final RegisterEvent REGISTERED = new RegisterEvent();
    /**
     * Holds an entry for each creative tab, empty when the mod adds nothing to that tab.
     */
    public static final Map<Object, List<ItemStack>> TABS = new HashMap<>();
    /**
     * Maps each recipe type to the catalyst stack registered for it.
     */
    public static final Map<Object, ItemStack> JEI = new HashMap<>();
    /**
     * Maps each block class to the Jade provider registered for it.
     */
    public static final Map<Class<?>, IBlockComponentProvider> JADE = new HashMap<>();
    public static final BlockPos BEARING = BlockPos.ZERO;
    /**
     * Sits just above the top arm of a radius-2 wheel, whose vertical arm spans y = -2 to 2 at z =
     * -1.
     */
    public static final BlockPos ABOVE_WHEEL = new BlockPos(0, 3, -1);

    static {
        IEventBus modBus = BusBuilder.builder().build();
        new Waterwheelbearing(modBus, CONTAINER);
        new WaterwheelbearingClient(CONTAINER);
        // Registering the class lets its static event handlers receive the setup events posted
        // below.
        modBus.register(WaterwheelbearingClient.class);
        modBus.post(REGISTERED);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        // One BuildCreativeModeTabContentsEvent is posted per tab and its entries are stored, so
        // an untouched tab maps to an empty list.
        CreativeModeTabs.TABS.forEach(tab -> TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries()));
        reload();
        // Each lambda records what a plugin registers. Jade's provider is keyed by block class,
        // and JEI's catalyst stack is stored once for every recipe type it names.
        new WheelBearingJadePlugin().registerClient((provider, block) -> JADE.put(block, provider));
        new WheelBearingJeiPlugin().registerRecipeCatalysts((stack, types) -> List.of(types).forEach(type -> JEI.put(type, stack)));
    }

    // The server's reload: the listeners read the mod's data, with each datapack over it.
    public static void reload(Path... datapacks) {
        // Each call starts again from the compiled resources alone, so reload() with no arguments
        // drops any datapack an earlier call added.
        List<Path> packs = new ArrayList<>(List.of(Path.of("target/classes")));
        packs.addAll(List.of(datapacks));
        ResourceManager data = location -> {
            // Searching from the last pack down makes the last datapack win. For example, with a
            // pack given, its waterwheel_balance.json hides the shipped one, and a file it lacks
            // falls through to target/classes.
            for (int i = packs.size() - 1; i >= 0; i--) {
                Path file = packs.get(i).resolve("data/" + location.namespace() + "/" + location.path());
                if (Files.isRegularFile(file)) {
                    return Optional.of(new Resource(file));
                }
            }
            return Optional.empty();
        };
        // Each listener is cast to ResourceManagerReloadListener, so a listener of any other kind
        // would throw ClassCastException here.
        NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners().forEach(listener -> ((ResourceManagerReloadListener) listener).onResourceManagerReload(data));
    }

    public static WaterwheelBearingBlockEntity placeBearing(Level level) {
        // Flag 3 is used for every setBlock here. Facing north puts the block in front of the
        // bearing at (0, 0, -1), where buildWheel centres its wheel.
        level.setBlock(BEARING, WaterwheelbearingBlocks.WATERWHEEL_BEARING.get().defaultBlockState().setValue(BearingBlock.FACING, Direction.NORTH), 3);
        return (WaterwheelBearingBlockEntity) level.getBlockEntity(BEARING);
    }

    /**
     * Places a plus of andesite at z = -1 with arms of length radius along x and y; the centre is
     * set twice. Radius 1 gives 5 blocks and radius 2 gives 9, spanning 5 by 5.
     */
    public static void buildWheel(Level level, int radius) {
        for (int i = -radius; i <= radius; i++) {
            level.setBlock(new BlockPos(i, 0, -1), Blocks.ANDESITE.defaultBlockState(), 3);
            level.setBlock(new BlockPos(0, i, -1), Blocks.ANDESITE.defaultBlockState(), 3);
        }
    }

    public static ItemInteractionResult rightClick(Level level, Player player, ItemStack stack) {
        // Going through the block state means the bearing block's own useItemOn decides the
        // result.
        return level.getBlockState(BEARING).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(BEARING));
    }

    /**
     * Water flowing toward -x over the top arm, plus a click by a player built with true, leaves
     * the wheel running at 4 rpm in the tests. The true flag is what the tests use for a player
     * who may build.
     */
    public static WaterwheelBearingBlockEntity turningWheel(Level level) {
        WaterwheelBearingBlockEntity bearing = placeBearing(level);
        buildWheel(level, 2);
        level.setWater(ABOVE_WHEEL, new Vec3(-1, 0, 0));
        rightClick(level, new Player(level, true), ItemStack.EMPTY);
        return bearing;
    }

    public static List<String> jadeLines(BlockEntity blockEntity) {
        List<String> lines = new ArrayList<>();
        // Every provider collected in JADE writes into the same list. The block entity goes in
        // through the accessor and the config argument is null.
        JADE.values().forEach(provider -> provider.appendTooltip(line -> lines.add(line.getString()), () -> blockEntity, null));
        return lines;
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            // The optional first argument is a datapack directory, laid over the shipped data
            // before anything is printed.
            reload(Path.of(args[0]));
        }
        REGISTERED.getEntries().forEach((name, value) -> System.out.println("Registered " + name + ": " + value.getClass().getSimpleName()));
        TABS.forEach((tab, stacks) -> stacks.forEach(stack -> System.out.println("Tab " + tab + " lists the bearing")));
        JEI.forEach((type, stack) -> System.out.println("JEI catalyst of " + type + ": the bearing"));
        JADE.forEach((block, provider) -> System.out.println("Jade provider " + provider.getUid() + " on " + block.getSimpleName()));
        WaterwheelBalance balance = WaterwheelBalance.INSTANCE;
        // With the shipped data this reports 1 to 8 rpm, 512 SU for 3x1 and 4096 SU for 10x2;
        // WaterwheelbearingTest takes these four numbers as its defaults.
        System.out.println("Balance: rpm " + balance.getMinRpm() + " to " + balance.getMaxRpm() + ", capacity 3x1 "
                + balance.calculateCapacity(3, 1) + " SU, 10x2 " + balance.calculateCapacity(10, 2) + " SU");

        // A level built with false is the server side, which the block acts on.
        Level level = new Level(false);
        WaterwheelBearingBlockEntity bearing = turningWheel(level);
        // Forty ticks cover more than one lazy tick, and the flow is rescored on a lazy tick.
        for (int tick = 0; tick < 40; tick++) {
            level.tick();
        }
        System.out.println("Scene after 40 ticks: running " + bearing.isRunning() + ", speed " + bearing.getSpeed() + " rpm");
        List<Component> goggles = new ArrayList<>();
        bearing.addToGoggleTooltip(goggles, false);
        goggles.forEach(line -> System.out.println("Goggles: " + line.getString()));
        jadeLines(bearing).forEach(line -> System.out.println("Jade: " + line));
    }
}
