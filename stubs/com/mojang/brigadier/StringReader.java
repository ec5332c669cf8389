// Stand-in for Brigadier's StringReader, not the library: walks a typed command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public CommandSyntaxException error(String what) {
        return new CommandSyntaxException(what + " at position " + cursor + ": "
                + string.substring(0, cursor) + "<--[HERE]");
    }

    /** Letters, digits and _ - . + up to the next other character. */
    public String readUnquotedString() {
        int start = cursor;
        // Character.isLetterOrDigit accepts letters and digits of any script here, whereas
        // Brigadier accepts only ASCII ones.
        while (canRead() && (Character.isLetterOrDigit(peek()) || "_-.+".indexOf(peek()) >= 0)) {
            skip();
        }
        return string.substring(start, cursor);
    }

    /** A "double quoted" phrase, in which \" and \\ stand for " and \. */
    public String readQuotedString() throws CommandSyntaxException {
        StringBuilder result = new StringBuilder();
        skip();
        while (canRead()) {
            char c = peek();
            skip();
            if (c == '"') {
                return result.toString();
            }
            // Any character after a backslash is kept here, whereas Brigadier throws unless it is
            // a quote or a backslash.
            if (c == '\\' && canRead()) {
                c = peek();
                skip();
            }
            result.append(c);
        }
        throw error("Unclosed quoted string");
    }
}
