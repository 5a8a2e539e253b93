// Stand-in for Forge's EventBus: listeners keyed by the event type they take, called in priority
// order (in the order added within one priority).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        add(priority, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener);
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Takes the method's first parameter type unchecked, unlike Forge, which rejects a
            // listener method that does not take exactly one Event.
            if (subscribe != null && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                add(subscribe.priority(), method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(isClass ? null : target, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException cause ? cause : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    private synchronized void add(EventPriority priority, Class<?> type, Consumer<Event> action) {
        listeners.add(new Listener(priority, type, action));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public void post(Event event) {
        List<Listener> current;
        synchronized (this) {
            current = List.copyOf(listeners);
        }
        for (Listener listener : current) {
            if (listener.type().isInstance(event)) {
                listener.action().accept(event);
            }
        }
    }
}
