// Stand-in for Minecraft 1.21.11 (host): a player's food and saturation.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    /** Adds the food's nutrition (up to 20) and saturation (up to the new food level). */
    public void method_7579(class_4174 food) {
        foodLevel = class_3532.method_15340(foodLevel + food.comp_2491(), 0, 20);
        saturationLevel = class_3532.method_15363(saturationLevel + food.comp_2492(), 0.0F, foodLevel);
    }
}
