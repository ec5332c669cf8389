/*
 * Builds a Brigadier command tree under the literal "dh" and routes each leaf to a small handler
 * that reads or writes static state in DirectionConfig, then reports the outcome back to the
 * command source. The on/off leaves call a boolean setter for one HUD element. Every placement
 * leaf funnels into one setPlacement method that dispatches on a type string. The coordinate
 * leaves list, add or remove entries in the saved-coordinate list, or list the death-coordinate
 * list. Handlers return 1 when they succeed and 0 when they reject the request, and Brigadier
 * passes that int back as the command result.
 */
package com.albebex.direction.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.albebex.direction.config.DirectionConfig;

import java.util.List;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Has no instance state, and every handler is static, so the command methods only reach shared
 * state through DirectionConfig's static methods.
 */
public class DirectionCommand {

    /**
     * Each chain of literals becomes a typed path, for example "/dh coords save <name>" or "/dh
     * placement time bottom-left". The placement subtree is element first and position second.
     * StringArgumentType.string() accepts a single unquoted word or a quoted phrase, so a name
     * with spaces must be quoted.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
            Commands.CommandSelection environment) {
        // The "direction" placement leaves use the two-argument setPlacement overload, which
        // supplies "direction" itself. The other four elements pass their type string explicitly,
        // and each string must match a case label in setPlacement. The death branch only offers
        // "list".
        dispatcher.register(Commands.literal("dh")
                .then(Commands.literal("direction")
                        .then(Commands.literal("on").executes(DirectionCommand::enableDirectionHud))
                        .then(Commands.literal("off").executes(DirectionCommand::disableDirectionHud)))
                .then(Commands.literal("days")
                        .then(Commands.literal("on").executes(DirectionCommand::enableDaysHud))
                        .then(Commands.literal("off").executes(DirectionCommand::disableDaysHud)))
                .then(Commands.literal("time")
                        .then(Commands.literal("on").executes(DirectionCommand::enableTimeHud))
                        .then(Commands.literal("off").executes(DirectionCommand::disableTimeHud)))
                .then(Commands.literal("coords")
                        .then(Commands.literal("on").executes(DirectionCommand::enableCoordsHud))
                        .then(Commands.literal("off").executes(DirectionCommand::disableCoordsHud))
                        .then(Commands.literal("list").executes(DirectionCommand::listCoords))
                        .then(Commands.literal("save")
                                .then(Commands.argument("name", StringArgumentType.string())
                                        .executes(DirectionCommand::saveCoords)))
                        .then(Commands.literal("delete")
                                .then(Commands.argument("name", StringArgumentType.string())
                                        .executes(DirectionCommand::deleteCoords))))
                .then(Commands.literal("biome")
                        .then(Commands.literal("on").executes(DirectionCommand::enableBiomeHud))
                        .then(Commands.literal("off").executes(DirectionCommand::disableBiomeHud)))
                .then(Commands.literal("placement")
                        .then(Commands.literal("direction")
                                .then(Commands.literal("top-left")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.TOP_LEFT)))
                                .then(Commands.literal("top-right")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.TOP_RIGHT)))
                                .then(Commands.literal("bottom-left")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.BOTTOM_LEFT)))
                                .then(Commands.literal("bottom-right")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.BOTTOM_RIGHT)))
                                .then(Commands.literal("top-center")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.TOP_CENTER)))
                                .then(Commands.literal("bottom-center")
                                        .executes(ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.BOTTOM_CENTER))))
                        .then(Commands.literal("days")
                                .then(Commands.literal("top-left")
                                        .executes(
                                                ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.TOP_LEFT, "days")))
                                .then(Commands.literal("top-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_RIGHT, "days")))
                                .then(Commands.literal("bottom-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_LEFT, "days")))
                                .then(Commands.literal("bottom-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_RIGHT, "days")))
                                .then(Commands.literal("top-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_CENTER, "days")))
                                .then(Commands.literal("bottom-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_CENTER, "days"))))
                        .then(Commands.literal("time")
                                .then(Commands.literal("top-left")
                                        .executes(
                                                ctx -> setPlacement(ctx, DirectionConfig.HudPlacement.TOP_LEFT, "time")))
                                .then(Commands.literal("top-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_RIGHT, "time")))
                                .then(Commands.literal("bottom-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_LEFT, "time")))
                                .then(Commands.literal("bottom-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_RIGHT, "time")))
                                .then(Commands.literal("top-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_CENTER, "time")))
                                .then(Commands.literal("bottom-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_CENTER, "time"))))
                        .then(Commands.literal("coords")
                                .then(Commands.literal("top-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_LEFT, "coords")))
                                .then(Commands.literal("top-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_RIGHT, "coords")))
                                .then(Commands.literal("bottom-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_LEFT, "coords")))
                                .then(Commands.literal("bottom-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_RIGHT, "coords")))
                                .then(Commands.literal("top-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_CENTER, "coords")))
                                .then(Commands.literal("bottom-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_CENTER, "coords"))))
                        .then(Commands.literal("biome")
                                .then(Commands.literal("top-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_LEFT, "biome")))
                                .then(Commands.literal("top-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_RIGHT, "biome")))
                                .then(Commands.literal("bottom-left")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_LEFT, "biome")))
                                .then(Commands.literal("bottom-right")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_RIGHT, "biome")))
                                .then(Commands.literal("top-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.TOP_CENTER, "biome")))
                                .then(Commands.literal("bottom-center")
                                        .executes(ctx -> setPlacement(ctx,
                                                DirectionConfig.HudPlacement.BOTTOM_CENTER, "biome")))))
                .then(Commands.literal("death")
                        .then(Commands.literal("coords")
                                .then(Commands.literal("list").executes(DirectionCommand::listDeathCoords)))));
    }

    /**
     * Sets the flag before sending feedback, so the message reflects the new state. The Supplier
     * form lets the source build the Component only if it actually sends it. Passing false keeps
     * the confirmation from being broadcast to other operators, and the same pattern holds in
     * every handler below.
     */
    private static int enableDirectionHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setDirectionEnabled(true);
        context.getSource().sendSuccess(() -> Component.literal("Direction HUD enabled"), false);
        return 1;
    }

    /**
     * Mirror of enableDirectionHud with false. The element's placement setting is left unchanged,
     * so turning it back on restores the previous position.
     */
    private static int disableDirectionHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setDirectionEnabled(false);
        context.getSource().sendSuccess(() -> Component.literal("Direction HUD disabled"), false);
        return 1;
    }

    /**
     * Same toggle pattern as the direction handlers, applied to the days element through its own
     * DirectionConfig setter.
     */
    private static int enableDaysHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setDaysEnabled(true);
        context.getSource().sendSuccess(() -> Component.literal("Days HUD enabled"), false);
        return 1;
    }

    private static int disableDaysHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setDaysEnabled(false);
        context.getSource().sendSuccess(() -> Component.literal("Days HUD disabled"), false);
        return 1;
    }

    /**
     * Same toggle pattern, applied to the time element.
     */
    private static int enableTimeHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setTimeEnabled(true);
        context.getSource().sendSuccess(() -> Component.literal("Time HUD enabled"), false);
        return 1;
    }

    private static int disableTimeHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setTimeEnabled(false);
        context.getSource().sendSuccess(() -> Component.literal("Time HUD disabled"), false);
        return 1;
    }

    /**
     * Toggles only the live coordinates display. Saved and death coordinate lists are untouched
     * and stay reachable through the list subcommands.
     */
    private static int enableCoordsHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setCoordsEnabled(true);
        context.getSource().sendSuccess(() -> Component.literal("Coords HUD enabled"), false);
        return 1;
    }

    private static int disableCoordsHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setCoordsEnabled(false);
        context.getSource().sendSuccess(() -> Component.literal("Coords HUD disabled"), false);
        return 1;
    }

    /**
     * Same toggle pattern, applied to the biome element.
     */
    private static int enableBiomeHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setBiomeEnabled(true);
        context.getSource().sendSuccess(() -> Component.literal("Biome HUD enabled"), false);
        return 1;
    }

    private static int disableBiomeHud(CommandContext<CommandSourceStack> context) {
        DirectionConfig.setBiomeEnabled(false);
        context.getSource().sendSuccess(() -> Component.literal("Biome HUD disabled"), false);
        return 1;
    }

    /**
     * An empty list is reported as a success with return 1 rather than as a failure, so an empty
     * list is not treated as an error.
     */
    private static int listCoords(CommandContext<CommandSourceStack> context) {
        List<DirectionConfig.SavedCoord> coords = DirectionConfig.getSavedCoords();
        if (coords.isEmpty()) {
            context.getSource().sendSuccess(() -> Component.literal("No saved coordinates"), false);
            return 1;
        }

        // The header and each entry go out as separate chat lines, one sendSuccess call per saved
        // coordinate, in the order getSavedCoords returns them.
        context.getSource().sendSuccess(() -> Component.literal("Saved coordinates:"), false);
        for (DirectionConfig.SavedCoord coord : coords) {
            // §b colours the name aqua and §r resets the formatting before the position. A
            // coordinate named home at 10, 64, -5 prints as "home: 10, 64, -5" followed by its
            // stored dimension string in parentheses. The enhanced-for variable is effectively
            // final, so the lambda can capture it directly.
            context.getSource().sendSuccess(
                    () -> Component.literal("§b" + coord.name + "§r: " +
                            coord.x + ", " + coord.y + ", " + coord.z +
                            " (" + coord.dimension + ")"),
                    false);
        }
        return 1;
    }

    /**
     * Reads the name first, then takes the position, dimension and level from the executing
     * player. The name goes to DirectionConfig as given.
     */
    private static int saveCoords(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        ServerPlayer player = context.getSource().getPlayer();

        // A source with no ServerPlayer behind it cannot supply a position, so the command sends a
        // failure and returns 0 without touching the saved list.
        if (player == null) {
            context.getSource().sendFailure(Component.literal("Only players can save coordinates"));
            return 0;
        }

        // Math.floor before the int cast makes negative positions round down to the block that
        // contains the player. A plain cast truncates toward zero, so x = -0.3 would become 0
        // instead of -1.
        int x = (int) Math.floor(player.getX());
        int y = (int) Math.floor(player.getY());
        int z = (int) Math.floor(player.getZ());
        // The dimension is stored as the string form of the level's ResourceKey. listCoords prints
        // this exact string in parentheses.
        String dimension = player.level().dimension().toString();

        DirectionConfig.SavedCoord coord = new DirectionConfig.SavedCoord(name, x, y, z, dimension);
        // The record is built fully before it is handed over, so DirectionConfig receives one
        // complete entry per save.
        DirectionConfig.addSavedCoord(coord);

        context.getSource().sendSuccess(() -> Component.literal("Saved coordinates as " + name), false);
        return 1;
    }

    /**
     * DirectionConfig does the name matching, and its boolean result alone decides between the
     * success and failure paths.
     */
    private static int deleteCoords(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");

        boolean deleted = DirectionConfig.deleteSavedCoord(name);
        if (deleted) {
            context.getSource().sendSuccess(() -> Component.literal("Deleted coordinates: " + name), false);
        } else {
            context.getSource()
                    .sendFailure(Component.literal("No coordinates found with name: " + name));
            return 0;
        }
        return 1;
    }

    /**
     * Only reads the death list; nothing here adds or removes entries.
     */
    private static int listDeathCoords(CommandContext<CommandSourceStack> context) {
        List<DirectionConfig.SavedCoord> coords = DirectionConfig.getDeathCoords();
        if (coords.isEmpty()) {
            context.getSource().sendSuccess(() -> Component.literal("No death coordinates saved"), false);
            return 1;
        }

        // The header text is fixed. The number of lines that follow is whatever size
        // getDeathCoords returns.
        context.getSource().sendSuccess(() -> Component.literal("Death coordinates (last 10):"), false);
        // Numbering counts down from the list size, so the first element in the list gets the
        // highest number. With three entries, the lines are labelled 3, 2 and 1 in list order.
        int index = coords.size();
        for (DirectionConfig.SavedCoord coord : coords) {
            // index changes on every pass, so the lambda cannot capture it. Copying it into a
            // final local freezes the number for this line.
            final int i = index;
            context.getSource().sendSuccess(
                    () -> Component.literal("§c" + i + ". §r" +
                            coord.x + ", " + coord.y + ", " + coord.z +
                            " (" + coord.dimension + ")"),
                    false);
            // Decrements after sending, so the next element gets a label one lower.
            index--;
        }
        return 1;
    }

    /**
     * Convenience overload used only by the "direction" placement leaves. It supplies "direction"
     * as the type and delegates all the work.
     */
    private static int setPlacement(CommandContext<CommandSourceStack> context,
            DirectionConfig.HudPlacement placement) {
        return setPlacement(context, placement, "direction");
    }

    /**
     * Chooses which DirectionConfig placement setter to call from the type string. A type outside
     * the five case labels changes nothing but still sends the confirmation. Every call in
     * register passes one of the five labels.
     */
    private static int setPlacement(CommandContext<CommandSourceStack> context, DirectionConfig.HudPlacement placement,
            String type) {
        switch (type) {
            case "direction":
                DirectionConfig.setDirectionPlacement(placement);
                break;
            case "days":
                DirectionConfig.setDaysPlacement(placement);
                break;
            case "time":
                DirectionConfig.setTimePlacement(placement);
                break;
            case "coords":
                DirectionConfig.setCoordsPlacement(placement);
                break;
            case "biome":
                DirectionConfig.setBiomePlacement(placement);
                break;
        }
        // Turns the enum constant back into the form the user typed. BOTTOM_CENTER is lower-cased
        // and has its underscore replaced, giving "Set coords placement to bottom-center".
        context.getSource().sendSuccess(() -> Component.literal("Set " + type + " placement to " + placement.name()
                .toLowerCase().replace("_", "-")), false);
        return 1;
    }
}
