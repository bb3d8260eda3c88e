/*
 * Checks the mod's registrations, its creative tab, JEI and Jade hooks, its lang keys and the
 * waterwheel balance data, all through the state Example boots once per JVM. reloadWith writes a
 * waterwheel_balance.json into a temporary datapack and reloads with that pack over the shipped
 * data. It then reads back four numbers from the WaterwheelBalance singleton. Every reload refills
 * that singleton, so the AfterEach reload puts the shipped values back before the next test.
 */
package com.cyvirex.waterwheelbearing;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.bearing.*;
import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import mezz.jei.api.constants.RecipeTypes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WaterwheelbearingTest {
    private static final WaterwheelBalance BALANCE = WaterwheelBalance.INSTANCE;
    /**
     * Listed in the order balance() returns them: minimum rpm, maximum rpm, the capacity of a 10x2
     * wheel and the capacity of a 3x1 wheel.
     */
    private static final List<Number> DEFAULTS = List.of(1, 8, 4096f, 512f);
    /**
     * Example keys each registered entry as the kind, a space, then the id.
     */
    private final Object item = Example.REGISTERED.getEntries().get("item waterwheelbearing:wheel_bearing");

    @TempDir
    Path datapack;

    @AfterEach
    void reloadTheShippedData() {
        Example.reload();
    }

    private List<Number> reloadWith(String json) throws IOException {
        // Example.reload looks files up as data/<namespace>/<path> under each pack root, so the
        // file must sit at this path inside the temporary directory.
        Path file = datapack.resolve("data/waterwheelbearing/waterwheel_balance.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        Example.reload(datapack);
        return balance();
    }

    private static List<Number> balance() {
        return List.of(BALANCE.getMinRpm(), BALANCE.getMaxRpm(), BALANCE.calculateCapacity(10, 2), BALANCE.calculateCapacity(3, 1));
    }

    @Test
    void registersTheBearingItsItemAndBlockEntityTypeAndTheCommonConfig() {
        var bearing = WaterwheelbearingBlocks.WATERWHEEL_BEARING.get();
        assertSame(bearing, Example.REGISTERED.getEntries().get("block waterwheelbearing:wheel_bearing"));
        assertSame(bearing, ((BlockItem) item).getBlock());
        var type = (BlockEntityType<?>) Example.REGISTERED.getEntries().get("block_entity_type waterwheelbearing:waterwheel_bearing");
        assertTrue(type.isValid(bearing.defaultBlockState()));
        assertSame(Config.SPEC, Example.CONTAINER.getConfig(ModConfig.Type.COMMON));
        // 256 is what Config declares as the default, since the test loads no config file.
        assertEquals(256, Config.BASE_STRESS_CAPACITY.get());
    }

    @Test
    void listsTheBearingInTheRedstoneTabAlone() {
        // Every tab other than REDSTONE_BLOCKS must map to an empty list, so the item showing up
        // in a second tab also fails.
        Example.TABS.forEach((tab, stacks) -> assertEquals(tab == CreativeModeTabs.REDSTONE_BLOCKS ? List.of(item) : List.of(),
                stacks.stream().map(ItemStack::getItem).toList()));
    }

    @Test
    void makesTheBearingACatalystOfCrafting() {
        assertSame(item, Example.JEI.get(RecipeTypes.CRAFTING).getItem());
    }

    @Test
    void givesTheClientNeoForgesConfigScreenForThisMod() {
        var factory = Example.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(Example.CONTAINER, null));
    }

    @Test
    void rendersThroughCreatesBearingVisualAndRenderer() {
        BlockEntityType<?> type = WaterwheelbearingBlockEntities.WATERWHEEL_BEARING.get();
        // Only the class of what each factory builds is checked, so nulls and zero do as
        // arguments.
        assertInstanceOf(BearingVisual.class, type.visual.create(null, null, 0));
        assertInstanceOf(BearingRenderer.class, type.renderer.apply(null));
    }

    @Test
    void theShippedFileGivesTheDefaultsAndADatapackChangesThemKeyByKey() throws IOException {
        assertTrue(Files.exists(Path.of("target/classes/data/waterwheelbearing/waterwheel_balance.json")));
        assertEquals(DEFAULTS, balance());
        // Keys left out keep their defaults. Here a 1000 SU reference at diameter 10 makes the
        // 10x2 wheel 2000 SU, the 3x1 wheel stays at 512, and the rpm range becomes 2 to 12.
        assertEquals(List.of(2, 12, 2000f, 512f),
                reloadWith("{\"large_wheel_equivalent_su\": 1000, \"diameter_reference\": 10, \"minimum_rpm\": 2, \"maximum_rpm\": 12}"));
    }

    @Test
    void outOfRangeValuesTakeTheirDefaultsAndAMaximumRpmBelowTheMinimumRisesToIt() throws IOException {
        // Diameter reference 0, minimum SU -1 and depth multiplier -2 each fall back to their
        // default. A maximum of 3 under a minimum of 6 is raised to 6.
        assertEquals(List.of(6, 6, 4096f, 512f),
                reloadWith("{\"diameter_reference\": 0, \"minimum_su\": -1, \"depth_multiplier\": -2, \"minimum_rpm\": 6, \"maximum_rpm\": 3}"));
    }

    @Test
    void aBrokenFileOrALaterReloadWithoutTheFileLeavesEveryValueAtItsDefault() throws IOException {
        // A single key of the wrong type rejects the whole file, so the valid minimum_rpm of 3 is
        // dropped along with it.
        assertEquals(DEFAULTS, reloadWith("{\"minimum_rpm\": 3, \"maximum_rpm\": \"fast\"}"));
        assertEquals(DEFAULTS, reloadWith("not json"));
        assertEquals(List.of(3, 8, 4096f, 512f), reloadWith("{\"minimum_rpm\": 3}"));
        // Values are not carried over from one reload to the next: without the pack, every value
        // returns to its default.
        Example.reload();
        assertEquals(DEFAULTS, balance());
    }

    @Test
    void capacityGrowsWithDepthAndTheSquareOfTheDiameterBetweenTheFloorAndTheCap() throws IOException {
        reloadWith("{\"minimum_su\": 0}");
        // With the floor lowered to 0, a wheel of diameter 0 at depth -4 is expected to give
        // 512/25, about 20.48 SU.
        assertEquals(512f / 25, BALANCE.calculateCapacity(0, -4), 1e-3);
        // max_su caps both capacities. At 1000 only the 4096 is cut; at 100 the 512 floor is cut
        // as well.
        assertEquals(List.of(1, 8, 1000f, 512f), reloadWith("{\"max_su\": 1000}"));
        assertEquals(List.of(1, 8, 100f, 100f), reloadWith("{\"max_su\": 100}"));
    }

    @Test
    void theLangFileHoldsEveryKeyTheCodeTranslates() throws IOException {
        String lang = Files.readString(Path.of("target/classes/assets/waterwheelbearing/lang/en_us.json"));
        for (String key : List.of("block.waterwheelbearing.wheel_bearing", "waterwheelbearing.jade.status.running", "waterwheelbearing.jade.status.idle",
                "waterwheelbearing.jade.speed", "waterwheelbearing.jade.stress", "waterwheelbearing.gui.goggles.wheel_bearing_stats")) {
            // The check is a text search for the quoted key followed by a colon; the JSON is not
            // parsed.
            assertTrue(lang.contains("\"" + key + "\":"), key);
        }
    }
}
