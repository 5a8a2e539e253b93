// Stand-in for Minecraft's Component: a line of text, literal or translated through the installed
// mods' en_us lang files.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    /** translatable, with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
