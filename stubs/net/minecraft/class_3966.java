package net.minecraft;

/** Stand-in for Minecraft's entity hit result (intermediary class_3966). */
public class class_3966 {
}
