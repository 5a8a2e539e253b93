// Stand-in for what ModLauncher and Mixin's launch service do at game start: the installed mod ids
// come in as the agent's argument, Mixin is booted on a service of our own, and every class loaded
// afterwards passes through Mixin's transformer.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.LoadingModList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Agent {
    public static void premain(String arg, Instrumentation instrumentation) throws Exception {
        LoadingModList.INSTALLED.addAll(List.of(arg == null ? new String[0] : arg.split(",")));
        MixinBootstrap.init();
        for (String id : LoadingModList.INSTALLED) {
            if (ClassLoader.getSystemResource(id + ".mixins.json") != null) {
                Mixins.addConfiguration(id + ".mixins.json");
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        // A mixin's anonymous classes become classes of their own beside the target, which Mixin makes
        // on request; the game's class loader asks for them, here they are defined with the target.
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(), Map.of("java.lang", Set.of(Agent.class.getModule())), Set.of(), Map.of());
        Method defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || busy.get()) {
                    return null;
                }
                busy.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
                    if (woven == bytes) {
                        return null;
                    }
                    Matcher synthetic = Pattern.compile(Pattern.quote(name + "$Anonymous$") + "[0-9a-f]+").matcher(new String(woven, StandardCharsets.ISO_8859_1));
                    for (String found : synthetic.results().map(m -> m.group().replace('/', '.')).distinct().toList()) {
                        byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), found);
                        defineClass.invoke(loader, found, generated, 0, generated.length);
                    }
                    return woven;
                } catch (Throwable t) {
                    // The game would crash here; the JVM would only skip the transformer and load the class unwoven.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                } finally {
                    busy.set(false);
                }
            }
        });
    }
}
