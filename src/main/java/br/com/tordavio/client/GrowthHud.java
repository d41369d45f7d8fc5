/*
 * Draws an info panel in the top-right corner of the screen about growth mechanics. Two of its
 * rows are computed from the local player's current scale; the rest is fixed text. render reads
 * the scale and derives ability values from GrowthConfig. It then builds a list of coloured rows
 * and sizes the panel to the widest row. Background, border and text are drawn in that order, so
 * the text lands on top. Nothing is drawn when there is no player, when field_1842 of field_1690
 * is set, or when the scale is not positive.
 */
package br.com.tordavio.client;

import br.com.tordavio.GrowthConfig;
import br.com.tordavio.api.GrowthEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class GrowthHud {
    /**
     * Padding is applied on every side of the text block; rows are placed 11 pixels apart.
     */
    private static final int PANEL_PADDING = 5;
    private static final int ROW_HEIGHT = 11;
    /**
     * Colours are ARGB; the 0xB0 alpha on the background keeps the panel translucent.
     */
    private static final int TITLE_COLOR = 0xFFFFD75E;
    private static final int NORMAL_COLOR = 0xFFF0F0F0;
    private static final int VALUE_COLOR = 0xFF72FF86;
    private static final int INFO_COLOR = 0xFF74C8FF;
    private static final int WARNING_COLOR = 0xFFFFB45E;
    private static final int BACKGROUND_COLOR = 0xB0101418;
    private static final int BORDER_COLOR = 0xD050B968;

    private GrowthHud() {
    }

    public static void render(final class_332 context, final class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if (player == null || client.field_1690.field_1842) {
            return;
        }

        // readScale uses a tracked override only when it is positive, so a non-positive result
        // here comes from method_55693 and skips the panel.
        float scale = readScale(player);
        if (scale <= 0.0F) {
            return;
        }

        // These values feed only the size row (reach) and the abilities row.
        int areaSide = GrowthConfig.toolAreaSideForScale(scale);
        int blastTier = GrowthConfig.explosionTierForScale(scale);
        int swordRadius = GrowthConfig.swordExplosionRadiusForScale(scale);
        int landingRadius = GrowthConfig.landingImpactRadiusForScale(scale);
        float arrowPower = GrowthConfig.arrowExplosionPowerForScale(scale);
        double combatReach = GrowthConfig.entityInteractionRangeForScale(scale);

        List<Row> rows = new ArrayList<>();
        rows.add(new Row("FROM PIXEL TO TITAN", TITLE_COLOR));
        // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale; e.g. a
        // reach of 4.5 renders as "Reach: 4.5b".
        rows.add(new Row(String.format(
            Locale.ROOT,
            "Size: %.2fx / %.0fx | Reach: %.1fb",
            scale,
            GrowthConfig.MAX_SCALE,
            combatReach
        ), VALUE_COLOR));
        rows.add(new Row("Growth: break blocks / mob kills + potions", INFO_COLOR));
        rows.add(new Row("Shrink: -1x..-5x | Normalize -> 1x", INFO_COLOR));
        rows.add(new Row("Titans: iron/diamond gear -> surface boss spawns", TITLE_COLOR));
        rows.add(new Row("Spawn odds: 2x 10% > 4x 6% > 6x 4% > 8x 2.5%", INFO_COLOR));
        rows.add(new Row("Rare: 16x 1.5% | 28x 1% | 44x 1% @ 44x", INFO_COLOR));
        rows.add(new Row("Safety: surface only | local Titan cap 12", INFO_COLOR));
        rows.add(new Row("Passive: retaliate | gear + 2 tools + minerals", NORMAL_COLOR));
        rows.add(new Row("Boss splash: +1 / -1 category | gunpowder", INFO_COLOR));
        rows.add(new Row("Hostile: gear + minerals + rare RPG loot", WARNING_COLOR));
        rows.add(new Row(abilitiesLine(blastTier, areaSide, swordRadius, landingRadius, arrowPower), VALUE_COLOR));

        class_327 textRenderer = client.field_1772;
        // The panel is as wide as the widest row, as measured by method_1727 on the client's text
        // renderer.
        int contentWidth = 0;

        for (Row row : rows) {
            contentWidth = Math.max(contentWidth, textRenderer.method_1727(row.text));
        }

        // With the 12 rows built above, height is 12*11 + 2*5 - 2 = 140 pixels.
        int panelWidth = contentWidth + PANEL_PADDING * 2;
        int panelHeight = rows.size() * ROW_HEIGHT + PANEL_PADDING * 2 - 2;
        // Right-aligned with a 6-pixel margin, e.g. screen width 480 and panel width 210 gives x =
        // 264; the result is clamped to 2 when the panel is too wide for the screen.
        int x = Math.max(2, context.method_51421() - panelWidth - 6);
        int y = 6;

        // The background goes first, then lines along the top, bottom, left and right edges, so
        // the text drawn afterwards sits on top.
        context.method_25294(x, y, x + panelWidth, y + panelHeight, BACKGROUND_COLOR);
        context.method_51738(x, x + panelWidth - 1, y, BORDER_COLOR);
        context.method_51738(x, x + panelWidth - 1, y + panelHeight - 1, BORDER_COLOR);
        context.method_51742(x, y, y + panelHeight - 1, BORDER_COLOR);
        context.method_51742(x + panelWidth - 1, y, y + panelHeight - 1, BORDER_COLOR);

        int textX = x + PANEL_PADDING;
        int textY = y + PANEL_PADDING;

        // Rows are drawn top to bottom in list order, each ROW_HEIGHT below the previous one.
        for (Row row : rows) {
            context.method_25303(textRenderer, row.text, textX, textY, row.color);
            textY += ROW_HEIGHT;
        }
    }

    /**
     * Prefers the tracked GrowthEntityData override when it is positive; a zero or negative
     * override, or a player that does not implement the interface, falls back to method_55693.
     */
    private static float readScale(final class_746 player) {
        if (player instanceof GrowthEntityData data) {
            float trackedScale = data.tordavio$getScaleOverride();
            if (trackedScale > 0.0F) {
                return trackedScale;
            }
        }

        return player.method_55693();
    }

    /**
     * A non-positive radius or power shows LOCK, and an area side of 1 or less shows 1x1. E.g.
     * tier 3, side 3, sword 0, landing 2 and power 1.5 give "Abilities: T3/<CATEGORY_COUNT> | Tool
     * 3x3 | Sword LOCK | Land R2 | Arrow P1.5".
     */
    private static String abilitiesLine(
        final int blastTier,
        final int areaSide,
        final int swordRadius,
        final int landingRadius,
        final float arrowPower
    ) {
        String area = areaSide > 1 ? areaSide + "x" + areaSide : "1x1";
        String sword = swordRadius > 0 ? "R" + swordRadius : "LOCK";
        String landing = landingRadius > 0 ? "R" + landingRadius : "LOCK";
        String arrow = arrowPower > 0.0F ? String.format(Locale.ROOT, "P%.1f", arrowPower) : "LOCK";

        return String.format(
            Locale.ROOT,
            "Abilities: T%d/%d | Tool %s | Sword %s | Land %s | Arrow %s",
            blastTier,
            GrowthConfig.CATEGORY_COUNT,
            area,
            sword,
            landing,
            arrow
        );
    }

    /**
     * Pairs one line of text with its ARGB colour.
     */
    @Environment(EnvType.CLIENT)
    private record Row(String text, int color) {
    }
}
