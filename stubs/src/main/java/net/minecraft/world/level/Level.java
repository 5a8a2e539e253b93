// Stand-in for Minecraft's Level: block states, block entities, entities and game time, on the
// client or the server side. Sounds and particles are for players to see and hear, and go nowhere.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean isClientSide;
    /** isClientSide */
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.create(0);
    /** random */
    public final RandomSource f_46441_ = random;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.isClientSide = this.f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return isClientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** getGameTime */
    public long m_46467_() {
        return getGameTime();
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        // A position never set gives null here, whereas Minecraft's Level returns a state for
        // every position, air where nothing was placed.
        return blocks.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** getEntitiesOfClass: those whose position lies in the box. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Only each entity's position point is tested here, where Minecraft tests the entity's
            // bounding box against the box.
            if (type.isInstance(entity) && box.contains(entity.position()) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Empty here; on a server, Minecraft's Level sends the sound to nearby players.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos, sound, source, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
