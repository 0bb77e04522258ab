// Stand-in for Minecraft 1.21.11's DimensionDataStorage (the host game, served by no registry here): only the members this project names.
package net.minecraft;

public class class_26 {
    public <T extends class_18> T method_17924(class_10741<T> type) {
        throw new UnsupportedOperationException();
    }
}
