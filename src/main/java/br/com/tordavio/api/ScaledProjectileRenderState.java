/*
 * Accessor pair for the projectile scale carried on entity render states into drawing.
 */
package br.com.tordavio.api;

public interface ScaledProjectileRenderState {
    float tordavio$getProjectileScale();

    void tordavio$setProjectileScale(float scale);
}
