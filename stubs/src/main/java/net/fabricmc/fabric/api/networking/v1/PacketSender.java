// Stand-in for Fabric API (host): sends packets back on a connection.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
