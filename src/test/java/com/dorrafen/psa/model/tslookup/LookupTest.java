/*
 * Checks Lookup equality: mark is ignored, name and value must match with two nulls counting as
 * equal, and the hash is the same for the same key and value even when name and mark differ.
 */
package com.dorrafen.psa.model.tslookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class LookupTest {

    /**
     * The key is fixed at "k", so only mark, name and value vary between compared objects.
     */
    private static Lookup lookup(String mark, String name, String value) {
        Lookup lookup = new Lookup();
        lookup.setMark(mark);
        lookup.setName(name);
        lookup.setKey("k");
        lookup.setValue(value);
        return lookup;
    }

    @Test
    public void equalityIgnoresMarkAndTreatsNullsAlike() {
        assertEquals(lookup("a", "Travel", "T1"), lookup("b", "Travel", "T1"));
        assertEquals(lookup("a", null, "T1"), lookup("a", null, "T1"));
        assertEquals(lookup("a", "Travel", "T1").hashCode(), lookup("b", "Other", "T1").hashCode());

        assertNotEquals(lookup("a", null, "T1"), lookup("a", "Travel", "T1"));
        assertNotEquals(lookup("a", "Travel", "T1"), lookup("a", "Travel", "T2"));
        // An anonymous subclass with every field unset is not equal to a filled Lookup.
        assertNotEquals(lookup("a", "Travel", "T1"), new Lookup() { });
    }
}
