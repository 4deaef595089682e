/*
 * Holds one row of a seal list: eight String fields filled either at once by the full constructor
 * or one by one through setters. It carries a signed-file path and a show flag for a source file,
 * but no source-file path field. No value is parsed or checked.
 */
package com.dorrafen.psa.activity.signapps.model;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the computed one changes with the field set and older
 * serialized instances then fail to load.
 */
public class SignSeaLlistModel implements Serializable {
    /**
     * This field is kept as text. If it is ever compared as a String, "10" sorts before "9", so
     * numeric ordering needs parsing first.
     */
    private String order;
    private String name;
    private String manager;
    private String type;
    private String signfilepath;
    private String showsourcefile;
    private String showsignfile;
    private String orgname;

    /**
     * Eight String parameters are assigned in declaration order, ending with orgname. Because
     * every type is the same, arguments given in the wrong order compile without complaint.
     */
    public SignSeaLlistModel(String order, String name, String manager, String type, String signfilepath, String showsourcefile, String showsignfile, String orgname) {
        this.order = order;
        this.name = name;
        this.manager = manager;
        this.type = type;
        this.signfilepath = signfilepath;
        this.showsourcefile = showsourcefile;
        this.showsignfile = showsignfile;
        this.orgname = orgname;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public SignSeaLlistModel(){}

    public String getManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getShowsignfile() {
        return showsignfile;
    }

    public String getShowsourcefile() {
        return showsourcefile;
    }

    public String getSignfilepath() {
        return signfilepath;
    }

    public String getType() {
        return type;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setShowsignfile(String showsignfile) {
        this.showsignfile = showsignfile;
    }

    public void setShowsourcefile(String showsourcefile) {
        this.showsourcefile = showsourcefile;
    }

    public void setSignfilepath(String signfilepath) {
        this.signfilepath = signfilepath;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, each quoted. A null field appears as
        // 'null'.
        return "SignSeaLlistModel{" +
                "order='" + order + '\'' +
                ", name='" + name + '\'' +
                ", manager='" + manager + '\'' +
                ", type='" + type + '\'' +
                ", signfilepath='" + signfilepath + '\'' +
                ", showsourcefile='" + showsourcefile + '\'' +
                ", showsignfile='" + showsignfile + '\'' +
                ", orgname='" + orgname + '\'' +
                '}';
    }
}
