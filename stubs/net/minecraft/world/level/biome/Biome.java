// Stand-in for Minecraft's Biome, not the game: a type that biome keys name.
package net.minecraft.world.level.biome;

public class Biome {
}
