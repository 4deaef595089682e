/*
 * Holds one archived document's details as eleven plain string fields, from docnum to notes, set
 * and read through simple accessors with no validation or derived values. Being Serializable, an
 * instance can be passed between components as a whole, and toString prints every field for
 * logging.
 */
package com.dorrafen.psa.activity.undoarchiveapps.adapter;

import java.io.Serializable;

public class UndoarchiveappsDetailDocsModel implements Serializable {

    /**
     * Every field starts as null and stays null until its setter is called; getters return exactly
     * what was stored, so callers must handle null.
     */
    private String docnum;
    private String docname;
    private String type;
    private String custname;
    private String archivebooknum;
    private String volumenum;
    private String onbooknum;
    /**
     * Kept as raw text: no date parsing or format check happens here, so its format is whatever
     * the setter received.
     */
    private String archivedate;
    private String archiveemp;
    private String archivereceiver;
    private String notes;

    public String getArchivebooknum() {
        return archivebooknum;
    }

    public String getArchivedate() {
        return archivedate;
    }

    public String getArchiveemp() {
        return archiveemp;
    }

    public String getArchivereceiver() {
        return archivereceiver;
    }

    public String getCustname() {
        return custname;
    }

    public String getDocname() {
        return docname;
    }

    public String getDocnum() {
        return docnum;
    }

    public String getNotes() {
        return notes;
    }

    public String getOnbooknum() {
        return onbooknum;
    }

    public String getType() {
        return type;
    }

    public String getVolumenum() {
        return volumenum;
    }

    public void setArchivebooknum(String archivebooknum) {
        this.archivebooknum = archivebooknum;
    }

    public void setArchivedate(String archivedate) {
        this.archivedate = archivedate;
    }

    public void setArchiveemp(String archiveemp) {
        this.archiveemp = archiveemp;
    }

    public void setArchivereceiver(String archivereceiver) {
        this.archivereceiver = archivereceiver;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public void setDocnum(String docnum) {
        this.docnum = docnum;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOnbooknum(String onbooknum) {
        this.onbooknum = onbooknum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolumenum(String volumenum) {
        this.volumenum = volumenum;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as 'null'
        // rather than disappearing from the output.
        return "UndoarchiveappsDetailDocsModel{" +
                "docnum='" + docnum + '\'' +
                ", docname='" + docname + '\'' +
                ", type='" + type + '\'' +
                ", custname='" + custname + '\'' +
                ", archivebooknum='" + archivebooknum + '\'' +
                ", volumenum='" + volumenum + '\'' +
                ", onbooknum='" + onbooknum + '\'' +
                ", archivedate='" + archivedate + '\'' +
                ", archiveemp='" + archiveemp + '\'' +
                ", archivereceiver='" + archivereceiver + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
