// Stand-in for Minecraft 1.21.11's GameRuleCategory (the host game, served by no registry here): the categories by id, kept in one list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_5198(class_2960 comp_5174) {
    private static final List<class_5198> field_64175 = new ArrayList<>();
    public static final class_5198 field_24094 = register("player");
    public static final class_5198 field_24095 = register("mobs");
    public static final class_5198 field_24096 = register("spawning");
    public static final class_5198 field_24097 = register("drops");
    public static final class_5198 field_24098 = register("updates");
    public static final class_5198 field_24099 = register("chat");
    public static final class_5198 field_24100 = register("misc");

    private static class_5198 register(String name) {
        class_5198 category = new class_5198(class_2960.method_60656(name));
        field_64175.add(category);
        return category;
    }

    public class_2960 method_27328() {
        return comp_5174;
    }
}
