/*
 * Holds the waterwheel balance numbers and turns a wheel's diameter and depth into a stress
 * capacity and an allowed RPM range. The numbers start as built-in defaults, and on every resource
 * reload they are reset and then read from waterwheel_balance.json in the mod's namespace. Keys
 * that are missing or out of range fall back to their defaults one by one. A file that fails to
 * read or parse restores all the defaults. The single shared INSTANCE is what the main mod class
 * registers as a reload listener, so its fields change whenever resources reload.
 */
package com.cyvirex.waterwheelbearing;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.GsonHelper;

/**
 * Shared mutable state: every caller reads the values loaded by the most recent reload.
 */
public class WaterwheelBalance implements ResourceManagerReloadListener {
    public static final WaterwheelBalance INSTANCE = new WaterwheelBalance();

    private static final ResourceLocation BALANCE_FILE = WaterwheelbearingRegistrate.asResource("waterwheel_balance.json");

    private static final float DEFAULT_LARGE_WHEEL_EQUIVALENT_SU = 512f;
    private static final float DEFAULT_MINIMUM_SU = 512f;
    private static final float DEFAULT_DIAMETER_REFERENCE = 5f;
    private static final float DEFAULT_DEPTH_MULTIPLIER = 1f;
    private static final float DEFAULT_MAX_SU = 0f;
    private static final int DEFAULT_MIN_RPM = 1;
    private static final int DEFAULT_MAX_RPM = 8;

    private float largeWheelEquivalentSu = DEFAULT_LARGE_WHEEL_EQUIVALENT_SU;
    private float minimumSu = DEFAULT_MINIMUM_SU;
    private float diameterReference = DEFAULT_DIAMETER_REFERENCE;
    private float depthMultiplier = DEFAULT_DEPTH_MULTIPLIER;
    private float maxSu = DEFAULT_MAX_SU;
    private int minRpm = DEFAULT_MIN_RPM;
    private int maxRpm = DEFAULT_MAX_RPM;

    /**
     * Capacity scales with depth and with the square of diameter relative to diameterReference.
     * With the defaults, diameter 10 and depth 2 give 512 * 2 * 2 * 2 = 4096. Diameter 0 is raised
     * to 1, giving 512 * 0.2 * 0.2 = 20.48, which is then lifted to minimumSu = 512.
     */
    public float calculateCapacity(int diameter, int depth) {
        float safeDiameter = Math.max(1, diameter);
        float safeDepth = Math.max(1, depth);
        float normalizedDiameter = safeDiameter / diameterReference;

        float capacity = largeWheelEquivalentSu
                * safeDepth
                * normalizedDiameter
                * normalizedDiameter
                * depthMultiplier;

        capacity = Math.max(minimumSu, capacity);

        // A max of zero means no upper limit
        if (maxSu > 0) {
            capacity = Math.min(maxSu, capacity);
        }

        return capacity;
    }

    public int getMinRpm() {
        return minRpm;
    }

    public int getMaxRpm() {
        return maxRpm;
    }

    /**
     * Forces rpm into [minRpm, maxRpm]; with the defaults, 12 becomes 8 and 0 becomes 1.
     */
    public int clampRpm(int rpm) {
        return Math.max(minRpm, Math.min(maxRpm, rpm));
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        // Resetting first stops values from an earlier reload surviving when the file or one of
        // its keys is now missing.
        resetToDefaults();

        Optional<Resource> resource = resourceManager.getResource(BALANCE_FILE);
        if (resource.isEmpty()) {
            return;
        }

        try (BufferedReader reader = resource.get().openAsReader()) {
            JsonObject json = GsonHelper.parse(reader);
            largeWheelEquivalentSu = positiveFloat(json, "large_wheel_equivalent_su", DEFAULT_LARGE_WHEEL_EQUIVALENT_SU);
            minimumSu = nonNegativeFloat(json, "minimum_su", DEFAULT_MINIMUM_SU);
            diameterReference = positiveFloat(json, "diameter_reference", DEFAULT_DIAMETER_REFERENCE);
            depthMultiplier = nonNegativeFloat(json, "depth_multiplier", DEFAULT_DEPTH_MULTIPLIER);
            maxSu = nonNegativeFloat(json, "max_su", DEFAULT_MAX_SU);
            minRpm = positiveInt(json, "minimum_rpm", DEFAULT_MIN_RPM);
            maxRpm = positiveInt(json, "maximum_rpm", DEFAULT_MAX_RPM);

            // Raising maxRpm keeps the range non-empty, so clampRpm never sees a maximum below the
            // minimum.
            if (maxRpm < minRpm) {
                maxRpm = minRpm;
            }
        } catch (RuntimeException | IOException e) {
            resetToDefaults();
            Waterwheelbearing.LOGGER.error("Failed to load {}, using default waterwheel balance", BALANCE_FILE, e);
        }
    }

    private void resetToDefaults() {
        largeWheelEquivalentSu = DEFAULT_LARGE_WHEEL_EQUIVALENT_SU;
        minimumSu = DEFAULT_MINIMUM_SU;
        diameterReference = DEFAULT_DIAMETER_REFERENCE;
        depthMultiplier = DEFAULT_DEPTH_MULTIPLIER;
        maxSu = DEFAULT_MAX_SU;
        minRpm = DEFAULT_MIN_RPM;
        maxRpm = DEFAULT_MAX_RPM;
    }

    /**
     * A missing key returns the fallback, and so does a value of zero or less; it is replaced, not
     * clamped. For example, diameter_reference 0 becomes 5, which keeps the division in
     * calculateCapacity away from zero.
     */
    private static float positiveFloat(JsonObject json, String key, float fallback) {
        float value = GsonHelper.getAsFloat(json, key, fallback);
        return value > 0 ? value : fallback;
    }

    private static float nonNegativeFloat(JsonObject json, String key, float fallback) {
        float value = GsonHelper.getAsFloat(json, key, fallback);
        return value >= 0 ? value : fallback;
    }

    /**
     * Same rule as positiveFloat, for the two RPM bounds.
     */
    private static int positiveInt(JsonObject json, String key, int fallback) {
        int value = GsonHelper.getAsInt(json, key, fallback);
        return value > 0 ? value : fallback;
    }
}
