// Stand-in for Minecraft 1.21.11 (host): an entity: position, velocity, box, tags and tracked data.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final class_2945 dataTracker;
    private final Set<String> commandTags = new HashSet<>();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private class_4048 dimensions;
    private class_238 box;
    private boolean onGround;
    private boolean removed;
    private boolean swimming;
    private class_4050 pose = class_4050.field_18076;
    private class_1297 vehicle;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.dataTracker = builder.method_56914();
        this.dimensions = type.method_18386();
        this.box = dimensions.method_30231(0.0D, 0.0D, 0.0D);
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_11368 view);

    protected abstract void method_5652(class_11372 view);

    /** Saves the entity's data (the save file's view of it). */
    public void method_5647(class_11372 view) {
        // Writes only the subclass's data; the game also saves position, motion, rotation, UUID
        // and tags.
        method_5652(view);
    }

    /** Loads the entity's data. */
    public void method_5651(class_11368 view) {
        // Reads only the subclass's data, unlike the game.
        method_5749(view);
    }

    /**
     * Does nothing; in the game a pose change recomputes the dimensions here.
     */
    public void method_5674(class_2940<?> data) {
    }

    public class_2945 method_5841() {
        return dataTracker;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_73183() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public int method_5628() {
        return id;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** The height of the eyes: 0.85 of the body up from the feet. */
    public double method_23320() {
        // Fixed at 0.85 of the height; the game uses each type's own eye height.
        return y + method_17682() * 0.85D;
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.box = dimensions.method_30231(x, y, z);
    }

    public class_238 method_5829() {
        return box;
    }

    public float method_17681() {
        return dimensions.comp_2185();
    }

    public float method_17682() {
        return dimensions.comp_2186();
    }

    public class_4048 method_18377(class_4050 pose) {
        return type.method_18386();
    }

    /** Recomputes the size for the current pose and rebuilds the box around the feet. */
    public void method_18382() {
        this.dimensions = method_18377(pose);
        this.box = dimensions.method_30231(x, y, z);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        this.velocity = velocity.method_1019(new class_243(x, y, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** The unit vector the entity looks along, from its yaw and pitch in degrees. */
    public class_243 method_5828(float tickDelta) {
        // The tickDelta is ignored; the game interpolates yaw and pitch with it.
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public void method_5804(class_1297 vehicle) {
        this.vehicle = vehicle;
    }

    public void method_5848() {
        this.vehicle = null;
    }

    /** True while the block at the feet is water. */
    public boolean method_5799() {
        // Checks only the block at the feet; the game tracks fluid contact over the whole box each
        // tick.
        return world.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    public boolean method_5681() {
        return swimming;
    }

    public void method_5796(boolean swimming) {
        this.swimming = swimming;
    }

    public class_4050 method_18376() {
        return pose;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        // No cap on tags; the game refuses a new tag once 1024 are held.
        return commandTags.add(tag);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public float method_49476() {
        return this instanceof class_1309 living ? (float) living.method_26825(class_5134.field_47761) : 0.0F;
    }

    public class_1542 method_5699(class_3218 world, class_1799 stack, float yOffset) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(type.method_5897());
    }

    public class_2561 method_5476() {
        // The game adds team formatting and a hover event to the name.
        return method_5477();
    }

    /** Entities without health take no damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    public boolean method_5659(class_1927 explosion) {
        return false;
    }

    public void method_5773() {
        // Only counts the age; the game's tick also runs fire, fluid and portal updates.
        field_6012++;
    }

    @Override
    public String toString() {
        return type.method_5897() + "#" + id;
    }
}
