// Stand-in for Minecraft 1.21.11's FeatureElement (the host game, served by no registry here): what a thing needs enabled.
package net.minecraft;

public interface class_7695 {
    class_7699 method_45322();
}
