// Stand-in for TFC's SluiceBlock: a two-block sluice, upper or lower half, facing its water output.
package net.dries007.tfc.common.blocks.devices;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class SluiceBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<Boolean> UPPER = new Property<>("upper");

    @Override
    public BlockState defaultBlockState() {
        return super.defaultBlockState().setValue(FACING, Direction.NORTH).setValue(UPPER, true);
    }
}
