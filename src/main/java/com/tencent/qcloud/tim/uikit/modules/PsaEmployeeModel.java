/*
 * Serializable value object holding three strings, iconurl, imid and name, through plain getters
 * and setters; each stays null until set, and TelePhoneCatcheData keeps lists of it.
 */
package com.tencent.qcloud.tim.uikit.modules;

import java.io.Serializable;

public class PsaEmployeeModel implements Serializable {
    private String iconurl;

    public String getIconurl() {
        return iconurl;
    }

    public String getImid() {
        return imid;
    }

    public String getName() {
        return name;
    }

    private String imid;
    private String name;

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
