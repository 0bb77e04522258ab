// Stand-in for Minecraft 1.21.11's GameRuleCategory (the host game, served by no registry here): the categories by id.
package net.minecraft;

public record class_5198(class_2960 comp_5174) {
    public static final class_5198 field_24094 = of("player");
    public static final class_5198 field_24095 = of("mobs");
    public static final class_5198 field_24096 = of("spawning");
    public static final class_5198 field_24097 = of("drops");
    public static final class_5198 field_24098 = of("updates");
    public static final class_5198 field_24099 = of("chat");
    public static final class_5198 field_24100 = of("misc");

    private static class_5198 of(String name) {
        return new class_5198(class_2960.method_60656(name));
    }

    public class_2960 method_27328() {
        return comp_5174;
    }
}
