// Stand-in for Minecraft: GUI drawing into an image, keeping the last tooltip.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final BufferedImage image;
    public List<Component> tooltip = List.of();
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    /** Draws the whole texture, read from the classpath, at width by height: the region form the mod uses. */
    public void blit(RenderPipelines pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        try {
            graphics.drawImage(ImageIO.read(GuiGraphicsExtractor.class.getResource(
                    "/assets/" + texture.namespace() + "/" + texture.path())), x, y, width, height, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colour is ARGB: a zero alpha draws nothing. */
    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        graphics.setFont(font);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + font.getSize());
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    /** A stand-in icon: a purple square for an enchanted stack, a grey one for any other. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) fill(x, y, x + 16, y + 16, stack.getEnchantments().isEmpty() ? 0xFF8B8B8B : 0xFF9B4FD0);
    }

    public void translate(int x, int y) {
        graphics.translate(x, y);
    }

    /**
     * The lines are drawn at once, with no background, and kept in tooltip; Minecraft defers the
     * tooltip to the end of the frame.
     */
    public void setTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
        tooltip = lines;
        for (int i = 0; i < lines.size(); i++) {
            Integer color = lines.get(i).getStyle().getColor();
            text(font, lines.get(i), x, y + 10 * i, 0xFF000000 | (color == null ? 0xFFFFFF : color), true);
        }
    }
}
