/*
 * Stand-in for the Huawei scan kit's not-found exception (shipped name
 * com.huawei.hms.scankit.aiscan.common.a_2): thrown when no pattern is found; a() makes one.
 */
package com.huawei.hms.scankit.aiscan.common;

public class a_2 extends Exception {

    private a_2() {
        super("pattern not found");
    }

    public static a_2 a() {
        return new a_2();
    }
}
