// Stand-in for Forge's AddReloadListenerEvent: posted on each data reload to collect the listeners
// that reload applies after the game's own.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<SimpleJsonResourceReloadListener> listeners = new ArrayList<>();

    public void addListener(SimpleJsonResourceReloadListener listener) {
        listeners.add(listener);
    }

    public List<SimpleJsonResourceReloadListener> getListeners() {
        return listeners;
    }
}
