/*
 * Checks how the config file is written and read at game start. The first start writes the
 * defaults, and a restart on the same folder reads back the saved values. Empty or malformed files
 * fall back to the defaults as a whole, and null fields fall back field by field.
 */
package com.albebex.direction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class StartAndConfigTest {

    @Test
    void startWritesTheDefaultsAndASecondStartReadsWhatWasSaved() throws Exception {
        Game game = Game.start();
        String config = game.config();
        assertTrue(config.contains("\"daysEnabled\": false"), config);
        assertTrue(config.contains("\"timePlacement\": \"TOP_RIGHT\""), config);
        assertEquals(List.of("Days HUD enabled", "Set days placement to bottom-left"),
                game.run("/dh days on", "/dh placement days bottom-left"));

        // restart builds a new class loader on the same folder, so the bottom-left days line can
        // only come from the saved file.
        List<String> frame = game.restart().run("hud");
        assertTrue(frame.contains("(5, 213) §aDay: §f0"), frame.toString());
    }

    @Test
    void anEmptyFileGivesTheDefaults() throws Exception {
        List<String> frame = Game.startWithConfig("").run("hud");
        // An empty file yields the four default lines, with biome appended to the coordinates
        // line.
        assertEquals(4, frame.size(), frame.toString());
        assertEquals("(5, 5) §6Direction: §fSouth", frame.get(0));
        assertTrue(frame.get(3).endsWith("§8| §3Biome: §fPlains"), frame.toString());
    }

    @Test
    void malformedJsonGivesTheDefaults() throws Exception {
        List<String> frame = Game.startWithConfig("{\"daysEnabled\": tru").run("hud");
        assertEquals(4, frame.size(), frame.toString());
        assertEquals("(5, 5) §6Direction: §fSouth", frame.get(0));
    }

    @Test
    void aNullPlacementGetsItsDefault() throws Exception {
        Game game = Game.startWithConfig("{\"daysEnabled\": true, \"daysPlacement\": null, \"biomePlacement\": null}");
        List<String> frame = game.run("hud");
        // The null placements take their defaults while daysEnabled true still applies, so days
        // draws at (5, 18) and biome stays on the coordinates line.
        assertTrue(frame.contains("(5, 18) §aDay: §f0"), frame.toString());
        assertTrue(frame.get(frame.size() - 1).endsWith("§3Biome: §fPlains"), frame.toString());
    }
}
