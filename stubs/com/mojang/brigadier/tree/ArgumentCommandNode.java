// Stand-in for Brigadier's ArgumentCommandNode (Brigadier is not served here): only the members this project calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;

    public ArgumentCommandNode(String name, Command<S> command) {
        super(command);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
