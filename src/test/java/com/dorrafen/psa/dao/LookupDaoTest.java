/*
 * Checks LookupDao with the application's real context: replaceAll stores a map whose null values
 * read back as empty strings, and a second replaceAll leaves only the new entries.
 */
package com.dorrafen.psa.dao;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookupDaoTest {

    @Test
    public void replaceAllDropsTheOldEntriesAndStoresNullAsEmpty() {
        LookupDao dao = new LookupDao(RuntimeEnvironment.getApplication());
        HashMap<String, String> first = new HashMap<>();
        first.put("ATOUTTYPE", "Client visit");
        first.put("EXPENSEPURPOSE", null);
        dao.replaceAll(first);
        assertEquals(Map.of("ATOUTTYPE", "Client visit", "EXPENSEPURPOSE", ""), dao.getAll());

        HashMap<String, String> second = new HashMap<>();
        second.put("CMPERSONSTAGE", "Lead");
        // The second map shares no key with the first, so any leftover entry would show up in
        // getAll.
        dao.replaceAll(second);
        assertEquals(Map.of("CMPERSONSTAGE", "Lead"), dao.getAll());
    }
}
