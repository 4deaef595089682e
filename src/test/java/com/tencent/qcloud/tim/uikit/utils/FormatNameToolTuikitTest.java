/*
 * Checks the short avatar text FormatNameToolTuikit.getName derives from names in different
 * scripts and shapes.
 */
package com.tencent.qcloud.tim.uikit.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatNameToolTuikitTest {

    @Test
    public void avatarTextFollowsTheNameRules() {
        FormatNameToolTuikit tool = FormatNameToolTuikit.getInfo();
        assertEquals("", tool.getName(null));
        // A three-character Chinese name gives its last two characters, and a two-character name
        // is kept whole.
        assertEquals("三丰", tool.getName("张三丰"));
        assertEquals("李四", tool.getName("李四"));
        // Two words, even with a double space between them, give their initials. A single Latin
        // word gives its first two letters.
        assertEquals("AL", tool.getName("Ann  Lee"));
        assertEquals("Jo", tool.getName("Jonathan"));
    }
}
