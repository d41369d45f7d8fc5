/*
 * Stores a scale on an ItemStack in its compound data component under SCALE_KEY and STAGE_KEY,
 * still reading the legacy keys, and resolves which scale applies to an item. Scales of stackable
 * items are snapped to StackableItemScaleMath.canonicalScale on write and by
 * normalizeStackableScale, so equal items carry equal data and can merge in GrowthManager's
 * inventory pass. Reads return -1.0F to mean no scale, and every write removes the legacy keys.
 */
package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3532;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class ItemScaleData {
    public static final String SCALE_KEY = "TitanAscensionRPGItemStackScale";
    public static final String STAGE_KEY = "TitanAscensionRPGItemStackStage";
    private static final String LEGACY_SCALE_KEY = "TordaVioItemStackScale";
    private static final String LEGACY_STAGE_KEY = "TordaVioItemStackStage";

    private ItemScaleData() {
    }

    public static boolean hasStoredScale(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component == null) {
            return false;
        }

        class_2487 nbt = component.method_57461();
        return nbt.method_10545(SCALE_KEY) || nbt.method_10545(LEGACY_SCALE_KEY);
    }

    public static float getStoredScale(class_1799 stack) {
        if (!hasStoredScale(stack)) {
            return -1.0F;
        }

        class_9279 component = stack.method_58694(class_9334.field_49628);
        if (component == null) {
            return -1.0F;
        }

        class_2487 nbt = component.method_57461();
        // The new key takes precedence over the legacy one. A missing or non-positive value reads
        // as -1.0F, and positive values are clamped into 0.01..MAX_SCALE.
        float scale = nbt.method_10545(SCALE_KEY) ? nbt.method_66563(SCALE_KEY, -1.0F) : nbt.method_66563(LEGACY_SCALE_KEY, -1.0F);
        return scale > 0.0F ? class_3532.method_15363(scale, 0.01F, GrowthConfig.MAX_SCALE) : -1.0F;
    }

    public static int getStoredStage(class_1799 stack) {
        if (!hasStoredScale(stack)) {
            return 0;
        }
        // The stage is recomputed from the scale rather than read from STAGE_KEY, and stacks
        // without a scale report 0.
        return GrowthConfig.categoryTierForScale(getStoredScale(stack));
    }

    /**
     * An existing scale is kept, only canonicalized for stackables, and the requested scale is
     * ignored; otherwise the request is stored.
     */
    public static float bindIfAbsent(class_1799 stack, float scale) {
        float existing = getStoredScale(stack);
        if (existing > 0.0F) {
            return normalizeStackableScale(stack);
        }
        return setStoredScale(stack, scale);
    }

    /**
     * A null or empty stack returns 1.0F and writes nothing. Otherwise it clamps, canonicalizes
     * for stackables, writes the scale with its derived stage, and returns the value actually
     * stored.
     */
    public static float setStoredScale(class_1799 stack, float scale) {
        if (stack == null || stack.method_7960()) {
            return 1.0F;
        }

        float clamped = class_3532.method_15363(scale, 0.01F, GrowthConfig.MAX_SCALE);
        float stored = isStackable(stack) ? StackableItemScaleMath.canonicalScale(clamped) : clamped;
        int stage = GrowthConfig.categoryTierForScale(stored);
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> {
            nbt.method_10548(SCALE_KEY, stored);
            nbt.method_10569(STAGE_KEY, stage);
            nbt.method_10551(LEGACY_SCALE_KEY);
            nbt.method_10551(LEGACY_STAGE_KEY);
        });
        return stored;
    }

    public static boolean isStackable(class_1799 stack) {
        return stack != null && !stack.method_7960() && stack.method_7914() > 1;
    }

    /**
     * Normaliza um item stackable para sua escala canônica de stack.
     * Se o item já possuir um NBT com escala diferente da canônica, corrige.
     *
     * @param stack O item a ser normalizado
     * @return A escala após a normalização (a escala armazenada sem mudança se não for stackable, ou -1.0f se não houver escala)
     */
    public static float normalizeStackableScale(class_1799 stack) {
        float existing = getStoredScale(stack);
        if (existing <= 0.0F || !isStackable(stack)) {
            return existing;
        }

        float canonical = StackableItemScaleMath.canonicalScale(existing);

        // Se a escala atual armazenada difere da canônica, corrige automaticamente.
        if (Math.abs(existing - canonical) > 0.0001F) {
            return setStoredScale(stack, canonical);
        }

        return existing;
    }

    /**
     * Falls back in order: the item's stored scale, the holder's positive override, the clamped
     * method_55693 value of a living holder, then 1.0F for any other or null holder.
     */
    public static float getEffectiveScale(class_1799 stack, class_1297 holder) {
        float stored = getStoredScale(stack);
        if (stored > 0.0F) {
            return stored;
        }

        if (holder instanceof GrowthEntityData data) {
            float scale = data.tordavio$getScaleOverride();
            if (scale > 0.0F) {
                return class_3532.method_15363(scale, 0.01F, GrowthConfig.MAX_SCALE);
            }
        }

        if (holder instanceof class_1309 living) {
            return class_3532.method_15363(living.method_55693(), 0.01F, GrowthConfig.MAX_SCALE);
        }

        return 1.0F;
    }

    /**
     * Resolve o ItemStack principal da ação atual.
     * Prioriza o item em uso (usar/comer); depois o item da mão que possua escala salva;
     * por fim MainHand e então OffHand.
     */
    public static class_1799 findActionStack(class_1309 living) {
        class_1799 active = living.method_6030();
        if (active != null && !active.method_7960()) {
            return active;
        }

        class_1799 main = living.method_6047();
        class_1799 off = living.method_6079();

        boolean mainBound = hasStoredScale(main);
        boolean offBound = hasStoredScale(off);

        // When both hands or neither has a stored scale, the main hand wins unless it is empty;
        // the off hand is then returned even if it is empty too.
        if (mainBound && !offBound) {
            return main;
        }
        if (offBound && !mainBound) {
            return off;
        }

        if (!main.method_7960()) {
            return main;
        }

        return off;
    }
}
