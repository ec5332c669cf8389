// Stand-in for Minecraft's Font, not the game: every visible character is 6 pixels wide, and a
// § code with the character after it takes no width.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        String visible = text.getString().replaceAll("§.?", "");
        return visible.codePointCount(0, visible.length()) * 6;
    }
}
