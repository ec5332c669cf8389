// Stand-in for Brigadier's StringArgumentType, not the library: one word or a "double quoted" phrase.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {
    private StringArgumentType() {
    }

    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public String parse(StringReader reader) throws CommandSyntaxException {
        // Only a double quote opens a quoted phrase here, whereas Brigadier also accepts a single
        // quote.
        if (reader.canRead() && reader.peek() == '"') {
            return reader.readQuotedString();
        }
        String value = reader.readUnquotedString();
        if (value.isEmpty()) {
            throw reader.error("Expected string");
        }
        return value;
    }
}
