// Stand-in for Minecraft 1.21.11 (host): a player's abilities.
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
    public boolean field_7477;
}
