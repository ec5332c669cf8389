// Stand-in for Minecraft's chat Component, not the game: plain text with its § codes.
package net.minecraft.network.chat;

@FunctionalInterface
public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
