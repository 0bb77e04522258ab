// Stand-in for Minecraft 1.21.11's SavedData (the host game, served by no registry here): the dirty flag a world checks before saving.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    public void method_80() {
        dirty = true;
    }

    public boolean method_79() {
        return dirty;
    }
}
