// Stand-in for Minecraft 1.21.11 (host): a boss bar the server shows to chosen players.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        if (players.add(player) && visible) {
            player.bossBars().add(this);
        }
    }

    public void method_14089(class_3222 player) {
        if (players.remove(player)) {
            player.bossBars().remove(this);
        }
    }

    public void method_14094() {
        for (class_3222 player : players) {
            player.bossBars().remove(this);
        }
        players.clear();
    }

    public Collection<class_3222> method_14092() {
        return Collections.unmodifiableSet(players);
    }

    public void method_14091(boolean visible) {
        this.visible = visible;
        for (class_3222 player : players) {
            if (visible) {
                player.bossBars().add(this);
            } else {
                player.bossBars().remove(this);
            }
        }
    }
}
