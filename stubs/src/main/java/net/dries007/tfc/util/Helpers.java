// Stand-in for TFC's Helpers: playing a block sound.
package net.dries007.tfc.util;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class Helpers {
    public static void playSound(Level level, BlockPos pos, SoundEvent sound) {
        level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1f, 1f);
    }
}
