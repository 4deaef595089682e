/*
 * Pairs a project id with its description. Setters store values unchanged and getters return them,
 * and the class keeps only its implicit no-argument constructor.
 */
package com.dorrafen.psa.activity.bkrecnotice.model;

import java.io.Serializable;

/**
 * 项目
 */
public class BkrecnoticeProjlistModel implements Serializable {
    private String projid;
    private String projdesc;

    public String getProjdesc() {
        return projdesc;
    }

    public String getProjid() {
        return projid;
    }

    public void setProjdesc(String projdesc) {
        this.projdesc = projdesc;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    // An ordinary no-op method (void return), not a constructor
    public void BkrecnoticeProjlistModel() {

    }
}
