package net.minecraft;

/** Stand-in for Minecraft's client (intermediary class_310): the local player, world and font. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The local player, null outside a world. */
    public class_746 field_1724;
    /** The world, null outside one. */
    public class_638 field_1687;
    /** The font. */
    public class_327 field_1772;

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
