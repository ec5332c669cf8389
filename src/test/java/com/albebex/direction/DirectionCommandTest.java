package com.albebex.direction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class DirectionCommandTest {
    @Test
    void toggleIsSavedAtOnceAndShowsOrHidesThePart() throws Exception {
        Game game = Game.start();
        // The config is read right after the commands, with no restart, so each toggle must be
        // written as soon as it runs.
        assertEquals(List.of("Days HUD enabled", "Direction HUD disabled"), game.run("/dh days on", "/dh direction off"));
        assertTrue(game.config().contains("\"daysEnabled\": true"));
        assertTrue(game.config().contains("\"directionEnabled\": false"));
        String frame = game.run("hud").toString();
        assertTrue(frame.contains("§aDay: §f0"), frame);
        assertFalse(frame.contains("Direction:"), frame);
    }

    @Test
    void placementIsSavedAndDrawnThere() throws Exception {
        Game game = Game.start();
        assertEquals(List.of("Set days placement to bottom-right"), game.run("/dh placement days bottom-right"));
        assertTrue(game.config().contains("\"daysPlacement\": \"BOTTOM_RIGHT\""));
        assertTrue(game.run("/dh days on", "hud").contains("(386, 213) §aDay: §f0"));
    }

    @Test
    void biomeLeavesTheCoordsLineForItsOwnPlacement() throws Exception {
        Game game = Game.start();
        game.run("/dh placement biome bottom-left");
        List<String> frame = game.run("hud");
        assertTrue(frame.contains("(5, 226) §3Biome: §fPlains"), frame.toString());
        // Without the biome suffix, the centred coordinates line is shorter, so it starts at x 171
        // rather than the 114 seen when biome is appended.
        assertTrue(frame.contains("(171, 5) §bX: §f0 §bY: §f0 §bZ: §f0"), frame.toString());
    }

    @Test
    void saveStoresTheFlooredBlockAndDimension() throws Exception {
        Game game = Game.start();
        assertEquals(List.of("Saved coordinates as home"), game.run("tp 10.7 64 -3.2", "/dh coords save home"));
        String config = game.config();
        // 10.7 floors to 10 and -3.2 floors to -4, not -3, so the stored block is floored rather
        // than truncated.
        assertTrue(config.contains("\"name\": \"home\",\n      \"x\": 10,\n      \"y\": 64,\n      \"z\": -4"), config);
        // The dimension is stored as the text form of its resource key.
        assertTrue(config.contains("\"dimension\": \"ResourceKey[minecraft:dimension / minecraft:overworld]\""), config);
    }

    @Test
    void listShowsNoneThenEachEntry() throws Exception {
        Game game = Game.start();
        assertEquals(List.of("No saved coordinates"), game.run("/dh coords list"));
        game.run("tp 1 2 3", "/dh coords save home");
        assertEquals(List.of("Saved coordinates:", "§bhome§r: 1, 2, 3 " + Game.OVERWORLD), game.run("/dh coords list"));
    }

    @Test
    void deleteRemovesEveryEntryOfThatName() throws Exception {
        Game game = Game.start();
        // The first save happens at 0, 0, 0 before any tp, so two entries are named home. Delete
        // must remove both and leave only mine.
        game.run("/dh coords save home", "tp 5 5 5", "/dh coords save home", "/dh coords save mine");
        assertEquals(List.of("Deleted coordinates: home"), game.run("/dh coords delete home"));
        assertEquals(List.of("Saved coordinates:", "§bmine§r: 5, 5, 5 " + Game.OVERWORLD), game.run("/dh coords list"));
        // No trace of home remains anywhere in the config, which shows both duplicate entries were
        // written out as removed.
        assertFalse(game.config().contains("home"));
    }

    @Test
    void aQuotedNameKeepsItsSpaces() throws Exception {
        Game game = Game.start();
        // The quotes let the name keep its space, and delete must match the same quoted form.
        assertEquals(List.of("Saved coordinates as my base"), game.run("/dh coords save \"my base\""));
        assertEquals(List.of("Deleted coordinates: my base"), game.run("/dh coords delete \"my base\""));
    }

    @Test
    void failuresAndUnknownCommandsChangeNothing() throws Exception {
        Game game = Game.start();
        String before = game.config();
        // A console source has no player, so the save fails with a message instead of a parse
        // error.
        assertEquals(List.of("Failure: Only players can save coordinates"), game.run("console /dh coords save home"));
        assertEquals(List.of("Failure: No coordinates found with name: home"), game.run("/dh coords delete home"));
        // Each of these lines fails to parse: an unknown word, a missing name, an extra trailing
        // word, and a placement that is not offered.
        for (String line : game.run("/dh nope", "/dh coords save", "/dh days on now", "/dh placement days middle")) {
            assertTrue(line.startsWith("Error: Unknown or incomplete command"), line);
        }
        // The config text must be exactly the same after every failure.
        assertEquals(before, game.config());
    }
}
