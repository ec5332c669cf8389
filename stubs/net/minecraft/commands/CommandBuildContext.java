// Stand-in for Minecraft's CommandBuildContext, not the game: handed to command registration.
package net.minecraft.commands;

public class CommandBuildContext {
}
