/*
 * Holds one row of document data as nine string fields, each with a plain getter and setter, plus
 * a toString that prints every field. No step checks or converts a value, so instances only carry
 * whatever text a caller stores from one place to another.
 */
package com.dorrafen.psa.activity.archivebwapps.model;

import java.io.Serializable;

/**
 * Archive 文档列表模型
 */
public class ArchivebwappsDetailDocsModel implements Serializable {
    //单据编号
    private String docnum;
    //文档名称
    private String docname;
    //文档类别
    private String type;
    //册次
    private String volumenum;
    //客户
    private String custname;
    //归档线号
    private String archivebooknum;
    //在线
    private String onbooknum;
    //补写
    private String bwbooknum;
    //备注
    private String notes;

    /**
     * The class implements Serializable but declares no serialVersionUID, so the JVM derives one
     * from the class shape; adding, removing or renaming a field changes that id, and copies
     * serialized before the change then fail to read back with InvalidClassException.
     */
    public String getArchivebooknum() {
        return archivebooknum;
    }

    public String getBwbooknum() {
        return bwbooknum;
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

    /**
     * Setters store the argument as given, so null, empty or padded strings pass through
     * unchanged, and any getter returns null for a field never set.
     */
    public void setArchivebooknum(String archivebooknum) {
        this.archivebooknum = archivebooknum;
    }

    public void setBwbooknum(String bwbooknum) {
        this.bwbooknum = bwbooknum;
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
        // Each value is wrapped in single quotes, and string concatenation turns an unset field
        // into the text null; for example, docnum A1 with nothing else set prints
        // ArchivebwappsDetailDocsModel{docnum='A1', docname='null', … notes='null'}.
        return "ArchivebwappsDetailDocsModel{" +
                "docnum='" + docnum + '\'' +
                ", docname='" + docname + '\'' +
                ", type='" + type + '\'' +
                ", volumenum='" + volumenum + '\'' +
                ", custname='" + custname + '\'' +
                ", archivebooknum='" + archivebooknum + '\'' +
                ", onbooknum='" + onbooknum + '\'' +
                ", bwbooknum='" + bwbooknum + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
