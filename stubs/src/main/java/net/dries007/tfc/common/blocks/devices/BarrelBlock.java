// Stand-in for TFC's BarrelBlock: a barrel, sealed or open, facing a direction.
package net.dries007.tfc.common.blocks.devices;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BarrelBlock extends Block {
    public static final Property<Boolean> SEALED = new Property<>("sealed");
    public static final Property<Direction> FACING = new Property<>("facing");

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(SEALED, false).setValue(FACING, Direction.UP);
    }

    /** The barrel's own handling opens its screen, which only a client shows: the click passes. */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }
}
