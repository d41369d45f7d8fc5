/*
 * Contract for per-entity growth state read and written through these accessors: a scale override,
 * growth points, normalization tick count and stored points, and a boss equipment tier.
 */
package br.com.tordavio.api;

public interface GrowthEntityData {
    float tordavio$getScaleOverride();

    void tordavio$setScaleOverride(float scale);

    int tordavio$getGrowthPoints();

    void tordavio$setGrowthPoints(int points);

    int tordavio$getNormalizationTicks();

    void tordavio$setNormalizationTicks(int ticks);

    int tordavio$getNormalizationStoredPoints();

    void tordavio$setNormalizationStoredPoints(int storedPoints);

    int tordavio$getBossEquipmentTier();

    void tordavio$setBossEquipmentTier(int tier);
}
