// Stand-in for Fabric Loader (host): the physical side.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
