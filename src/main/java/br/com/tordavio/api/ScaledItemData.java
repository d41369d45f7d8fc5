/*
 * Accessor pair for an item scale value that item-entity rendering falls back to.
 */
package br.com.tordavio.api;

public interface ScaledItemData {
    float tordavio$getItemScale();

    void tordavio$setItemScale(float scale);
}
