/*
 * Holds one lookup entry of seven text fields as a serializable bean, built either empty or from
 * all seven values at once. Two entries are equal when name, security, key, value and classify all
 * match, with null matching only null; mark and deftxt never affect equality. The hash comes from
 * value alone, which equal entries always share, so hashCode stays consistent with equals.
 */
package com.dorrafen.psa.model.tslookup;

import java.io.Serializable;

public class Lookup implements Serializable {
    private static final long serialVersionUID = 1L;
    private String mark;
    private String name;
    private String security;
    private String key;
    private String value;
    private String classify;
    private String deftxt;

    /**
     * Parameters are stored in declaration order; because all of them are Strings, a call with two
     * arguments swapped still compiles.
     */
    public Lookup(String mark, String name,String security, String key, String value,String classify,
            String deftxt) {
        super();
        this.mark = mark;
        this.name = name;
        this.security = security;
        this.key = key;
        this.value = value;
        this.classify = classify;
        this.deftxt = deftxt;
    }
    public Lookup() {
        super();
    }
    public String getMark() {
        return mark;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSecurity() {
        return security;
    }
    public void setSecurity(String security) {
        this.security = security;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getClassify() {
        return classify;
    }
    public void setClassify(String classify) {
        this.classify = classify;
    }
    public String getDeftxt() {
        return deftxt;
    }
    public void setDeftxt(String deftxt) {
        this.deftxt = deftxt;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Comparing exact classes rather than using instanceof means an instance of any subclass
        // is never equal to a plain Lookup.
        Class objclass = obj.getClass();

        if( Lookup.class != objclass){
            return false;
        }

        Lookup lookup = (Lookup) obj;
        // Each field check follows the same pattern: a null field matches only a null field,
        // otherwise String.equals decides, and the first mismatch returns false.
        if (this.getName() == null) {
            if (lookup.getName() != null) {
                return false;
            }
        } else if (!this.getName().equals(lookup.getName())) {
            return false;
        }
        if (this.getSecurity() == null) {
            if (lookup.getSecurity() != null) {
                return false;
            }
        } else if (!this.getSecurity().equals(lookup.getSecurity())) {
            return false;
        }

        if (this.getKey() == null) {
            if (lookup.getKey() != null) {
                return false;
            }
        } else if (!this.getKey().equals(lookup.getKey())) {
            return false;
        }

        if (this.getValue() == null) {
            if (lookup.getValue() != null) {
                return false;
            }
        } else if (!this.getValue().equals(lookup.getValue())) {
            return false;
        }

        if (this.getClassify() == null) {
            if (lookup.getClassify() != null) {
                return false;
            }
        } else if (!this.getClassify().equals(lookup.getClassify())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // only value contributes to the hash
        int result = 3;

        // Example: value "a" has String hash 97, giving 3 * 31 + 97 = 190, and a null value gives
        // 93. Changing value while the entry sits in a HashSet or HashMap changes its hash, so it
        // can no longer be found there.
        result = result * 31 + (value == null ? 0 : value.hashCode());

        return result;
    }

}
