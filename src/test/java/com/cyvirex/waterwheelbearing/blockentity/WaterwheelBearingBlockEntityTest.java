/*
 * Drives the bearing block entity through a server-side Level. Each test gets a fresh north-facing
 * bearing at the origin, builds andesite wheels in front of it, adds water, then clicks or powers
 * the bearing. It then checks assembly, speed, stress capacity, goggle and Jade lines, saved data
 * and angle. The expected speeds come from the direction of the water's flow across the wheel and
 * from the rpm chosen on the value board. Several checks count ticks, because a changed flow is
 * only rescored on the lazy tick, which here falls every 20 ticks.
 */
package com.cyvirex.waterwheelbearing.blockentity;

import static com.cyvirex.waterwheelbearing.Example.ABOVE_WHEEL;
import static com.cyvirex.waterwheelbearing.Example.rightClick;
import static net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
import static net.minecraft.world.ItemInteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import com.cyvirex.waterwheelbearing.*;
import com.cyvirex.waterwheelbearing.block.WaterwheelBearingBlock;
import com.cyvirex.waterwheelbearing.compat.jade.WheelBearingJadeProvider;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WaterwheelBearingBlockEntityTest {
    private final Level level = new Level(false);
    private final Player player = new Player(level, true);
    /**
     * JUnit makes a new instance for each test, so every test starts from an empty level with only
     * this bearing in it.
     */
    private final WaterwheelBearingBlockEntity bearing = Example.placeBearing(level);

    private void set(int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    private ItemInteractionResult click() {
        return rightClick(level, player, ItemStack.EMPTY);
    }

    private boolean wheelInPlace() {
        // (1, 0, -1) is the right arm of any wheel buildWheel makes. Andesite there means the
        // wheel is in the world; air means it was lifted into a contraption.
        return level.getBlockState(new BlockPos(1, 0, -1)).getBlock() == Blocks.ANDESITE;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    private static ValueSettingsBehaviour rpmBoard(WaterwheelBearingBlockEntity bearing) {
        // The board is the first ValueSettingsBehaviour in the bearing's behaviour list.
        return (ValueSettingsBehaviour) bearing.getAllBehaviours().stream().filter(ValueSettingsBehaviour.class::isInstance).findFirst().orElseThrow();
    }

    private static CompoundTag saved(WaterwheelBearingBlockEntity bearing) {
        CompoundTag tag = new CompoundTag();
        // clientPacket false writes the state as a save rather than a packet; the registries are
        // not needed here.
        bearing.write(tag, null, false);
        return tag;
    }

    private void chooseRpm(WaterwheelBearingBlockEntity bearing, int rpm) {
        // Row 0 and value rpm - 1, so board values 0 to 7 stand for 1 to 8 rpm. For example, 6 rpm
        // is value 5.
        rpmBoard(bearing).setValueSettings(player, new ValueSettings(0, rpm - 1), false);
    }

    @Test
    void anEmptyHandLiftsTheWheelIntoAContraptionAndPutsItBack() {
        Example.buildWheel(level, 1);
        assertEquals(SUCCESS, click());
        assertTrue(bearing.isRunning() && !wheelInPlace());
        // The contraption entity must be the level's only entity.
        assertEquals(List.of(bearing.getMovedContraption()), level.entities);
        // A radius-1 plus has five blocks.
        assertEquals(5, bearing.getMovedContraption().getContraption().getBlocks().size());
        click();
        assertTrue(!bearing.isRunning() && wheelInPlace() && level.entities.isEmpty());
    }

    @Test
    void anItemSneakingAPlayerWhoMayNotBuildOrTheClientAssembleNothing() {
        Example.buildWheel(level, 1);
        // The player holds the bearing's own block as an item.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, rightClick(level, player, new ItemStack(bearing.getBlockState().getBlock())));
        // A player built with false is one who may not build.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, rightClick(level, new Player(level, false), ItemStack.EMPTY));
        Level client = new Level(true);
        var clientBearing = Example.placeBearing(client);
        Example.buildWheel(client, 1);
        // The client answers SUCCESS, yet its bearing stays idle, as the last assertion shows.
        assertEquals(SUCCESS, rightClick(client, player, ItemStack.EMPTY));
        player.setShiftKeyDown(true);
        // Sneaking is set last so it does not affect the client click above.
        assertEquals(PASS_TO_DEFAULT_BLOCK_INTERACTION, click());
        assertFalse(bearing.isRunning() || clientBearing.isRunning());
    }

    @Test
    void aNonSolidOrUnbreakableBlockRefusesAssemblyAndNothingInFrontDoesNothing() {
        // With nothing in front, the bearing stays idle and records no assembly exception.
        click();
        assertFalse(bearing.isRunning());
        assertNull(bearing.getLastAssemblyException());
        Example.buildWheel(level, 1);
        set(0, 2, -1, Blocks.TORCH);
        click();
        assertNotNull(bearing.getLastAssemblyException());
        set(0, 2, -1, Blocks.BEDROCK);
        // Bedrock is refused as well, and the rest of the wheel is left in place with no
        // contraption entity spawned.
        click();
        assertTrue(!bearing.isRunning() && wheelInPlace() && level.entities.isEmpty());
    }

    @Test
    void aRisingSignalTogglesTheBearingAndASteadyOrFallingOneIsOnlyRecorded() {
        Example.buildWheel(level, 1);
        set(0, 0, 1, Blocks.REDSTONE_BLOCK);
        // The redstone block at (0, 0, 1) is behind the bearing. Placing it is a rising edge, so
        // the bearing assembles and the signal is stored.
        assertTrue(bearing.isRunning() && bearing.wasRedstoneSignalPowered());
        set(0, 1, 0, Blocks.ANDESITE);
        set(0, 0, 1, Blocks.AIR);
        assertTrue(bearing.isRunning() && !bearing.wasRedstoneSignalPowered());
        set(0, 0, 1, Blocks.REDSTONE_BLOCK);
        // Powering again is a new rising edge, so the bearing disassembles and the wheel is back
        // in the world.
        assertTrue(!bearing.isRunning() && wheelInPlace());
    }

    @Test
    void waterAcrossTheWheelTurnsItAtTheRpmWithTheFlowsSignRescoredOnTheLazyTick() {
        var bearing = Example.turningWheel(level);
        // The default board value 3 means 4 rpm, and flow toward -x over the top arm turns the
        // wheel in the positive direction.
        assertEquals(4f, bearing.getSpeed());
        level.setWater(ABOVE_WHEEL, new Vec3(1, 0, 0));
        // Reversing the flow changes nothing for 19 ticks; the 20th tick is the lazy tick, and it
        // flips the sign to -4.
        tick(19);
        assertEquals(4f, bearing.getSpeed());
        tick(1);
        assertEquals(-4f, bearing.getSpeed());
        // A flow along the axis scores zero speed, and so does (-1, 2, 0) below.
        level.setWater(ABOVE_WHEEL, new Vec3(0, 0, -1));
        tick(20);
        assertEquals(0f, bearing.getSpeed());
        level.setWater(ABOVE_WHEEL, new Vec3(-1, 2, 0));
        tick(20);
        assertEquals(0f, bearing.getSpeed());
    }

    @Test
    void waterOnTheAxisBesideOffAxisBlocksUsesTheCentralFallback() {
        Example.buildWheel(level, 1);
        set(1, 0, -2, Blocks.ANDESITE);
        // The water sits on the axis behind the wheel's centre, flowing down. With one extra block
        // beside it at x = 1, the wheel turns at -4.
        level.setWater(new BlockPos(0, 0, -2), new Vec3(0, -1, 0));
        click();
        assertEquals(-4f, bearing.getSpeed());
        // Disassembling first lets the next click pick up the mirrored block at x = -1, after
        // which the speed is +4.
        click();
        set(-1, 0, -2, Blocks.ANDESITE);
        click();
        assertEquals(4f, bearing.getSpeed());
    }

    @Test
    void theRpmBoardSpansTheBalanceAndTheNetworkFollowsItWhileRunning() {
        var board = rpmBoard(bearing).createBoard(null, null);
        // Seven is the top board value, that is 8 values for the balance's 1 to 8 rpm.
        assertEquals(7, board.maxValue());
        assertEquals("8", board.formatter().format(new ValueSettings(0, 7)).getString());
        assertEquals(new ValueSettings(0, 3), rpmBoard(bearing).getValueSettings());
        chooseRpm(bearing, 6);
        // Choosing an rpm while idle leaves the speed at 0.
        assertEquals(0f, bearing.getSpeed());
        var turning = Example.turningWheel(level);
        chooseRpm(turning, 3);
        assertEquals(3f, turning.getSpeed());
        // 20 rpm is above the maximum, so it is clamped to 8.
        chooseRpm(turning, 20);
        assertEquals(8f, turning.getSpeed());
    }

    @Test
    void theStressCapacityFollowsTheWheelsSizeWhateverTheRpm() {
        set(0, 0, -1, Blocks.ANDESITE);
        level.setWater(new BlockPos(0, 1, -1), new Vec3(-1, 0, 0));
        click();
        List<Component> goggles = new ArrayList<>();
        bearing.addToGoggleTooltip(goggles, false);
        // The fifth goggle line gives the size.
        assertEquals("Wheel Size: 3x3x1", goggles.get(4).getString().strip());

        set(0, 1, -2, Blocks.ANDESITE);
        var turning = Example.turningWheel(level);
        float capacity = WaterwheelBalance.INSTANCE.calculateCapacity(5, 2);
        // The capacity is divided by the rpm: at the default 4 rpm it is capacity/4, and at 8 rpm
        // below it is capacity/8.
        assertEquals(capacity / 4, turning.calculateAddedStressCapacity());
        chooseRpm(turning, 8);
        assertEquals(capacity / 8, turning.calculateAddedStressCapacity());
        // Once water is removed, the next lazy tick takes both the speed and the capacity to 0.
        level.setWater(ABOVE_WHEEL, Vec3.ZERO);
        tick(20);
        assertEquals(0f, turning.calculateAddedStressCapacity());
    }

    @Test
    void gogglesAndJadeShowTheWheelWhileItRunsAndIdleOtherwise() {
        List<Component> goggles = new ArrayList<>();
        assertFalse(bearing.addToGoggleTooltip(goggles, false));
        // The lines come out as translation keys. Without a block entity, the providers add
        // nothing.
        assertEquals(List.of("waterwheelbearing.jade.status.idle"), Example.jadeLines(bearing));
        assertEquals(List.of(), Example.jadeLines(null));
        assertSame(WheelBearingJadeProvider.INSTANCE, Example.JADE.get(WaterwheelBearingBlock.class));

        var turning = Example.turningWheel(level);
        assertTrue(turning.addToGoggleTooltip(goggles, false));
        assertEquals(List.of("waterwheelbearing.gui.goggles.wheel_bearing_stats", "4create.generic.unit.rpm", "create.tooltip.stressImpact",
                "512create.generic.unit.stress create.gui.goggles.at_current_speed", "Wheel Size: 5x5x1", "Water contact: Yes"),
                goggles.stream().map(line -> line.getString().strip()).toList());
        assertEquals(List.of("waterwheelbearing.jade.status.running", "waterwheelbearing.jade.speed[4.0]", "waterwheelbearing.jade.stress[512]"),
                Example.jadeLines(turning));
    }

    @Test
    void loadingKeepsTheStateAndClampsTheRpmMarkingTheBlockChangedOnlyOnAServerLoad() {
        var bearing = Example.turningWheel(level);
        chooseRpm(bearing, 6);
        bearing.setRedstoneSignalPowered(true);
        CompoundTag tag = saved(bearing);
        List<BlockPos> changed = new ArrayList<>();
        // This level records every blockEntityChanged call, so the last assertion can count them.
        var loaded = Example.placeBearing(new Level(false) {
            @Override
            public void blockEntityChanged(BlockPos pos) {
                changed.add(pos);
            }
        });
        loaded.read(tag, null, false);
        assertTrue(loaded.wasRedstoneSignalPowered());
        assertEquals(6f, loaded.getGeneratedSpeed());
        // 99 is out of range and loads as the 8 rpm maximum.
        tag.putInt("ScrollValue", 99);
        loaded.read(tag, null, false);
        assertEquals(8f, loaded.getGeneratedSpeed());
        tag.putInt("ScrollValue", 0);
        loaded.read(tag, null, true);
        assertEquals(4f, loaded.getGeneratedSpeed());
        assertEquals(List.of(Example.BEARING), changed);
    }

    @Test
    void eachTickTurnsTheWheelByItsAngularSpeedAndTheClientCatchesUpOnTheServer() {
        var bearing = Example.turningWheel(level);
        tick(10);
        CompoundTag tag = saved(bearing);
        // Ten ticks at 4 rpm, with 0.3 degrees per tick per rpm, give 12 degrees.
        assertEquals(10 * 4 * 0.3f, tag.getFloat("Angle"), 1e-4);
        var client = Example.placeBearing(new Level(true));
        tag.putFloat("Angle", 30);
        // The client bearing is at angle 0 and reads a running state at 30 degrees, so it takes
        // the 30-degree lag as its catch-up difference.
        client.read(tag, null, true);
        // That 30-degree lag adds 10 to the 1.2-degree-per-tick angular speed.
        assertEquals(4 * 0.3f + 10, client.getAngularSpeed(), 1e-4);
        assertEquals(List.of("waterwheelbearing.jade.status.idle"), Example.jadeLines(client));
    }
}
