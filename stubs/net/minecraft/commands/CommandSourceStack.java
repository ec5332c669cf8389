// Stand-in for Minecraft's CommandSourceStack, not the game: who runs a command, and where its
// feedback goes. A failure is marked "Failure: ".
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final Consumer<String> output;

    /** A null player is the server console. */
    public CommandSourceStack(ServerPlayer player, Consumer<String> output) {
        this.player = player;
        this.output = output;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get().getString());
    }

    public void sendFailure(Component message) {
        output.accept("Failure: " + message.getString());
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
