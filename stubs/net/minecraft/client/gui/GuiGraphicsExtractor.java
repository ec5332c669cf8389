// Stand-in for Minecraft's GUI drawing context, not a renderer: records each text with its place.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("(" + x + ", " + y + ") " + text.getString());
    }

    /** What this frame drew, a line each, as "(x, y) text". */
    public List<String> drawn() {
        return drawn;
    }
}
