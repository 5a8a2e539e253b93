/*
 * Declares the server settings for thirst, tongs and the sluice, and builds them into one
 * ForgeConfigSpec in a static block so that SERVER and SERVER_SPEC are set before anything reads
 * them. Each nested class pushes its own section in its constructor and pops it when done, giving
 * the keys a Server, Server.Thirst and Server.Tongs layout. Values are read later through get(),
 * which returns what the loaded config file holds.
 */
package mellatra.htfc4tweaks;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber(modid = HTFC4Tweaks.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    static {
        // configure runs the Server constructor against the builder and returns both the built
        // object and the spec it produced.
        final Pair<Server, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER = specPair.getLeft();
        SERVER_SPEC = specPair.getRight();
    }

    public static class Server {
        public final Thirst thirst;
        public final Tong tong;
        public final ForgeConfigSpec.BooleanValue sluicePreservesItems;

        /**
         * Push, then the nested constructors, then pop keeps Thirst and Tongs inside the Server
         * section. Each push must be matched by a pop, or every later key lands one level deeper.
         */
        public Server(ForgeConfigSpec.Builder builder) {
            builder.push("Server");

            this.thirst = new Thirst(builder);
            this.tong = new Tong(builder);

            this.sluicePreservesItems = builder
                    .comment("If true, sluicable items on top of the sluice will not despawn until processed.")
                    .define("SluicePreservesItems", true);

            builder.pop();
        }
    }

    public static class Thirst {
        public final ForgeConfigSpec.BooleanValue accurateDrinkDrain;
        public final ForgeConfigSpec.BooleanValue allowBarrelDrinking;

        public Thirst(ForgeConfigSpec.Builder builder) {
            builder.push("Thirst");
            
            this.accurateDrinkDrain = builder
                    .comment("If true, drinking will drain the correct amount from the container.")
                    .define("AccurateDrinkDrain", true);

            this.allowBarrelDrinking = builder
                    .comment("Whether players are allowed to drink directly from open barrels.")
                    .define("AllowBarrelDrinking", true);
            
            builder.pop();
        }
    }

    public static class Tong {
        public final ForgeConfigSpec.BooleanValue useNewSystem;

        /**
         * Declared as a plain ConfigValue with no range, so any integer in the file is accepted.
         */
        public final ForgeConfigSpec.ConfigValue<Integer> quenchingTemperature;

        public Tong(ForgeConfigSpec.Builder builder) {
            builder.push("Tongs");

            useNewSystem = builder
                    .comment("Wether to use the new tong damage system.")
                    .define("useNewSystem", true);

            quenchingTemperature = builder
                    .comment("By how much quenching reduces the tongs temperature.")
                    .define("quenchingTemperature", 35);
            
            builder.pop();
        }
    }
}
