// Stand-in for Minecraft: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float frac(float value) {
        return value - (float) Math.floor(value);
    }

    /**
     * Exact Math.sin here, unlike Minecraft's lookup-table approximation.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
