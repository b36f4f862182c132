// Stand-in for Minecraft: a text colour, null for the default.
package net.minecraft.network.chat;

/**
 * Only a colour is kept, as an Integer, not Minecraft's TextColor.
 */
public record Style(Integer getColor) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int color) {
        return new Style(color);
    }
}
