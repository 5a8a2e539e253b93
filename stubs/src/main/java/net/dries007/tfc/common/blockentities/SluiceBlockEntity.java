// Stand-in for TFC's SluiceBlockEntity: with water flowing in and out (state BOTH), each server tick
// the upper half washes one of each sluicable stack lying on it into its result, dropped at the
// sluice. Which items wash into what is TFC's data (RESULTS); the water state is the world's,
// held in `state`.
package net.dries007.tfc.common.blockentities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dries007.tfc.common.blocks.devices.SluiceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class SluiceBlockEntity extends BlockEntity {
    public static final Map<Item, Item> RESULTS = new HashMap<>();

    public enum State {
        NONE, INPUT_ONLY, BOTH
    }

    public State state = State.NONE;

    public SluiceBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SluiceBlockEntity sluice) {
        List<ItemStack> drops = new ArrayList<>();
        if (state.m_61143_(SluiceBlock.UPPER) && sluice.getRepresentativeState() == State.BOTH) {
            for (ItemEntity entity : level.m_6443_(ItemEntity.class, new AABB(0, 0.5, 0, 1, 1.25, 1).m_82338_(pos), EntitySelector.f_20402_)) {
                ItemStack stack = entity.m_32055_();
                if (sluice.isItemValid(0, stack)) {
                    drops.add(new ItemStack(RESULTS.get(stack.m_41720_())));
                    stack.m_41774_(1);
                    if (stack.m_41619_()) {
                        entity.discard();
                    }
                }
            }
        }
        drops.forEach(drop -> level.m_7967_(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, drop, 0, 0, 0)));
    }

    private State getRepresentativeState() {
        return state;
    }

    /** Sends the sluice's state to clients when it changed; there are none here. */
    public void checkForLastTickSync() {
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return RESULTS.containsKey(stack.m_41720_());
    }

    /** The block in front of the lower half, where the water leaves. */
    public BlockPos getWaterOutputPos() {
        Direction facing = getBlockState().m_61143_(SluiceBlock.FACING);
        BlockPos pos = getBlockPos();
        return new BlockPos(pos.x() + facing.m_122429_(), pos.y() - 1, pos.z() + facing.m_122431_());
    }
}
