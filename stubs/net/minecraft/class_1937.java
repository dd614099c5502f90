package net.minecraft;

/** Stand-in for Minecraft's world (intermediary class_1937). */
public class class_1937 {
}
