/*
 * Tests how the sluice handles item entities lying on it, and whether a changed held stack replays
 * the reequip animation. Item entities are placed at LIFETIME - 1, one tick from despawning, so an
 * age reset to 0 shows the sluice kept an item and an unchanged age shows it did not. GRAVEL
 * sluices to ORE for every test. Each sluice tick runs serverTick at a game time set by hand. The
 * reequip checks call ForgeHooksClient directly with a slot number.
 */
package mellatra.htfc4tweaks;

import static mellatra.htfc4tweaks.TestHost.POS;
import static mellatra.htfc4tweaks.TestHost.ROD;
import static mellatra.htfc4tweaks.TestHost.TONGS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mellatra.htfc4tweaks.mixin.ItemEntityAccessor;

import java.util.List;

import net.dries007.tfc.common.blockentities.SluiceBlockEntity;
import net.dries007.tfc.common.blocks.devices.SluiceBlock;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.ForgeHooksClient;

import org.junit.jupiter.api.Test;

class SluiceAndReequipTest {
    private static final Item GRAVEL = new Item(new Item.Properties());
    private static final Item ORE = new Item(new Item.Properties());
    private final Level level = new Level(false);
    private final BlockState state = new SluiceBlock().defaultBlockState();
    private final SluiceBlockEntity sluice = new SluiceBlockEntity(POS, state);

    static {
        // This static block gives the sluice GRAVEL's result before the first test runs. ROD has
        // no result and is not sluicable.
        SluiceBlockEntity.RESULTS.put(GRAVEL, ORE);
    }

    /** An old item lying on the sluice. */
    private ItemEntity lying(Item item) {
        ItemEntity entity = new ItemEntity(level, 0.5, 65, 0.5, new ItemStack(item, 8), 0, 0, 0);
        ((ItemEntityAccessor) entity).setAge(ItemEntity.LIFETIME - 1);
        level.m_7967_(entity);
        return entity;
    }

    private int tick(BlockState state, long gameTime, ItemEntity item) {
        level.setGameTime(gameTime);
        SluiceBlockEntity.serverTick(level, POS, state, sluice);
        // The age read back tells the tests whether the sluice reset it.
        return ((ItemEntityAccessor) item).getAge();
    }

    @Test
    void sluiceOutputAndKeptItems() {
        sluice.state = SluiceBlockEntity.State.BOTH;
        ItemEntity gravel = lying(GRAVEL);
        ItemEntity rod = lying(ROD);
        // At game time 20 in state BOTH, the sluice reset the gravel's age to 0 and produced one
        // ORE item.
        assertEquals(0, tick(state, 20, gravel));
        // Output spawns at the centre of the water output (north, one down), 1.125 up.
        List<ItemEntity> output = level.m_6443_(ItemEntity.class, new AABB(-5, 0, -5, 5, 100, 5), item -> item.m_32055_().m_41720_() == ORE);
        assertEquals(1, output.size());
        assertEquals(0.5, output.get(0).position().x);
        assertEquals(64.125, output.get(0).position().y);
        assertEquals(-0.5, output.get(0).position().z);
        // Items that are not sluicable age on and despawn.
        gravel.tick();
        rod.tick();
        assertTrue(gravel.isAlive());
        // The gravel, reset to 0, lives on. The rod was left at LIFETIME - 1, so its next tick
        // removes it.
        assertFalse(rod.isAlive());
    }

    @Test
    void sluiceKeepsItemsOnlyWhenActive() throws Exception {
        sluice.state = SluiceBlockEntity.State.BOTH;
        ItemEntity gravel = lying(GRAVEL);
        // At game time 30, unlike 20, the gravel keeps its age.
        assertEquals(ItemEntity.LIFETIME - 1, tick(state, 30, gravel));
        // At game time 40 the age is still not reset in any of these cases: the block is not
        // UPPER, the sluice is INPUT_ONLY or NONE, or SluicePreservesItems is off.
        assertEquals(ItemEntity.LIFETIME - 1, tick(state.setValue(SluiceBlock.UPPER, false), 40, gravel));
        sluice.state = SluiceBlockEntity.State.INPUT_ONLY;
        assertEquals(ItemEntity.LIFETIME - 1, tick(state, 40, gravel));
        sluice.state = SluiceBlockEntity.State.NONE;
        assertEquals(ItemEntity.LIFETIME - 1, tick(state, 40, gravel));
        sluice.state = SluiceBlockEntity.State.BOTH;
        try {
            TestHost.config("[Server]\nSluicePreservesItems = false\n");
            assertEquals(ItemEntity.LIFETIME - 1, tick(state, 40, gravel));
        } finally {
            TestHost.config("");
        }
    }

    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.m_41721_(damage);
        return stack;
    }

    @Test
    void noReequipAnimationWhenOnlyDamageChanged() {
        // Same item with only the damage changed from 3 to 4: no animation.
        assertFalse(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), damaged(TONGS, 4), 0));
        ItemStack renamed = damaged(TONGS, 4);
        renamed.m_41784_().m_128405_("Other", 1);
        // A tag change on top of the damage, or a different item, still replays the animation.
        assertTrue(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), renamed, 0));
        assertTrue(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), damaged(ROD, 3), 0));
        // A new slot is remembered and left to Forge once.
        assertTrue(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), damaged(TONGS, 4), 5));
        assertFalse(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), damaged(TONGS, 4), 5));
        // Slot -1 also returns false here.
        assertFalse(ForgeHooksClient.shouldCauseReequipAnimation(damaged(TONGS, 3), damaged(TONGS, 4), -1));
    }
}
