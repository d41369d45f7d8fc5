// Stand-in for AppleSkin (host): asks listeners which food values to show for a stack.
package squeek.appleskin.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4174;
import squeek.appleskin.api.handler.EventHandler;

public class FoodValuesEvent {
    /**
     * Built here directly from the listener type, whereas Fabric's Event is abstract and is
     * normally made through EventFactory.createArrayBacked.
     */
    public static final Event<EventHandler<FoodValuesEvent>> EVENT = new Event<>(EventHandler.class);

    public final class_1657 player;
    public final class_1799 itemStack;
    public final class_4174 defaultFoodComponent;
    public class_4174 modifiedFoodComponent;

    public FoodValuesEvent(class_1657 player, class_1799 itemStack, class_4174 defaultFoodComponent, class_4174 modifiedFoodComponent) {
        this.player = player;
        this.itemStack = itemStack;
        this.defaultFoodComponent = defaultFoodComponent;
        this.modifiedFoodComponent = modifiedFoodComponent;
    }
}
