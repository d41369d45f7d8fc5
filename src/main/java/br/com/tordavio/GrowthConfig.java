/*
 * Holds the tuning constants and stateless conversions that turn growth points into a body scale
 * and a scale into gameplay values. Points map linearly onto pixel height, and pixel height
 * divided by NORMAL_PLAYER_HEIGHT_PIXELS gives the scale, capped at MAX_SCALE. Most per-scale
 * values come from a switch on categoryTierForScale, which ranks a scale from 0 to 7 against
 * TITAN_CATEGORY_SCALES; the rest are continuous curves over a clamped scale. Methods read only
 * their arguments and the static constants, so they can be called in any order.
 */
package br.com.tordavio;

public final class GrowthConfig {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private GrowthConfig() {
    }

    public static final float NORMAL_PLAYER_HEIGHT_PIXELS = 28.8F;
    public static final float START_HEIGHT_PIXELS = 1.0F;
    public static final int POINTS_PER_PIXEL = 4;
    public static final int BLOCK_BREAK_POINTS = 1;
    public static final int MOB_KILL_POINTS = 8;
    public static final float MAX_SCALE = 44.0F;
    /**
     * Points needed to reach MAX_SCALE: 44 × 28.8 = 1267.2 pixels, minus the 1-pixel start gives
     * 1266.2, times 4 points per pixel gives 5064.8, rounded to 5065.
     */
    public static final int MAX_POINTS = Math.round(((MAX_SCALE * NORMAL_PLAYER_HEIGHT_PIXELS) - START_HEIGHT_PIXELS) * POINTS_PER_PIXEL);

    /**
     * Tier thresholds, in ascending order; categoryTierForScale stops at the first entry it does
     * not reach, so the order matters. Tier n means the scale reached entry n-1.
     */
    public static final float[] TITAN_CATEGORY_SCALES = {2.0F, 4.0F, 6.0F, 8.0F, 16.0F, 28.0F, 44.0F};
    public static final int CATEGORY_COUNT = TITAN_CATEGORY_SCALES.length;
    /**
     * Refers to the same array object as TITAN_CATEGORY_SCALES, so explosion tiers and titan
     * categories always share one set of thresholds.
     */
    public static final float[] EXPLOSION_TIER_SCALES = TITAN_CATEGORY_SCALES;

    public static final double NORMAL_MOVEMENT_SPEED = 0.10D;
    public static final double NORMAL_JUMP_STRENGTH = 0.42D;
    public static final float NORMAL_STEP_HEIGHT = 0.6F;
    public static final double MAX_MOVEMENT_MULTIPLIER = 10.0D;

    public static final double GIANT_MOB_MAX_HEALTH_MULTIPLIER = 7.0D;
    public static final double GIANT_MOB_MAX_DAMAGE_MULTIPLIER = 2.8D;
    public static final double GIANT_MOB_MAX_MOVEMENT_MULTIPLIER = 1.7D;
    public static final double GIANT_MOB_MAX_FOLLOW_RANGE_MULTIPLIER = 2.5D;

    /**
     * O dano de retaliacao de um mob neutro gigante acompanha diretamente a categoria titan do mob.
     */
    public static float passiveBossRetaliationDamageForScale(float scale) {
        // Damage is the tier plus 2, from 2 below the first category up to 9 at tier 7.
        return switch (categoryTierForScale(scale)) {
            case 1 -> 3.0F;
            case 2 -> 4.0F;
            case 3 -> 5.0F;
            case 4 -> 6.0F;
            case 5 -> 7.0F;
            case 6 -> 8.0F;
            case 7 -> 9.0F;
            default -> 2.0F;
        };
    }

    // Mineracao escalavel.
    public static final float AREA_MINING_MIN_SCALE = TITAN_CATEGORY_SCALES[0];
    public static final int MAX_TOOL_AREA_SIDE = 32;
    public static final int MAX_TOOL_DEPTH = 8;
    /**
     * Equals the largest possible area, MAX_TOOL_AREA_SIDE × MAX_TOOL_AREA_SIDE × MAX_TOOL_DEPTH =
     * 32 × 32 × 8 = 8192.
     */
    public static final int MAX_AREA_BLOCKS_PER_BREAK = 8192;

    public static final float EXPLOSION_IMMUNE_BLAST_RESISTANCE = 600.0F;
    public static final double MAX_INTERACTION_RANGE = 80.0D;

