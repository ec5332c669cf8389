// Stand-in for Minecraft's Holder, not the game: a registry entry and its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

@FunctionalInterface
public interface Holder<T> {
    Optional<ResourceKey<T>> unwrapKey();
}
