/*
 * Accessor pair for the render scale carried on item render states into drawing.
 */
package br.com.tordavio.api;

public interface ScaledItemRenderState {
    float tordavio$getRenderScale();

    void tordavio$setRenderScale(float scale);
}
