package net.minecraft;

/** Stand-in for Minecraft's world (intermediary class_1937); a plain one is the integrated server's. */
public class class_1937 {
    /** isClient. */
    public boolean method_8608() {
        return false;
    }
}
