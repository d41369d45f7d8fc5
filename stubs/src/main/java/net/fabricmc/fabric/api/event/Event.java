// Stand-in for Fabric API (host): an event: listeners register, and the invoker calls each in order.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<? super T> type) {
        this.invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            try {
                for (T listener : listeners) {
                    method.invoke(listener, args);
                }
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Each call returns null, unlike Fabric API, whose per-event invokers can return a
            // result or stop early.
            return null;
        });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
