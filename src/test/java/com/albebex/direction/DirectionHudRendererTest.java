package com.albebex.direction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class DirectionHudRendererTest {

    @Test
    void aFrameDrawsTheLinesThatAreOn() throws Exception {
        // A yaw of -90 reads East. Coordinates floor to -1, 64, -4. Days are off by default, so
        // the frame holds four lines.
        List<String> frame = Game.start().run("tp -0.5 64 -3.2", "look -90", "hud");
        assertEquals(4, frame.size(), frame.toString());
        assertEquals("(5, 5) §6Direction: §fEast", frame.get(0));
        // Real time follows the wall clock, so only its HH:MM shape is checked.
        assertTrue(frame.get(1).matches("\\(356, 5\\) §dReal: §f\\d\\d:\\d\\d"), frame.get(1));
        // A fresh world's clock at 0 reads 06:00 AM with the sun mark.
        assertEquals("(326, 18) §eGame: §f06:00 AM §e☀", frame.get(2));
        assertEquals("(114, 5) §bX: §f-1 §bY: §f64 §bZ: §f-4 §8| §3Biome: §fPlains", frame.get(3));
    }

    @Test
    void yawWrapsToSouthNear360() throws Exception {
        // A yaw of 350 is 10 degrees short of 360 and still reads South, the same as 0.
        assertTrue(Game.start().run("look 350", "hud").contains("(5, 5) §6Direction: §fSouth"));
    }

    @Test
    void gameTimeAndDaysFollowTheClock() throws Exception {
        Game game = Game.start();
        assertTrue(game.run("time 18000", "hud").contains("(326, 18) §eGame: §f12:00 AM §9☽"));
        // Tick 18000 reads 12:00 AM with the moon mark. Tick 50000 reads day 2, since 50000 /
        // 24000 floors to 2.
        assertTrue(game.run("/dh days on", "time 50000", "hud").contains("(5, 18) §aDay: §f2"));
    }

    @Test
    void bottomAndCenterPlacements() throws Exception {
        Game game = Game.start();
        assertEquals(List.of("Set time placement to top-center"), game.run("/dh placement time top-center"));
        game.run("/dh placement direction bottom-left", "/dh placement coords bottom-center", "/dh biome off");
        List<String> frame = game.run("hud");
        assertEquals("(5, 226) §6Direction: §fSouth", frame.get(0));
        assertTrue(frame.get(1).startsWith("(180, 5) §dReal: "), frame.get(1));
        assertEquals("(165, 18) §eGame: §f06:00 AM §e☀", frame.get(2));
        assertEquals("(171, 226) §bX: §f0 §bY: §f0 §bZ: §f0", frame.get(3));
    }

    @Test
    void theBiomeNameComesFromItsKey() throws Exception {
        // The key path dark_forest is shown as words split on the underscore, each capitalised.
        String frame = Game.start().run("biome minecraft:dark_forest", "hud").toString();
        assertTrue(frame.contains("§3Biome: §fDark Forest"), frame);
    }
}
