// Stand-in for TFC's TFCConfig: the TFC options the mod reads, at their defaults.
package net.dries007.tfc.config;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.common.ForgeConfigSpec;

public class TFCConfig {
    /**
     * The spec half of the pair is dropped, so no file can change these values; TFC registers its
     * specs with Forge.
     */
    public static final Client CLIENT = new ForgeConfigSpec.Builder().configure(Client::new).getLeft();
    public static final Server SERVER = new ForgeConfigSpec.Builder().configure(Server::new).getLeft();

    public static class Client {
        public final ForgeConfigSpec.ConfigValue<HeatTooltipStyle> heatTooltipStyle;

        Client(ForgeConfigSpec.Builder builder) {
            heatTooltipStyle = builder.define("heatTooltipStyle", HeatTooltipStyle.CELSIUS);
        }
    }

    public static class Server {
        public final ForgeConfigSpec.ConfigValue<Integer> barrelCapacity;
        public final ForgeConfigSpec.ConfigValue<Double> jugBreakChance;

        Server(ForgeConfigSpec.Builder builder) {
            barrelCapacity = builder.define("barrelCapacity", 10000);
            jugBreakChance = builder.define("jugBreakChance", 0.02);
        }
    }

    /** How a temperature reads in a tooltip. */
    public enum HeatTooltipStyle {
        CELSIUS;

        public MutableComponent formatColored(float temperature) {
            return Component.literal(Math.round(temperature) + "\u00b0C").m_130940_(ChatFormatting.GOLD);
        }
    }
}
