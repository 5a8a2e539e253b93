// Stand-in for Forge's ForgeConfigSpec: values defined under dotted paths with their defaults, read
// from a TOML file (night-config); a key the file lacks keeps its default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) {
        Config config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) {
            // Stores whatever the file holds, unchecked; Forge corrects a wrongly typed or invalid
            // value to its default.
            value.loaded = config.get(value.path);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** Comments describe keys in a written file; this stand-in only reads files. */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path(name), defaultValue);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            ConfigValue<T> value = new ConfigValue<>(path(name), defaultValue);
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            // The name stays one key even if it holds dots, whereas Forge splits a dotted name
            // into nested sections.
            path.add(name);
            return path;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, new ForgeConfigSpec(List.copyOf(values)));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private Object loaded;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Gives the default until load has run; Forge throws if a value is read before its
            // config is loaded.
            return loaded != null ? (T) loaded : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }
    }
}
