// Stand-in for Brigadier's CommandContext (Brigadier is not served here): only the members this project calls.
// Only a dispatcher that runs a command builds a context, and no command runs here, so these are never reached.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    public S getSource() {
        throw new UnsupportedOperationException();
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        throw new UnsupportedOperationException();
    }
}
