/*
 * Tests drinking from a barrel and quenching hot tongs in it, driven through TestHost's use helper
 * with a hit height inside the block. Each test sets the server calendar to tick 1000, because
 * both paths compare the current tick with the player's last drink tick, and a drink or a quench
 * stamps that tick. The level, a barrel tank holding 1000 units and a player at thirst 60 are
 * fields, so each test gets fresh ones. The config is global, so it is reset after every test.
 * Quenching is driven by calling the tongs' onUseTick directly at chosen game times.
 */
package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.BARREL;
import static mellatra.htfc4tweaks.TestHost.ROD;
import static mellatra.htfc4tweaks.TestHost.TONGS;
import static mellatra.htfc4tweaks.TestHost.barrel;
import static mellatra.htfc4tweaks.TestHost.hit;
import static mellatra.htfc4tweaks.TestHost.hot;
import static mellatra.htfc4tweaks.TestHost.thirst;
import static mellatra.htfc4tweaks.TestHost.use;
import static mellatra.htfc4tweaks.TestHost.withThirst;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.player.PlayerData;
import net.dries007.tfc.util.calendar.Calendars;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BarrelTest {
    private final Level level = new Level(false);
    /**
     * The barrel reads and drains this tank, and every assertion on its amount counts down from
     * these 1000 units.
     */
    private final IFluidHandler tank = barrel(level, 1000);
    /**
     * Thirst 60 leaves 40 to fill, which needs 100 water, more than one drink's cap, so a drink
     * takes its full amount.
     */
    private final Player player = withThirst(new Player(level), 60);

    @AfterEach
    void defaults() throws Exception {
        // An empty config puts every setting back to its default, so a test that turns a setting
        // off cannot change the tests that follow.
        TestHost.config("");
    }

    @Test
    void emptyHandDrinksFromTheBarrel() {
        Calendars.SERVER.setTicks(1000);
        assertEquals(InteractionResult.SUCCESS, use(level, player, BARREL.defaultBlockState(), 0.1));
        // What thirst needs, up to 25: 25 water gives 10 thirst.
        assertEquals(70, thirst(player), 1e-4);
        // 1000 - 25 = 975.
        assertEquals(975, tank.getFluidInTank(0).getAmount());
        assertEquals(1000, PlayerData.get(player).getLastDrinkTick());
        Calendars.SERVER.setTicks(1010);
        // Tick 1010 is only 10 ticks after the drink at 1000, so the barrel refuses with FAIL.
        // Tick 1011, 11 ticks after, is allowed again.
        assertEquals(InteractionResult.FAIL, use(level, player, BARREL.defaultBlockState(), 0.1));
        Calendars.SERVER.setTicks(1011);
        assertEquals(InteractionResult.SUCCESS, use(level, player, BARREL.defaultBlockState(), 0.1));
    }

    @Test
    void barrelDrinkingGuards() throws Exception {
        Calendars.SERVER.setTicks(1000);
        // 1000 of 10000: the surface is at 0.214.
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.3));
        // Each of these refusals answers PASS: a sealed barrel, a barrel facing north, a crouching
        // player, barrel drinking turned off in the config, and a player already at thirst 100.
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState().setValue(BarrelBlock.SEALED, true), 0.1));
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.NORTH), 0.1));
        player.crouching = true;
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        player.crouching = false;
        TestHost.config("[Server.Thirst]\nAllowBarrelDrinking = false\n");
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        TestHost.config("");
        assertEquals(InteractionResult.PASS, use(level, withThirst(new Player(level), 100), BARREL.defaultBlockState(), 0.1));
        // None of the refused attempts drained the tank or changed the player's thirst.
        assertEquals(1000, tank.getFluidInTank(0).getAmount());
        assertEquals(60, thirst(player));
    }

    @Test
    void hotTongsQuenchInTheBarrel() {
        Calendars.SERVER.setTicks(1000);
        ItemStack tongs = hot(TONGS, 100);
        player.setItemInHand(InteractionHand.MAIN_HAND, tongs);
        // With hot tongs in the main hand, the same use becomes quenching: it succeeds and the
        // player starts using the tongs instead of drinking.
        assertEquals(InteractionResult.SUCCESS, use(level, player, BARREL.defaultBlockState(), 0.1));
        assertTrue(player.isUsingItem());
        // onUseTick checks where the player is looking, so the look must stay on the water surface
        // for the quench steps to run.
        player.lookingAt = hit(0.1);
        // Every tenth tick: 4 drained and 35 degrees lost, never below 0.
        for (long tick = 10; tick <= 25; tick += 5) {
            level.setGameTime(tick);
            TONGS.onUseTick(level, player, tongs, 0);
        }
        // Of ticks 10, 15, 20 and 25, only 10 and 20 are multiples of ten. That gives 100 - 2 * 35
        // = 30 degrees and 1000 - 2 * 4 = 992 units.
        assertEquals(30, HeatCapability.get(tongs).getTemperature());
        assertEquals(992, tank.getFluidInTank(0).getAmount());
        level.setGameTime(30);
        TONGS.onUseTick(level, player, tongs, 0);
        // At 30 degrees another 35 would give -5, which is held at 0.
        assertEquals(0, HeatCapability.get(tongs).getTemperature());
        // Looking away stops the use and stamps the drink tick.
        player.lookingAt = new HitResult(new Vec3(0, 70, 0));
        TONGS.onUseTick(level, player, tongs, 0);
        assertFalse(player.isUsingItem());
        // The stamp is the server calendar's tick 1000, not the level's game time of 30.
        assertEquals(1000, PlayerData.get(player).getLastDrinkTick());
        // The tongs' own use, as the mixin sets it.
        assertEquals(UseAnim.BRUSH, TONGS.getUseAnimation(tongs));
        // The tongs' plain use passes. useOn passes at 0 degrees and succeeds once the tongs are
        // at 500.
        assertEquals(InteractionResult.PASS, TONGS.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(InteractionResult.PASS, TONGS.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(0.1))));
        HeatCapability.get(tongs).setTemperature(500);
        assertEquals(InteractionResult.SUCCESS, TONGS.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(0.1))));
    }

    @Test
    void quenchingGuards() throws Exception {
        Calendars.SERVER.setTicks(1000);
        // At 20 degrees the tongs are too cool to quench, so the barrel passes.
        player.setItemInHand(InteractionHand.MAIN_HAND, hot(TONGS, 20));
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        // Each of these also passes: a hot item that is not tongs, hot tongs with anything in the
        // off hand, and the new tong system switched off.
        player.setItemInHand(InteractionHand.MAIN_HAND, hot(ROD, 500));
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        player.setItemInHand(InteractionHand.MAIN_HAND, hot(TONGS, 500));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ROD));
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        TestHost.config("[Server.Tongs]\nuseNewSystem = false\n");
        assertEquals(InteractionResult.PASS, use(level, player, BARREL.defaultBlockState(), 0.1));
        TestHost.config("");
        // Within 10 ticks of a drink: SUCCESS without starting to use the tongs.
        PlayerData.get(player).setLastDrinkTick(995);
        // A last drink at 995 is only 5 ticks before 1000.
        assertEquals(InteractionResult.SUCCESS, use(level, player, BARREL.defaultBlockState(), 0.1));
        assertFalse(player.isUsingItem());
    }
}
