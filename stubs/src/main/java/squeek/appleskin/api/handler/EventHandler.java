// Stand-in for AppleSkin (host): a listener of an AppleSkin event.
package squeek.appleskin.api.handler;

public interface EventHandler<T> {
    void handle(T event);
}
