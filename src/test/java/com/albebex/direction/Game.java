package com.albebex.direction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in game under target/ on a class loader of its own, so every start begins from
 * fresh static state, as a new game process would.
 */
final class Game {
    /** How a saved or death entry prints the overworld. */
    static final String OVERWORLD = "(ResourceKey[minecraft:dimension / minecraft:overworld])";

    final Path dir;
    private final Object game;
    private final Method run;

    private Game(Path dir) throws Exception {
        this.dir = dir;
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(entry).toUri().toURL());
        }
        ClassLoader loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
        game = loader.loadClass("game.StandInGame").getConstructor(Path.class).newInstance(dir);
        run = game.getClass().getMethod("run", String.class);
    }

    private static Path newFolder() throws IOException {
        return Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
    }

    static Game start() throws Exception {
        return new Game(newFolder());
    }

    /** Starts in a new folder whose config file already holds the given text. */
    static Game startWithConfig(String text) throws Exception {
        Path dir = newFolder();
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("direction-hud.json"), text);
        return new Game(dir);
    }

    Game restart() throws Exception {
        return new Game(dir);
    }

    /** Plays the lines and returns all that they printed. */
    @SuppressWarnings("unchecked")
    List<String> run(String... lines) throws Exception {
        List<String> printed = new ArrayList<>();
        for (String line : lines) {
            printed.addAll((List<String>) run.invoke(game, line));
        }
        return printed;
    }

    String config() throws IOException {
        return Files.readString(dir.resolve("config").resolve("direction-hud.json"));
    }
}
