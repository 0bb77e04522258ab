// Stand-in for Minecraft 1.21.11's EntitySelector (the host game, served by no registry here): a parsed selector's result limit.
package net.minecraft;

public class class_2300 {
    private final int limit;

    public class_2300(int limit) {
        this.limit = limit;
    }

    public int method_9815() {
        return limit;
    }
}
