// Stand-in for Minecraft: the named text colours.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only GRAY is defined, unlike Minecraft's full set of formats.
     */
    GRAY(0xAAAAAA);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
