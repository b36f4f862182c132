// Stand-in for Minecraft: the colour of a text component, null for the default.
package net.minecraft.network.chat;

public record Style(Integer getColor) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int color) {
        return new Style(color);
    }
}