    public static final double NATURAL_MOB_PLAYER_RADIUS = 128.0D;
    public static final int MAX_NATURAL_TITANS_WITHIN_RADIUS = 12;
    /**
     * The six natural chances sum to 0.25, which matches NATURAL_MOB_SCALE_CHANCE;
     * naturalMobScaleForRoll walks them as cumulative thresholds.
     */
    public static final double NATURAL_2X_CHANCE = 0.10D;
    public static final double NATURAL_4X_CHANCE = 0.06D;
    public static final double NATURAL_6X_CHANCE = 0.04D;
    public static final double NATURAL_8X_CHANCE = 0.025D;
    public static final double NATURAL_16X_CHANCE = 0.015D;
    public static final double NATURAL_28X_CHANCE = 0.01D;
    public static final double NATURAL_MOB_SCALE_CHANCE = 0.25D;
    public static final double ADVANCED_NATURAL_MOB_SCALE_CHANCE = 0.01D;
    public static final double GIANT_BOSS_BAR_RANGE = 96.0D;

    // Explosao de flechas a partir da primeira categoria.
    public static final float ARROW_EXPLOSION_MIN_SCALE = TITAN_CATEGORY_SCALES[0];
    public static final float MAX_ARROW_EXPLOSION_POWER = 16.0F;
    public static final int MAX_ARROW_IMPACT_BLOCKS = 4_500;
    public static final float MAX_ARROW_IMPACT_DAMAGE = 96.0F;

    // Queda escalável. O impacto surge somente a partir do 8x e exige uma queda de pelo menos
    // 90% da altura de salto da escala atual.
    public static final float LANDING_IMPACT_MIN_SCALE = 8.0F;
    public static final double LANDING_IMPACT_MIN_DOWNWARD_SPEED = 0.22D;
    public static final double LANDING_IMPACT_REQUIRED_JUMP_FRACTION = 0.90D;
    public static final int MAX_LANDING_IMPACT_RADIUS = 13;
    public static final int MAX_LANDING_IMPACT_BLOCKS = 8_192;
    public static final float MAX_LANDING_IMPACT_DAMAGE = 88.0F;

    // Explosao da espada a partir da primeira categoria.
    public static final float SWORD_EXPLOSION_MIN_SCALE = TITAN_CATEGORY_SCALES[0];
    public static final int MAX_SWORD_EXPLOSION_RADIUS = 10;
    public static final int MAX_SWORD_EXPLOSION_BLOCKS = 5_000;
    public static final float MAX_SWORD_EXPLOSION_DAMAGE = 53.0F;
    public static final int MAX_MOB_DROP_ITEMS_PER_BASE_STACK = 2_816;

    // Limite do alcance efetivo da lança.
    public static final float MAX_SPEAR_EFFECTIVE_RANGE = 96.0F;

    // Vanilla clamps double attributes to their registered maximum.
    public static final double VANILLA_STEP_HEIGHT_ATTRIBUTE_MAX = 10.0D;
    public static final double VANILLA_CAMERA_DISTANCE_ATTRIBUTE_MAX = 32.0D;

    // Vanilla player physics.
    public static final double NORMAL_GRAVITY = 0.08D;
    public static final double VERTICAL_DRAG = 0.98D;
    public static final double NORMAL_JUMP_HEIGHT = 1.252203352512D;

    public static float scaleForPoints(int points) {
        // Negative points count as 0, so the smallest result is 1/28.8 ≈ 0.035. Example: 111
        // points give 1 + 27.75 = 28.75 pixels, a scale of about 0.998.
        float currentPixels = START_HEIGHT_PIXELS + (Math.max(0, points) / (float) POINTS_PER_PIXEL);
        return Math.min(MAX_SCALE, currentPixels / NORMAL_PLAYER_HEIGHT_PIXELS);
    }

    public static int pointsForScale(float targetScale) {
        // The target is clamped between the starting scale (1/28.8) and MAX_SCALE, so out-of-range
        // input maps to 0 or MAX_POINTS.
        float clampedScale = Math.max(START_HEIGHT_PIXELS / NORMAL_PLAYER_HEIGHT_PIXELS, Math.min(MAX_SCALE, targetScale));
        float targetPixels = clampedScale * NORMAL_PLAYER_HEIGHT_PIXELS;
        float points = (targetPixels - START_HEIGHT_PIXELS) * POINTS_PER_PIXEL;
        // Example: a scale of 1.0 is 28.8 pixels, (28.8 − 1) × 4 = 111.2, which rounds to 111
        // points.
        return Math.max(0, Math.min(MAX_POINTS, Math.round(points)));
    }

