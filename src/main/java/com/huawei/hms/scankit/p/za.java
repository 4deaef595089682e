/*
 * Searches a window of the image for a spot whose cross-section along a row and along a column is
 * a run of cells where b is false, then a run where b is true, then another b-false run, each
 * close to moduleSize in length. a() visits rows from the middle outward. The row scanner passes
 * each run-length triple to the ratio check, and each triple that passes is confirmed by a
 * vertical scan through its centre. Candidates collect in the list b and are reported to the
 * optional callback. a() returns as soon as a stored candidate is seen again, otherwise the first
 * candidate, otherwise it throws.
 */
package com.huawei.hms.scankit.p;

import java.util.ArrayList;
import java.util.List;

final class za {
    /**
     * Only b(x, y), a per-cell boolean, and b(), the exclusive upper bound for y in the vertical
     * scan, are used here.
     */
    private final y_2 a;
    /**
     * Candidates in discovery order; a() falls back to index 0 when none was seen twice.
     */
    private final List<ya> b;
    /**
     * Window origin (c, d) and size (e wide, f high): columns c to c+e-1 are scanned and rows d to
     * d+f-1 are visited.
     */
    private final int c;
    private final int d;
    private final int e;
    private final int f;
    /**
     * Expected run length; every run of a triple must lie strictly within 0.75 of it.
     */
    private final float g;
    private final int[] h;
    /**
     * May be null; when set, it receives each newly created candidate.
     */
    private final com.huawei.hms.scankit.aiscan.common.A i;

    za(y_2 image, int startX, int startY, int width, int height, float moduleSize, com.huawei.hms.scankit.aiscan.common.A callback) {
        this.a = image;
        this.b = new ArrayList<>(5);
        this.c = startX;
        this.d = startY;
        this.e = width;
        this.f = height;
        this.g = moduleSize;
        this.h = new int[3];
        this.i = callback;
    }

