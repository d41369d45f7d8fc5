package br.com.tordavio;

import br.com.tordavio.api.GrowthEntityData;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Controla a Normalização: a escala natural do jogador é restaurada instantaneamente.
 */
public final class NormalizationManager {

    private NormalizationManager() {
    }

    /** Sempre falso: a normalização não mantém estado ativo. */
    public static boolean isActive(class_3222 player) {
        return false;
    }

    /** Tempo restante em ticks. Sempre retorna 0 (não utilizado no novo modelo). */
    public static int getRemainingTicks(class_1309 entity) {
        return 0;
    }

    /** Ativa a normalização, restaurando a escala natural (1). A duração é ignorada. */
    public static void activate(class_3222 player, int ignoredDurationTicks) {
        GrowthManager.normalizeToOne(player);
    }

    /** Ativa a normalização, restaurando a escala natural (1). */
    public static void activatePermanent(class_3222 player) {
        GrowthManager.normalizeToOne(player);
    }

    /** Converte uma normalização temporária pendente em normalização imediata. */
    public static void tick(class_3222 player) {
        GrowthEntityData data = (GrowthEntityData) player;
        // A zero or negative counter leaves the player untouched. Any pending count is collapsed
        // into an immediate reset to scale 1.
        if (data.tordavio$getNormalizationTicks() > 0) {
            data.tordavio$setNormalizationTicks(0);
            // Stored points are cleared together with the ticks so no leftover value survives the
            // forced normalization.
            data.tordavio$setNormalizationStoredPoints(-1);
            GrowthManager.normalizeToOne(player);
        }
    }
}
