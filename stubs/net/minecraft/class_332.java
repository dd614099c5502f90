package net.minecraft;

import org.joml.Matrix3x2fStack;

/**
 * Stand-in for Minecraft's draw context (intermediary class_332), not a renderer: it prints what
 * it is asked to draw, with the scale its matrix stack holds.
 */
public class class_332 {
    private final int width;
    private final int height;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** Draws text. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" at %d,%d colour %08x scale %.2f%s%n",
                text.getString(), x, y, color, matrices.m00, shadow ? " shadow" : "");
    }

    /** Clips drawing to a rectangle. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        System.out.printf("scissor %d,%d to %d,%d%n", x1, y1, x2, y2);
    }

    public void method_44380() {
        System.out.println("scissor off");
    }

    /** Fills a rectangle. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d to %d,%d colour %08x%n", x1, y1, x2, y2, color);
    }
}
