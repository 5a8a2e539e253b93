// Stand-in for TFC Hot or Not's Config: the options the mod reads, at their defaults.
package tfchotornot;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static final Config COMMON = new ForgeConfigSpec.Builder().configure(Config::new).getLeft();

    public final ForgeConfigSpec.ConfigValue<Double> itemTemperatureModifier;
    public final ForgeConfigSpec.ConfigValue<Integer> itemHeatTimeInterval;
    public final ForgeConfigSpec.ConfigValue<Integer> itemDamageTimeInterval;

    Config(ForgeConfigSpec.Builder builder) {
        itemTemperatureModifier = builder.define("itemTemperatureModifier", 1.0);
        itemHeatTimeInterval = builder.define("itemHeatTimeInterval", 20);
        itemDamageTimeInterval = builder.define("itemDamageTimeInterval", 20);
    }
}
