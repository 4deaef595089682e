/*
 * Stand-in for the Huawei scan kit's result-point callback (shipped name
 * com.huawei.hms.scankit.aiscan.common.A): told of each possible pattern as the finder meets it.
 */
package com.huawei.hms.scankit.aiscan.common;

import com.huawei.hms.scankit.p.ya;

public interface A {

    void a(ya point);
}
