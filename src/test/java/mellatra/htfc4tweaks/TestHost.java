package mellatra.htfc4tweaks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dries007.tfc.common.blockentities.BarrelBlockEntity;
import net.dries007.tfc.common.blocks.devices.BarrelBlock;
import net.dries007.tfc.common.capabilities.Capabilities;
import net.dries007.tfc.common.capabilities.food.TFCFoodData;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;
import tfchotornot.common.items.TongsItem;

/**
 * The stand-in game the tests run in: the mod loaded by the host with the installed mods the agent
 * was given, a few registered items, and the data under src/test/resources reloaded.
 */
final class TestHost {
    static final Path CONFIG = Path.of("config", "htfc4tweaks-common.toml");
    /** An isolator without a heating recipe: melts at 1200, withstands 1000. */
    static final TongsItem TONGS = register("tfchotornot:tongs", new TongsItem(new Item.Properties().durability(100)));
    /** An isolator whose melt comes from its heating recipe, 1080. */
    static final TongsItem COPPER_TONGS = register("tfchotornot:copper_tongs", new TongsItem(new Item.Properties().durability(100)));
    /** Carries heat; no isolator. */
    static final Item ROD = register("tfc:rod", new Item(new Item.Properties()));
    static final BarrelBlock BARREL = new BarrelBlock();
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        try {
            Files.deleteIfExists(CONFIG);
            Host.start();
            Host.reload();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static <T extends Item> T register(String id, T item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.parse(id), item);
        return item;
    }

    /** Writes the mod's config file as a player would and has the host read it again. */
    static void config(String toml) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, toml);
        Host.reloadConfigs();
    }

    static Path write(Path pack, String file, String json) throws IOException {
        Files.createDirectories(pack.resolve(file).getParent());
        Files.writeString(pack.resolve(file), json);
        return pack;
    }

    static ItemStack hot(Item item, float temperature) {
        ItemStack stack = new ItemStack(item);
        HeatCapability.get(stack).setTemperature(temperature);
        return stack;
    }

    static ItemStack filled(Item item, int water) {
        ItemStack stack = new ItemStack(item);
        stack.getCapability(Capabilities.FLUID_ITEM).resolve().orElseThrow().fill(new FluidStack(Fluids.WATER, water), IFluidHandler.FluidAction.EXECUTE);
        return stack;
    }

    static float thirst(Player player) {
        return ((TFCFoodData) player.m_36324_()).getThirst();
    }

    static <P extends Player> P withThirst(P player, float thirst) {
        TFCFoodData food = new TFCFoodData();
        food.setThirst(thirst);
        player.foodData = food;
        return player;
    }

    /** An open barrel facing up at POS holding the given water. */
    static IFluidHandler barrel(Level level, int water) {
        BarrelBlockEntity barrel = new BarrelBlockEntity(POS, BARREL.defaultBlockState());
        level.setBlock(POS, barrel.getBlockState());
        level.setBlockEntity(barrel);
        IFluidHandler tank = barrel.getCapability(ForgeCapabilities.FLUID_HANDLER).resolve().orElseThrow();
        tank.fill(new FluidStack(Fluids.WATER, water), IFluidHandler.FluidAction.EXECUTE);
        return tank;
    }

    /** A hit on the barrel at POS, at the given height above its base. */
    static BlockHitResult hit(double height) {
        return new BlockHitResult(new Vec3(0.5, 64 + height, 0.5), Direction.UP, POS, false);
    }

    static InteractionResult use(Level level, Player player, BlockState state, double height) {
        return BARREL.use(state, level, POS, player, InteractionHand.MAIN_HAND, hit(height));
    }
}
