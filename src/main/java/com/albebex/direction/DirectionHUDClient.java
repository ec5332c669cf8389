/*
 * Sets up the client side: it attaches one DirectionHudRenderer after the vanilla hotbar element
 * and records death coordinates from an end-of-tick listener. A death is seen as an edge. The
 * static lastTickAlive flag holds the previous tick's state, and a coord is saved only on the tick
 * it flips from alive to dead, so lying dead for many ticks adds one entry.
 */
package com.albebex.direction;

import com.albebex.direction.client.DirectionHudRenderer;
import com.albebex.direction.config.DirectionConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

public class DirectionHUDClient implements ClientModInitializer {
    /**
     * Starts false, so a player who is already dead on the first tick is not recorded.
     */
    private static boolean lastTickAlive = false;

    @Override
    public void onInitializeClient() {
        DirectionHudRenderer renderer = new DirectionHudRenderer();
        
        // Using "after hotbar" element registration
        HudElementRegistry.attachElementAfter(
            VanillaHudElements.HOTBAR, 
            Identifier.fromNamespaceAndPath(DirectionHUD.MOD_ID, "hud"), 
            renderer::render
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.player != null) {
                boolean currentAlive = !client.player.isDeadOrDying();
                if (lastTickAlive && !currentAlive) {
                    // Flooring gives block coordinates: -0.5 becomes -1, where a plain int cast
                    // would give 0.
                    int x = (int) Math.floor(client.player.getX());
                    int y = (int) Math.floor(client.player.getY());
                    int z = (int) Math.floor(client.player.getZ());
                    String dimension = client.player.level().dimension().toString();
                    
                    DirectionConfig.addDeathCoord(
                        new DirectionConfig.SavedCoord("Death", x, y, z, dimension)
                    );
                }
                lastTickAlive = currentAlive;
            } else {
                // Reset while no player exists, so a stale true can't be carried over into the
                // next world.
                lastTickAlive = false;
            }
        });
    }
}