    ya a() throws com.huawei.hms.scankit.aiscan.common.a_2 {
        int startX = this.c;
        int height = this.f;
        int maxX = startX + this.e;
        int middleY = this.d + height / 2;
        int[] stateCount = new int[3];

        // rows are visited alternately above and below the middle row
        for (int step = 0; step < height; ++step) {
            // Example: with height 5 and d 0, middleY is 2 and steps 0 to 4 give y = 2, 1, 3, 0,
            // 4, so each row is visited once.
            int y = middleY + ((step & 1) == 0 ? (step + 1) / 2 : -((step + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;

            // skip leading white pixels of the row
            int x;
            for (x = startX; x < maxX && !this.a.b(x, y); ++x) {
            }

            // The row scan leaves its last, possibly unfinished, triple in stateCount, and the
            // next check depends on it.
            ya found = this.a(y, x, maxX, stateCount);
            if (found != null) {
                return found;
            }

            // A triple whose trailing run reaches the right edge is never tested inside the row
            // scan, so it is tried here with maxX as its end.
            if (this.a(stateCount)) {
                found = this.a(stateCount, y, maxX);
                if (found != null) {
                    return found;
                }
            }
        }

        // No candidate was seen twice, so the first one is returned; an empty list means failure.
        if (this.b.isEmpty()) {
            throw com.huawei.hms.scankit.aiscan.common.a_2.a();
        } else {
            return this.b.get(0);
        }
    }

    /**
     * stateCount[0] is the b-false run before the true run, [1] is the b-true run and [2] is the
     * trailing b-false run; state 1 counts into [1] and state 2 into [2]. Because startX is a
     * b-true cell, the first triple has [0] = 0 and fails the ratio check.
     */
    private ya a(int y, int startX, int maxX, int[] stateCount) {
        int state = 0;

        for (int x = startX; x < maxX; ++x) {
            if (this.a.b(x, y)) {
                if (state == 1) {
                    ++stateCount[1];
                } else if (state == 2) {
                    // A b-true cell in state 2 closes the triple, and x, the first cell past the
                    // trailing run, is its end.
                    if (this.a(stateCount)) {
                        ya found = this.a(stateCount, y, x);
                        if (found != null) {
                            return found;
                        }
                    }

                    // shift the counts to keep looking for the next run
                    stateCount[0] = stateCount[2];
                    // The trailing run becomes the leading run of the next triple, so overlapping
                    // triples are all tried.
                    stateCount[1] = 1;
                    stateCount[2] = 0;
                    state = 1;
                } else {
                    ++state;
                    ++stateCount[state];
                }
            } else {
                if (state == 1) {
                    ++state;
                }

                ++stateCount[state];
            }
        }

        return null;
    }

    // center of the middle run, given the position just past the last run
    private static float a(int[] stateCount, int end) {
        // Example: end 20 with counts [3, 4, 3] gives 20 - 3 - 2 = 15.0, the midpoint of the true
        // run's edges 13 and 17.
        return (float) (end - stateCount[2]) - (float) stateCount[1] / 2.0F;
    }

    private boolean a(int[] stateCount) {
        float moduleSize = this.g;
        // Example: moduleSize 4 gives maxVariance 3, so each count must be 2 to 6; 1 or 7 fails.
        float maxVariance = 3.0F * moduleSize / 4.0F;

        for (int index = 0; index < 3; ++index) {
            if (Math.abs(moduleSize - (float) stateCount[index]) >= maxVariance) {
                return false;
            }
        }

        return true;
    }

    /**
     * Scans column centerX upward from startY, then downward from startY + 1, filling h with the
     * b-false run above, the b-true run and the b-false run below. NaN results from any run over
     * maxCount, a true run touching either edge, a total out of range or a failed ratio check;
     * otherwise it returns the y centre.
     */
    private float a(int startY, int centerX, int maxCount, int originalTotal) {
        y_2 image = this.a;
        int maxY = image.b();
        int[] stateCount = this.h;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int up = startY;

        while (up >= 0 && image.b(centerX, up) && stateCount[1] <= maxCount) {
            ++stateCount[1];
            --up;
        }

        if (up >= 0 && stateCount[1] <= maxCount) {
            while (up >= 0 && !image.b(centerX, up) && stateCount[0] <= maxCount) {
                ++stateCount[0];
                --up;
            }

            if (stateCount[0] > maxCount) {
                return Float.NaN;
            } else {
                int down;
                // down advances in the body and stateCount[1] in the update, so each b-true cell
                // below adds one to the true run counted upward.
                for (down = startY + 1; down < maxY && image.b(centerX, down) && stateCount[1] <= maxCount; ++stateCount[1]) {
                    ++down;
                }

                if (down != maxY && stateCount[1] <= maxCount) {
                    while (down < maxY && !image.b(centerX, down) && stateCount[2] <= maxCount) {
                        ++stateCount[2];
                        ++down;
                    }

                    if (stateCount[2] > maxCount) {
                        return Float.NaN;
                    } else {
                        int total = stateCount[0] + stateCount[1] + stateCount[2];
                        // Example: a horizontal total of 12 allows vertical totals 5 to 35. down,
                        // the first y past the lower run, serves as the end.
                        return total < originalTotal * 3 && total * 3 > originalTotal && this.a(stateCount) ? a(stateCount, down) : Float.NaN;
                    }
                } else {
                    return Float.NaN;
                }
            }
        } else {
            return Float.NaN;
        }
    }

    /**
     * Returns non-null only when a stored candidate's a(...) accepts this measurement; a first
     * sighting is stored and reported, and gives null so scanning continues.
     */
    private ya a(int[] stateCount, int y, int end) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerX = a(stateCount, end);
        // maxCount is three times the horizontal true run; (int) truncates centerX to a column.
        float centerY = this.a(y, (int) centerX, stateCount[1] * 3, total);
        if (!Float.isNaN(centerY)) {
            // Mean of the three horizontal runs, e.g. [3, 4, 5] gives 4.0.
            float size = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0F;

            for (ya center : this.b) {
                if (center.a(size, centerY, centerX)) {
                    return center.b(centerY, centerX, size);
                }
            }

            ya point = new ya(centerX, centerY, size);
            this.b.add(point);
            com.huawei.hms.scankit.aiscan.common.A callback = this.i;
            if (callback != null) {
                callback.a(point);
            }
        }

        return null;
    }
}
