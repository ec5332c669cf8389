/*
 * Runs the mod's common setup. It loads DirectionConfig first, then registers DirectionCommand on
 * Fabric's command registration event, so the commands are added each time a dispatcher is built.
 * A failure anywhere in this is logged and then rethrown.
 */
package com.albebex.direction;

import com.albebex.direction.command.DirectionCommand;
import com.albebex.direction.config.DirectionConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectionHUD implements ModInitializer {
    public static final String MOD_ID = "direction";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        try {
            DirectionConfig.load();

            // Fabric API v2 event for command registration
            CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
                DirectionCommand.register(dispatcher, registryAccess, environment)
            );

            LOGGER.info("Direction HUD initialized!");
        } catch (Throwable e) {
            LOGGER.error("Failed to initialize Direction HUD", e);
            // Rethrowing after logging lets the loader see the failed startup rather than
            // continuing with the mod half set up.
            throw e;
        }
    }
}
