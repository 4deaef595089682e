/*
 * Stand-in for the Huawei scan kit's bit matrix (shipped name com.huawei.hms.scankit.p.y_2): a
 * width by height image of on/off modules, given row by row (index y * width + x). b(x, y) tells
 * whether a module is on; b() is the height.
 */
package com.huawei.hms.scankit.p;

public final class y_2 {

    private final int width;
    private final int height;
    private final boolean[] bits;

    public y_2(int width, int height, boolean[] bits) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("width and height must be at least 1");
        }
        if (bits == null || bits.length != width * height) {
            throw new IllegalArgumentException("bits must hold width * height values");
        }
        this.width = width;
        this.height = height;
        this.bits = bits.clone();
    }

    /** Whether the module at column x, row y is on. */
    public boolean b(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IndexOutOfBoundsException("(" + x + ", " + y + ") is outside " + width + "x" + height);
        }
        return bits[y * width + x];
    }

    /** The height in rows. */
    public int b() {
        return height;
    }
}
