/*
 * Stand-in for the Huawei scan kit's found pattern (shipped name com.huawei.hms.scankit.p.ya): the
 * center (x, y) of a pattern found in the image and its estimated module size.
 * a(size, y, x) tells whether another sighting is the same pattern; b(y, x, size) merges it in.
 */
package com.huawei.hms.scankit.p;

public final class ya {

    private final float x;
    private final float y;
    private final float moduleSize;

    public ya(float x, float y, float moduleSize) {
        this.x = x;
        this.y = y;
        this.moduleSize = moduleSize;
    }

    /**
     * The same pattern: the center lies within one module size of this one on both axes, and the
     * module sizes differ by at most one pixel or by no more than this module size.
     */
    boolean a(float size, float otherY, float otherX) {
        if (Math.abs(otherY - y) <= size && Math.abs(otherX - x) <= size) {
            float sizeDiff = Math.abs(size - moduleSize);
            return sizeDiff <= 1.0f || sizeDiff <= moduleSize;
        }
        return false;
    }

    /** A pattern at the mean of this center and the new sighting, with the mean module size. */
    ya b(float otherY, float otherX, float size) {
        return new ya((x + otherX) / 2.0f, (y + otherY) / 2.0f, (moduleSize + size) / 2.0f);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ") module " + moduleSize;
    }
}
