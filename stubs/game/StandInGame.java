// Stand-in game, not Minecraft and not Fabric Loader: it does the host's part and no more. It
// reads fabric.mod.json, runs the "main" then the "client" entrypoints as Fabric does, fires
// command registration with its dispatcher, then plays one line at a time against one player in
// one level, and the client ticks once after each line.
package game;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class StandInGame {
    private static final Identifier BIOME_REGISTRY = Identifier.fromNamespaceAndPath("minecraft", "worldgen/biome");

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Minecraft client = new Minecraft(new Window(427, 240));
    private final Level level = new Level(Level.OVERWORLD, ResourceKey.create(BIOME_REGISTRY, Identifier.parse("plains")));
    private final LocalPlayer localPlayer = new LocalPlayer(level);
    private final ServerPlayer serverPlayer = new ServerPlayer(level);
    private final List<String> output = new ArrayList<>();

    public StandInGame(Path gameDir) throws IOException, ReflectiveOperationException {
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                StandInGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(),
                Commands.CommandSelection.INTEGRATED);
        // The title screen ticks with no world and no player, then the player joins.
        tick();
        client.level = level;
        client.player = localPlayer;
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    /**
     * Plays one line and returns what it printed: "/..." runs a command as the player,
     * "console /..." from the server console; tp X Y Z, look YAW, time TICKS, biome ID, kill,
     * respawn, leave and join change the world and the player; hud draws one frame.
     */
    public List<String> run(String line) {
        output.clear();
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(serverPlayer, output::add));
            } else if (line.startsWith("console /")) {
                dispatcher.execute(line.substring("console /".length()), new CommandSourceStack(null, output::add));
            } else {
                switch (words[0]) {
                    case "tp" -> players().forEach(player -> player.setPos(Double.parseDouble(words[1]),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                    case "look" -> players().forEach(player -> player.setYRot(Float.parseFloat(words[1])));
                    case "time" -> level.setOverworldClockTime(Long.parseLong(words[1]));
                    case "biome" -> level.setBiome(ResourceKey.create(BIOME_REGISTRY, Identifier.parse(words[1])));
                    case "kill" -> players().forEach(player -> player.setHealth(0));
                    case "respawn" -> players().forEach(player -> player.setHealth(20));
                    case "leave" -> client.player = null;
                    case "join" -> client.player = localPlayer;
                    case "hud" -> {
                        GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
                        HudElementRegistry.render(frame, DeltaTracker.ZERO);
                        output.addAll(frame.drawn());
                    }
                    default -> output.add("Unknown line: " + line);
                }
            }
        } catch (CommandSyntaxException e) {
            output.add("Error: " + e.getMessage());
        }
        tick();
        return new ArrayList<>(output);
    }

    private List<Player> players() {
        return List.of(localPlayer, serverPlayer);
    }

    /** The game folder is the first argument, run/ when none is given. */
    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            game.run(line).forEach(System.out::println);
        }
    }
}
