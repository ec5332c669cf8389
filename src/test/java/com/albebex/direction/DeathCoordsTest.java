package com.albebex.direction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DeathCoordsTest {
    private static int deaths(Game game) throws Exception {
        // Counts death entries by splitting the saved JSON on each Death name field. The -1 limit
        // keeps trailing empty pieces, so n matches always give n + 1 pieces.
        return game.config().split("\"name\": \"Death\"", -1).length - 1;
    }

    @Test
    void aDeathIsRecordedOnceAtTheFlooredBlock() throws Exception {
        Game game = Game.start();
        // x -0.5 floors to -1 and z 2.5 floors to 2, giving -1, 70, 2. The hud and look lines that
        // follow the death must not record it a second time.
        game.run("tp -0.5 70 2.5", "kill", "hud", "look 90");
        assertEquals(1, deaths(game));
        assertEquals(List.of("Death coordinates (last 10):", "§c1. §r-1, 70, 2 " + Game.OVERWORLD),
                game.run("/dh death coords list"));
    }

    @Test
    void joiningAlreadyDeadRecordsNothing() throws Exception {
        Game game = Game.start();
        // The kill happens while the client has no player. Rejoining dead records nothing, but a
        // respawn followed by a kill records one.
        game.run("tp 0 64 0", "leave", "kill", "join", "hud");
        assertEquals(0, deaths(game));
        game.run("respawn", "kill");
        assertEquals(1, deaths(game));
    }

    @Test
    void theListNumbersDownwardToTheNewest() throws Exception {
        Game game = Game.start();
        assertEquals(List.of("No death coordinates saved"), game.run("/dh death coords list"));
        game.run("tp 1 0 0", "kill", "respawn", "tp 2 0 0", "kill");
        assertEquals(List.of("Death coordinates (last 10):", "§c2. §r1, 0, 0 " + Game.OVERWORLD, "§c1. §r2, 0, 0 " + Game.OVERWORLD),
                game.run("/dh death coords list"));
    }

    @Test
    void theEleventhDeathDropsTheOldest() throws Exception {
        Game game = Game.start();
        for (int i = 1; i <= 11; i++) {
            // Eleven deaths at x 1 to 11 leave a header plus ten entries. The first death, at x 1,
            // is dropped, so entry 10 is at x 2.
            game.run("tp " + i + " 0 0", "kill", "respawn");
        }
        List<String> list = game.run("/dh death coords list");
        assertEquals(11, list.size());
        assertEquals("§c10. §r2, 0, 0 " + Game.OVERWORLD, list.get(1));
        assertEquals("§c1. §r11, 0, 0 " + Game.OVERWORLD, list.get(10));
    }
}
