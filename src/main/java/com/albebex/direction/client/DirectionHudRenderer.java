/*
 * Draws the HUD text each frame: direction, day count, real and in-game time, coordinates and
 * biome. Each line is gated by its DirectionConfig toggle and placed at its configured screen
 * anchor. render reads config and client state fresh on every call and keeps no state of its own.
 * calculatePosition turns a placement, a text width and a vertical offset into pixel coordinates,
 * and the offset pushes a line away from its anchor edge so several lines can share one placement.
 * Nothing is drawn while no player exists.
 */
package com.albebex.direction.client;

import com.albebex.direction.config.DirectionConfig;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class DirectionHudRenderer {
    private static final int PADDING = 5;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private record Position(int x, int y) {}

    /**
     * Top anchors add offsetY, moving down, and bottom anchors subtract it plus the line height,
     * moving up. Right anchors subtract the text width so the text ends PADDING from the edge. For
     * example, screen width 320 and text width 100 at TOP_CENTER give x = 110.
     */
    private Position calculatePosition(DirectionConfig.HudPlacement placement, int textWidth, Font font, int screenWidth, int screenHeight, int offsetY) {
        return switch (placement) {
            case TOP_LEFT -> new Position(PADDING, PADDING + offsetY);
            case TOP_RIGHT -> new Position(screenWidth - textWidth - PADDING, PADDING + offsetY);
            case BOTTOM_LEFT -> new Position(PADDING, screenHeight - PADDING - font.lineHeight - offsetY);
            case BOTTOM_RIGHT -> new Position(screenWidth - textWidth - PADDING, screenHeight - PADDING - font.lineHeight - offsetY);
            case TOP_CENTER -> new Position((screenWidth - textWidth) / 2, PADDING + offsetY);
            case BOTTOM_CENTER -> new Position((screenWidth - textWidth) / 2, screenHeight - PADDING - font.lineHeight - offsetY);
        };
    }

    private String getPlayerDirection(LocalPlayer player) {
        // Java's % keeps the sign, so a yaw of -100 stays -100 here and the next line lifts it to
        // 260, which falls in East.
        float yaw = player.getYRot() % 360;
        if (yaw < 0) yaw += 360;

        // These are eight 45° sectors centred on yaw 0 = South, 90 = West, 180 = North and 270 =
        // East. South wraps around 0, hence the OR.
        if (yaw >= 337.5 || yaw < 22.5) return "South";
        if (yaw >= 22.5 && yaw < 67.5) return "Southwest";
        if (yaw >= 67.5 && yaw < 112.5) return "West";
        if (yaw >= 112.5 && yaw < 157.5) return "Northwest";
        if (yaw >= 157.5 && yaw < 202.5) return "North";
        if (yaw >= 202.5 && yaw < 247.5) return "Northeast";
        if (yaw >= 247.5 && yaw < 292.5) return "East";
        return "Southeast";
    }

    /**
     * Its signature matches the HUD element callback registered in the client initializer, and it
     * runs once per frame.
     */
    public void render(GuiGraphicsExtractor drawContext, DeltaTracker deltaTracker) {
        var client = Minecraft.getInstance();
        var player = client.player;
        if (player == null) return;

        var font = client.font;
        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        if (DirectionConfig.isDirectionEnabled()) {
            String dir = getPlayerDirection(player);
            Component text = Component.literal("§6Direction: §f" + dir);
            Position pos = calculatePosition(DirectionConfig.getDirectionPlacement(), font.width(text), font, screenWidth, screenHeight, 0);
            drawContext.text(font, text, pos.x, pos.y, TEXT_COLOR, false);
        }

        if (DirectionConfig.isDaysEnabled() && client.level != null) {
            // One game day is 24000 ticks, so 50000 ticks shows Day 2, and the count starts at 0.
            long days = client.level.getOverworldClockTime() / 24000L;
            Component text = Component.literal("§aDay: §f" + days);
            // An offset of one line plus 4 px places the day line next to the direction line when
            // both share a placement.
            Position pos = calculatePosition(DirectionConfig.getDaysPlacement(), font.width(text), font, screenWidth, screenHeight, font.lineHeight + 4);
            drawContext.text(font, text, pos.x, pos.y, TEXT_COLOR, false);
        }

        if (DirectionConfig.isTimeEnabled() && client.level != null) {
            int timeOffsetY = 0;
            String realTimeStr = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            Component realTimeComp = Component.literal("§dReal: §f" + realTimeStr);
            Position realPos = calculatePosition(DirectionConfig.getTimePlacement(), font.width(realTimeComp), font, screenWidth, screenHeight, timeOffsetY);
            drawContext.text(font, realTimeComp, realPos.x, realPos.y, TEXT_COLOR, false);
            // The game-time line then goes one line plus 4 px further from the anchor than the
            // real-time line.
            timeOffsetY += font.lineHeight + 4;

            long time = client.level.getOverworldClockTime() % 24000L;
            // Tick 0 is 6 AM, so six hours are added. For example, tick 13500 gives 13+6=19, which
            // is PM and hour 7, and minutes of 500*60/1000=30, shown as 07:30 PM.
            long hours = (time / 1000L + 6) % 24;
            long minutes = (time % 1000L) * 60 / 1000L;
            String ampm = hours >= 12 ? "PM" : "AM";
            // Maps the 24-hour value to 12-hour form, with 0 shown as 12.
            hours = hours % 12;
            if (hours == 0) hours = 12;
            String gameTimeStr = String.format("%02d:%02d %s", hours, minutes, ampm);
            // Ticks from 13000 to 23000 inclusive count as night and show the moon icon.
            boolean isDay = time < 13000 || time > 23000;
            String icon = isDay ? "§e☀" : "§9☽";
            Component gameTimeComp = Component.literal("§eGame: §f" + gameTimeStr + " " + icon);
            Position gamePos = calculatePosition(DirectionConfig.getTimePlacement(), font.width(gameTimeComp), font, screenWidth, screenHeight, timeOffsetY);
            drawContext.text(font, gameTimeComp, gamePos.x, gamePos.y, TEXT_COLOR, false);
        }

        if (DirectionConfig.isCoordsEnabled()) {
            int x = (int) Math.floor(player.getX());
            int y = (int) Math.floor(player.getY());
            int z = (int) Math.floor(player.getZ());

            StringBuilder coordsBuilder = new StringBuilder();
            coordsBuilder.append(String.format("§bX: §f%d §bY: §f%d §bZ: §f%d", x, y, z));

            if (DirectionConfig.isBiomeEnabled() && client.level != null) {
                // Looks up the biome at the player's block position. unwrapKey is empty when the
                // holder has no registry key, and then the name stays Unknown Biome.
                Optional<ResourceKey<Biome>> biomeKey = client.level.getBiome(player.blockPosition()).unwrapKey();
                String biomeName = "Unknown Biome";
                if (biomeKey.isPresent()) {
                    String keyStr = biomeKey.get().toString();
                    // Keeps the text after the last '/' or ':' of the key's string form, so the
                    // namespace goes, drops ']' and turns underscores into spaces.
                    if (keyStr.contains("/")) {
                        biomeName = keyStr.substring(Math.max(keyStr.lastIndexOf("/"), keyStr.lastIndexOf(":")) + 1)
                                .replace("]", "")
                                .replace("_", " ")
                                .trim();
                    } else {
                        biomeName = keyStr.replace("_", " ");
                    }
                }
                // Capitalises each word. The empty-word filter drops the empty strings from
                // doubled spaces, which would make substring(0, 1) fail.
                biomeName = Arrays.stream(biomeName.split(" "))
                        .filter(word -> !word.isEmpty())
                        .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
                        .collect(Collectors.joining(" "));
                // The biome shares the coords line while both have one placement, else it has its own.
                if (DirectionConfig.getBiomePlacement() == DirectionConfig.getCoordsPlacement()) {
                    coordsBuilder.append(" §8| §3Biome: §f").append(biomeName);
                } else {
                    Component biomeComp = Component.literal("§3Biome: §f" + biomeName);
                    // A separately placed biome line uses offset 0 at its own anchor.
                    Position biomePos = calculatePosition(DirectionConfig.getBiomePlacement(), font.width(biomeComp), font, screenWidth, screenHeight, 0);
                    drawContext.text(font, biomeComp, biomePos.x, biomePos.y, TEXT_COLOR, false);
                }
            }

            Component coordsComp = Component.literal(coordsBuilder.toString());
            // Drawn last so the biome text appended above is included.
            Position pos = calculatePosition(DirectionConfig.getCoordsPlacement(), font.width(coordsComp), font, screenWidth, screenHeight, 0);
            drawContext.text(font, coordsComp, pos.x, pos.y, TEXT_COLOR, false);
        }
    }
}
