// Stand-in for what Forge's mod loader and a Minecraft server do for a mod: loading the installed
// mods named in each META-INF/mods.toml on the classpath, reading their config files again, and
// reloading data packs.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class Host {
    /** The loaded mods' contexts, by mod id. */
    public static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
    public static final RecipeManager RECIPES = new RecipeManager();

    /** Constructs each installed mod, registers its event subscribers, then runs the load events. */
    public static synchronized void start() throws Exception {
        if (!MODS.isEmpty()) {
            return;
        }
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            Config toml = TomlFormat.instance().createParser().parse(url);
            for (Config mod : toml.<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                if (LoadingModList.INSTALLED.contains(modId)) {
                    load(root, modId);
                }
            }
        }
        // Forge posts a RegisterEvent for each of its registries, but only these two are posted
        // here, so a DeferredRegister for any other registry adds nothing during this start.
        for (Event event : List.of(new RegisterEvent(ForgeRegistries.ITEMS), new RegisterEvent(ForgeRegistries.RECIPE_SERIALIZERS), new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            MODS.values().forEach(context -> context.getModEventBus().post(event));
        }
    }

    private static void load(Path root, String modId) throws Exception {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        MODS.put(modId, context);
        for (Class<?> type : annotatedClasses(root)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
            // Forge registers a subscriber only when the running dist is among the annotation's
            // dists; that list is not checked here.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        }
    }

    /** The classes under root annotated with @Mod or @Mod.EventBusSubscriber, found without loading the others. */
    private static List<Class<?>> annotatedClasses(Path root) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                boolean[] annotated = {false};
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        annotated[0] |= descriptor.startsWith("Lnet/minecraftforge/fml/common/Mod");
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (annotated[0]) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.').replace('\\', '.');
                    found.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
                }
            }
        }
        return found;
    }

    /** Reads every registered config file again, as Forge does when one changes. */
    public static void reloadConfigs() {
        // Forge also posts a config reloading event on the mod's bus after such a read; nothing is
        // posted here.
        FMLJavaModLoadingContext.CONFIGS.forEach((file, spec) -> spec.load(file));
    }

    /** A data reload (server start or /reload) over the classpath's data/ and the given data packs. */
    public static void reload(Path... datapacks) throws Exception {
        ResourceManager resources = new ResourceManager(List.of(datapacks));
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        RECIPES.reload(resources);
        HeatingRecipe.reload(RECIPES);
        HeatCapability.DEFINITIONS.reload(resources);
        event.getListeners().forEach(listener -> listener.reload(resources));
    }
}