    /**
     * Categoria derivada da escala.
     */
    public static int categoryTierForScale(float scale) {
        // Tier 0 means below the first threshold, and it is also the result for NaN because every
        // comparison fails.
        int tier = 0;
        for (int index = 0; index < TITAN_CATEGORY_SCALES.length; index++) {
            // The 0.0001 tolerance lets a float that lands just under a threshold still count. For
            // example, 3.99995 reaches tier 2.
            if (scale + 0.0001F >= TITAN_CATEGORY_SCALES[index]) {
                tier = index + 1;
            } else {
                break;
            }
        }
        return tier;
    }

    /**
     * Escala do piso da categoria atual, ou 1 abaixo da primeira categoria.
     */
    public static float categoryScaleForScale(float scale) {
        int tier = categoryTierForScale(scale);
        // Example: a scale of 5.0 is tier 2, which returns TITAN_CATEGORY_SCALES[1] = 4.0. Any
        // scale below 2.0 returns 1.0.
        return tier <= 0 ? 1.0F : TITAN_CATEGORY_SCALES[tier - 1];
    }

    public static int explosionTierForScale(float scale) {
        return categoryTierForScale(scale);
    }

    public static float nextExplosionTierScale(float scale) {
        // The current tier number is also the index of the next threshold. Example: 5.0 is tier 2,
        // giving TITAN_CATEGORY_SCALES[2] = 6.0. At tier 7 there is no next entry, so it returns
        // MAX_SCALE.
        int currentTier = categoryTierForScale(scale);
        if (currentTier >= TITAN_CATEGORY_SCALES.length) {
            return MAX_SCALE;
        }
        return TITAN_CATEGORY_SCALES[currentTier];
    }

    public static double movementSpeedForScale(float scale) {
        // Speed grows with the square root of the scale. Example: scale 4 gives 0.10 × 2 = 0.20,
        // and scale 0.25 gives 0.05. Because the scale is first clamped to 44, the root stays at
        // or below about 6.63.
        double effectiveScale = Math.max(0.0001D, Math.min(MAX_SCALE, scale));
        return NORMAL_MOVEMENT_SPEED * Math.min(MAX_MOVEMENT_MULTIPLIER, Math.sqrt(effectiveScale));
    }

    /**
     * Abaixo ou igual ao humano, vai de metade do normal até o normal. Acima disso, usa uma curva
     * lenta (potência 0.65), limitada a 48.
     */
    public static double blockBreakSpeedForScale(float scale) {
        double effectiveScale = Math.max(0.0001D, Math.min(MAX_SCALE, scale));
        // Small bodies blend from 0.5 toward 1.0. Example: 0.25 gives 0.5 + 0.5 × 0.5 = 0.75, and
        // a scale of exactly 1.0 gives 1.0, matching the power curve at that point.
        if (effectiveScale <= 1.0D) {
            return 0.5D + (0.5D * Math.sqrt(effectiveScale));
        }
        // Example: 8^0.65 ≈ 3.86, and at the 44 cap ≈ 11.7.
        return Math.min(48.0D, Math.pow(effectiveScale, 0.65D));
    }

    /**
     * Nivel de pressa igual ao tier, limitado entre 0 e 8.
     */
    public static int hasteLevelForScale(float scale) {
        int tier = categoryTierForScale(scale);
        // Tiers run from 0 to 7, so the level follows the tier directly.
        return Math.max(0, Math.min(8, tier));
    }

