// Stand-in for TFC's PlayerData: what TFC keeps per player, here the tick of the last drink.
package net.dries007.tfc.common.capabilities.player;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class PlayerData {
    private static final Map<Player, PlayerData> DATA = new WeakHashMap<>();

    private long lastDrinkTick;

    public static synchronized PlayerData get(Player player) {
        return DATA.computeIfAbsent(player, p -> new PlayerData());
    }

    public long getLastDrinkTick() {
        return lastDrinkTick;
    }

    public void setLastDrinkTick(long lastDrinkTick) {
        this.lastDrinkTick = lastDrinkTick;
    }
}
