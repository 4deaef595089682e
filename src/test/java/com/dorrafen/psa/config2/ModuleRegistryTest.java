/*
 * Checks the module-code list that ModuleRegistry builds as a JSON array: known first, twentieth
 * and last codes, no spaces after trimming, and the same String instance returned on a second
 * call.
 */
package com.dorrafen.psa.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleRegistryTest {

    @Test
    public void moduleListIsAJsonArrayOfTrimmedCodesBuiltOnce() {
        // Resets the cached list so that this call builds it.
        ModuleRegistry.moduleListJson = "";
        String json = ModuleRegistry.getModuleList();
        JsonArray codes = JsonParser.parseString(json).getAsJsonArray();

        assertEquals("ATTENDANCE", codes.get(0).getAsString());
        assertEquals("PRJREQSETUP", codes.get(19).getAsString());
        assertEquals("TNLOSE", codes.get(codes.size() - 1).getAsString());
        assertFalse(json.contains(" "));
        // assertSame, not assertEquals, because the second call must return the cached object.
        assertSame(json, ModuleRegistry.getModuleList());
    }
}