    public static int toolAreaSideForScale(float scale) {
        // Gives the side length of the square mined per break. Tier 0, below 2x, stays at a single
        // block.
        return switch (categoryTierForScale(scale)) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 6;
            case 5 -> 8;
            case 6 -> 16;
            case 7 -> MAX_TOOL_AREA_SIDE;
            default -> 1;
        };
    }

    public static int toolDepthForScale(float scale) {
        // Gives the layer count for area mining; tiers 5 through 7 all reach the 8-layer limit.
        return switch (categoryTierForScale(scale)) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 6;
            case 5 -> 8;
            case 6 -> 8;
            case 7 -> MAX_TOOL_DEPTH;
            default -> 1;
        };
    }

    public static double waterMovementEfficiencyForScale(float scale) {
        // Scales below the first category get 0.
        return switch (categoryTierForScale(scale)) {
            case 1 -> 0.12D;
            case 2 -> 0.24D;
            case 3 -> 0.34D;
            case 4 -> 0.44D;
            case 5 -> 0.58D;
            case 6 -> 0.70D;
            case 7 -> 0.80D;
            default -> 0.0D;
        };
    }

    public static boolean isExplosionImmuneBlastResistance(float blastResistance) {
        // Infinite resistance, or resistance within 0.0001 of 600 and above, counts as immune.
        return Float.isInfinite(blastResistance)
                || blastResistance + 0.0001F >= EXPLOSION_IMMUNE_BLAST_RESISTANCE;
    }

    public static double blockInteractionRangeForScale(float scale) {
        // Both branches meet at 4.5 when the scale is 1. Example: 0.5 gives 1 + 1.75 = 2.75. At 44
        // the result is 4.5 + 43 × 1.5 = 69, below the 80 cap.
        double effectiveScale = Math.max(0.01D, Math.min(MAX_SCALE, scale));
        if (effectiveScale <= 1.0D) {
            return 1.0D + (3.5D * effectiveScale);
        }
        return Math.min(MAX_INTERACTION_RANGE, 4.5D + ((effectiveScale - 1.0D) * 1.5D));
    }

    public static double entityInteractionRangeForScale(float scale) {
        // Both branches meet at 3.0 when the scale is 1. At 44 the result is 3 + 43 × 1.75 =
        // 78.25.
        double effectiveScale = Math.max(0.01D, Math.min(MAX_SCALE, scale));
        if (effectiveScale <= 1.0D) {
            return 1.0D + (2.0D * effectiveScale);
        }
        return Math.min(MAX_INTERACTION_RANGE, 3.0D + ((effectiveScale - 1.0D) * 1.75D));
    }

    /**
     * Potência de explosão das flechas por tier.
     */
    public static float arrowExplosionPowerForScale(float scale) {
        // Below the first category the power is 0, which arrowImpactDamageForScale treats as
        // having no explosion.
        return switch (categoryTierForScale(scale)) {
            case 1 -> 2.0F;
            case 2 -> 4.0F;
            case 3 -> 5.5F;
            case 4 -> 7.0F;
            case 5 -> 10.0F;
            case 6 -> 13.0F;
            case 7 -> MAX_ARROW_EXPLOSION_POWER;
            default -> 0.0F;
        };
    }

    public static float arrowImpactDamageForScale(float scale) {
        // Example: tier 1 has power 2, giving 8 + 11 = 19; tier 7 has power 16, giving 8 + 88 =
        // 96, exactly MAX_ARROW_IMPACT_DAMAGE.
        float power = arrowExplosionPowerForScale(scale);
        if (power <= 0.0F) {
            return 0.0F;
        }
        return Math.min(MAX_ARROW_IMPACT_DAMAGE, 8.0F + (power * 5.5F));
    }

    public static int mobDropMultiplierForScale(float scale) {
        // O multiplicador e a escala da categoria atual arredondada, no minimo 1.
        return Math.max(1, Math.round(categoryScaleForScale(scale)));
    }

    public static double mobExperienceMultiplierForScale(float scale) {
        // Scales below the first category keep vanilla experience (1.0).
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.25D;
            case 2 -> 1.50D;
            case 3 -> 1.70D;
            case 4 -> 1.85D;
            case 5 -> 2.20D;
            case 6 -> 2.60D;
            case 7 -> 3.00D;
            default -> 1.0D;
        };
    }

    /**
     * Reducao de dano do conjunto completo de armadura gigante por tier.
     */
    public static double giantArmorFullSetDamageReductionForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 0.06D;
            case 2 -> 0.12D;
            case 3 -> 0.18D;
            case 4 -> 0.24D;
            case 5 -> 0.34D;
            case 6 -> 0.45D;
            case 7 -> 0.55D;
            default -> 0.0D;
        };
    }

    public static double itemMeleeDamageMultiplierForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.50D;
            case 2 -> 2.00D;
            case 3 -> 2.50D;
            case 4 -> 3.00D;
            case 5 -> 4.50D;
            case 6 -> 6.00D;
            case 7 -> 8.00D;
            default -> 1.0D;
        };
    }

    public static double projectileWeaponDamageMultiplierForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.40D;
            case 2 -> 1.80D;
            case 3 -> 2.20D;
            case 4 -> 2.60D;
            case 5 -> 3.50D;
            case 6 -> 4.50D;
            case 7 -> 6.00D;
            default -> 1.0D;
        };
    }

    public static double enchantmentCombatMultiplierForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.05D;
            case 2 -> 1.10D;
            case 3 -> 1.15D;
            case 4 -> 1.20D;
            case 5 -> 1.35D;
            case 6 -> 1.50D;
            case 7 -> 1.65D;
            default -> 1.0D;
        };
    }

    public static double enchantmentImpulseMultiplierForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.12D;
            case 2 -> 1.25D;
            case 3 -> 1.38D;
            case 4 -> 1.50D;
            case 5 -> 1.75D;
            case 6 -> 2.00D;
            case 7 -> 2.30D;
            default -> 1.0D;
        };
    }

    /** Multiplicador para efeitos vindos de enchantments. */
    public static double enchantmentUtilityMultiplierForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1.05D;
            case 2 -> 1.10D;
            case 3 -> 1.15D;
            case 4 -> 1.20D;
            case 5 -> 1.30D;
            case 6 -> 1.42D;
            case 7 -> 1.55D;
            default -> 1.0D;
        };
    }

    public static float naturalMobScaleForRoll(double roll) {
        // The roll is clamped into [0, 1). Thresholds accumulate to 0.10, 0.16, 0.20, 0.225, 0.24
        // and 0.25. Example: 0.18 falls between 0.16 and 0.20, giving 6x. Rolls at or above 0.25
        // return −1, meaning no titan.
        double value = Math.max(0.0D, Math.min(0.999999999D, roll));
        double threshold = NATURAL_2X_CHANCE;
        if (value < threshold) return 2.0F;
        threshold += NATURAL_4X_CHANCE;
        if (value < threshold) return 4.0F;
        threshold += NATURAL_6X_CHANCE;
        if (value < threshold) return 6.0F;
        threshold += NATURAL_8X_CHANCE;
        if (value < threshold) return 8.0F;
        threshold += NATURAL_16X_CHANCE;
        if (value < threshold) return 16.0F;
        threshold += NATURAL_28X_CHANCE;
        if (value < threshold) return 28.0F;
        return -1.0F;
    }

    /**
     * Usa um quarto do sorteio na tabela natural; sem resultado, retorna 28x.
     */
    public static float autonomousNaturalMobScaleForRoll(double roll) {
        // Squeezing the roll into [0, 0.25) makes almost every roll hit the table. Example: 0.5
        // becomes 0.125, which gives 4x. The 28x fallback covers a product that float sums push
        // past the last threshold.
        double pixelOnlyRoll = Math.max(0.0D, Math.min(0.999999999D, roll)) * NATURAL_MOB_SCALE_CHANCE;
        float value = naturalMobScaleForRoll(pixelOnlyRoll);
        return value > 0.0F ? value : 28.0F;
    }

    public static float advancedNaturalMobUnlockedScale(float playerScale) {
        // Desbloqueado apenas com o jogador em 44x; sempre no tier máximo dos mobs.
        return playerScale + 0.0001F >= MAX_SCALE ? MAX_SCALE : -1.0F;
    }

    public static float advancedNaturalMobScaleForRoll(float playerScale, double roll) {
        // The result depends on playerScale alone: 44 or −1.
        return advancedNaturalMobUnlockedScale(playerScale);
    }

    public static int swordExplosionRadiusForScale(float scale) {
        return switch (categoryTierForScale(scale)) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 6;
            case 6 -> 8;
            case 7 -> MAX_SWORD_EXPLOSION_RADIUS;
            default -> 0;
        };
    }

    public static float swordExplosionDamageForScale(float scale) {
        // Example: tier 1 has radius 1, giving 8 + 4.5 = 12.5; tier 7 has radius 10, giving 8 + 45
        // = 53, the MAX_SWORD_EXPLOSION_DAMAGE cap.
        int radius = swordExplosionRadiusForScale(scale);
        if (radius <= 0) {
            return 0.0F;
        }
        return Math.min(MAX_SWORD_EXPLOSION_DAMAGE, 8.0F + (radius * 4.5F));
    }

    public static double landingImpactRequiredDropForScale(float scale) {
        // Below 8x the required drop is infinite, so no finite fall meets it.
        if (scale < LANDING_IMPACT_MIN_SCALE) {
            return Double.POSITIVE_INFINITY;
        }
        // Example: at 16x the jump height is 1.2522 × 4 ≈ 5.01, and 90% of it ≈ 4.51 blocks.
        return targetJumpHeightForScale(scale) * LANDING_IMPACT_REQUIRED_JUMP_FRACTION;
    }

    public static float landingImpactDamageForScale(float scale) {
        // Example: radius 5 at tier 4 gives 10 + 30 = 40; radius 13 at tier 7 gives 10 + 78 = 88,
        // the cap.
        int radius = landingImpactRadiusForScale(scale);
        if (radius <= 0) {
            return 0.0F;
        }
        return Math.min(MAX_LANDING_IMPACT_DAMAGE, 10.0F + (radius * 6.0F));
    }

    public static int landingImpactRadiusForScale(float scale) {
        // Uses the same 0.0001 tolerance as the tier lookup, so the only tiers that reach the
        // switch are 4 and above; the 1-to-3 arm returns 0 as well.
        if (scale + 0.0001F < LANDING_IMPACT_MIN_SCALE) {
            return 0;
        }
        return switch (categoryTierForScale(scale)) {
            case 1, 2, 3 -> 0;
            case 4 -> 5;
            case 5 -> 7;
            case 6 -> 9;
            case 7 -> MAX_LANDING_IMPACT_RADIUS;
            default -> 0;
        };
    }

    /**
     * Multiplicador de alcance da lança: linear até 1x (mínimo 0.2) e raiz quadrada da escala acima disso.
     */
    public static float spearRangeMultiplierForScale(float scale) {
        // Example: 0.1 is raised to the 0.2 floor, 0.5 stays 0.5, and 16 gives 4.
        float bounded = Math.max(0.01F, Math.min(MAX_SCALE, scale));
        if (bounded <= 1.0F) {
            return Math.max(0.2F, bounded);
        }
        return (float) Math.sqrt(bounded);
    }

    /**
     * Acima de 1x soma uma folga de meia largura do corpo (0.3 por unidade de escala acima de 1x)
     * ao alcance escalado da arma, limitado a 96 blocos.
     */
    public static float spearEffectiveMaxRange(float vanillaEffectiveRange, float scale) {
        // Zero or negative vanilla ranges are returned unchanged, with no scaling.
        if (vanillaEffectiveRange <= 0.0F) {
            return vanillaEffectiveRange;
        }
        float bounded = Math.max(0.01F, Math.min(MAX_SCALE, scale));
        if (bounded <= 1.0F) {
            return Math.max(0.2F, vanillaEffectiveRange * spearRangeMultiplierForScale(bounded));
        }

        // Example: a vanilla range of 3 at scale 16 adds 0.3 × 15 = 4.5 to 3 × 4 = 12, for 16.5
        // blocks.
        float hitboxHalfWidthAllowance = 0.3F * (bounded - 1.0F);
        float scaledWeaponReach = vanillaEffectiveRange * spearRangeMultiplierForScale(bounded);
        return Math.min(MAX_SPEAR_EFFECTIVE_RANGE, hitboxHalfWidthAllowance + scaledWeaponReach);
    }

    public static double targetJumpHeightForScale(float scale) {
        double effectiveScale = Math.max(0.0001D, Math.min(MAX_SCALE, scale));
        // Linear up to 1x and square root above, so 0.5 gives about 0.626 and 4 gives about 2.504.
        double multiplier = effectiveScale <= 1.0D ? effectiveScale : Math.sqrt(effectiveScale);
        return NORMAL_JUMP_HEIGHT * multiplier;
    }

    public static double safeFallDistanceForScale(float scale) {
        double effectiveScale = Math.max(0.0001D, Math.min(MAX_SCALE, scale));
        double multiplier = effectiveScale <= 1.0D ? effectiveScale : Math.sqrt(effectiveScale);
        // Uses the same curve as jump height applied to a 3-block base. Example: 4 gives 6, and
        // tiny scales are floored at 0.1.
        return Math.max(0.1D, 3.0D * multiplier);
    }

    /**
     * Valor do attribute de câmera a ser combinado com a escala: a distância desejada dividida pela
     * escala, limitada ao máximo vanilla do attribute.
     */
    public static double cameraDistanceAttributeForScale(float scale) {
        double effectiveScale = Math.max(0.01D, Math.min(MAX_SCALE, scale));
        // Example: scale 1 gives 1.2 + 0.3 + 2.5 = 4.0 and an attribute of 4.0. At 0.01 the
        // quotient is about 145 and is capped at 32. At 44 it is about 30.98 / 44 ≈ 0.70.
        double desiredFinalDistance = 1.2D + (0.3D * effectiveScale) + (2.5D * Math.sqrt(effectiveScale));
        return Math.max(0.0D, Math.min(GrowthConfig.VANILLA_CAMERA_DISTANCE_ATTRIBUTE_MAX,
                desiredFinalDistance / effectiveScale));
    }
}
