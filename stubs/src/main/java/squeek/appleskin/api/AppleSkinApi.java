// Stand-in for AppleSkin (host): the "appleskin" entrypoint type.
package squeek.appleskin.api;

public interface AppleSkinApi {
    void registerEvents();
}
