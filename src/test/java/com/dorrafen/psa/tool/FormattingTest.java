/*
 * Checks AmountUtils and DateFormatter conversions between what the server sends or expects and
 * what the user sees, including stored settings that change the output.
 */
package com.dorrafen.psa.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorrafen.psa.config.CookieTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void amountsAreGroupedWithTheirDecimalsAndSentWithoutSeparators() {
        // 1234567.5 with 2 decimals is padded to .50 and grouped in threes.
        assertEquals("1,234,567.50", AmountUtils.formatAmount("1234567.5", 2));
        // Input that already has separators is accepted. With 0 decimals, -1234.4 rounds to
        // -1,234.
        assertEquals("-1,234", AmountUtils.formatAmount("-1,234.4", 0));
        assertEquals("", AmountUtils.formatAmount("", 2));
        // Empty input comes back empty, and non-numeric text comes back unchanged.
        assertEquals("n/a", AmountUtils.formatAmount("n/a", 2));
        assertEquals("1234.50", AmountUtils.removeSeparators(" 1,234.50 "));
        // formatCount drops the trailing zero: 1200.50 becomes 1,200.5.
        assertEquals("1,200.5", AmountUtils.formatCount(context, "1200.50"));

        CookieTool.putStrings(context, CookieTool.LoginDataKeys.loginDataKey, CookieTool.LoginDataKeys.funcDecimalKey, "0");
        // With the stored function decimals at "0", the context overload rounds 1234.6 up to
        // 1,235.
        assertEquals("1,235", AmountUtils.formatAmount(context, "1234.6"));
    }

    @Test
    public void datesGoBetweenTheServerFormAndTheUsersPattern() {
        assertEquals("05/03/2026", DateFormatter.formatDate(context, "2026-03-05", "dd/MM/yyyy"));
        assertEquals("2026-03-05", DateFormatter.toServerDate(context, "05/03/2026", "dd/MM/yyyy"));
        // Text that does not parse is returned as is, and null gives "".
        assertEquals("not a date", DateFormatter.formatDate(context, "not a date", "dd/MM/yyyy"));
        assertEquals("", DateFormatter.formatDate(context, null, "dd/MM/yyyy"));
        assertEquals("20260305", DateFormatter.toCompactDate(context, "2026-03-05"));
        assertEquals("2026-03-05", DateFormatter.toStandardDate(context, "20260305"));

        CookieTool.putString(context, "config", "dateformat", "MM.dd.yyyy");
        // With an empty pattern argument, the "dateformat" entry stored in "config" is used.
        assertEquals("03.05.2026", DateFormatter.formatDate(context, "2026-03-05", ""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aDateThatDoesNotFitThePatternIsRefusedForStorage() {
        // Month 13 and day 45 are rejected with IllegalArgumentException instead of rolling over.
        DateFormatter.toStorageDate(context, "2026/13/45", "yyyy/MM/dd");
    }
}
