// Stand-in for Minecraft 1.21.11's EntitySelectorParser (the host game, served by no registry here): reads a player name, or @p @a @r @s @e @n with an optional [limit=N].
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2303 {
    private static final SimpleCommandExceptionType NOT_ALLOWED = new SimpleCommandExceptionType(new LiteralMessage("Selector not allowed"));
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or selector"));

    private final StringReader reader;
    private final boolean allowSelectors;

    public class_2303(StringReader reader, boolean allowSelectors) {
        this.reader = reader;
        this.allowSelectors = allowSelectors;
    }

    public class_2300 method_9882() throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '@') {
            if (reader.readUnquotedString().isEmpty()) throw INVALID.createWithContext(reader);
            return new class_2300(1);
        }
        if (!allowSelectors) throw NOT_ALLOWED.createWithContext(reader);
        reader.skip();
        char kind = reader.canRead() ? reader.read() : ' ';
        if ("parsen".indexOf(kind) < 0) throw INVALID.createWithContext(reader);
        int limit = kind == 'a' || kind == 'e' ? Integer.MAX_VALUE : 1;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                String key = reader.readUnquotedString();
                expect('=');
                // limit takes any int here, even zero or negative, where the game rejects a limit
                // below 1; any other option's value is read and dropped, not checked by name as
                // the game does.
                if (key.equals("limit")) limit = reader.readInt();
                else reader.readString();
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            expect(']');
        }
        return new class_2300(limit);
    }

    private void expect(char c) throws CommandSyntaxException {
        if (!reader.canRead() || reader.read() != c) throw INVALID.createWithContext(reader);
    }
}
