// Stand-in for Minecraft's level, not the game: a dimension with a clock and one biome everywhere.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * getBiome ignores the position and gives one biome everywhere, unlike Minecraft, which looks up
 * the biome stored at that position.
 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            Identifier.fromNamespaceAndPath("minecraft", "dimension"), Identifier.fromNamespaceAndPath("minecraft", "overworld"));

    private final ResourceKey<Level> dimension;
    private long clockTime;
    private ResourceKey<Biome> biome;

    public Level(ResourceKey<Level> dimension, ResourceKey<Biome> biome) {
        this.dimension = dimension;
        this.biome = biome;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getOverworldClockTime() {
        return clockTime;
    }

    public void setOverworldClockTime(long clockTime) {
        this.clockTime = clockTime;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        ResourceKey<Biome> key = biome;
        return () -> Optional.of(key);
    }

    public void setBiome(ResourceKey<Biome> biome) {
        this.biome = biome;
    }
}
