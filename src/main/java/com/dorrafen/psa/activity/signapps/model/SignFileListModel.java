/*
 * Describes one file entry: its name, who uploaded it and when, paths to a source and a signed
 * copy, and two more text fields for those two copies. The full constructor fills every field in
 * one call. The empty constructor leaves them null for filling through setters.
 */
package com.dorrafen.psa.activity.signapps.model;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so adding or renaming fields changes the computed one and
 * breaks reading older serialized instances.
 */
public class SignFileListModel implements Serializable {
    private String name;    //文件名称
    private String uploademp;   //上传人员
    private String uploaddate;  //上传日期
    /**
     * The paths are stored as given, with no check that they point to an existing file.
     */
    private String sourcefilepath;  //原始文件路径
    private String signfilepath;  //盖章文件路径
    /**
     * Both show fields are Strings, not booleans, so what counts as "show" is up to the caller.
     */
    private String showsourcefile;
    private String showsignfile;

    /**
     * All seven parameters are Strings, assigned in the order they are declared. Passing two of
     * them in swapped order still compiles and silently puts each value in the other's field.
     */
    public SignFileListModel(String name, String uploademp, String uploaddate, String sourcefilepath, String signfilepath, String showsourcefile, String showsignfile) {
        this.name = name;
        this.uploademp = uploademp;
        this.uploaddate = uploaddate;
        this.sourcefilepath = sourcefilepath;
        this.signfilepath = signfilepath;
        this.showsourcefile = showsourcefile;
        this.showsignfile = showsignfile;
    }

    /**
     * This constructor leaves every field null. Getters return null until the matching setter has
     * been called.
     */
    public SignFileListModel(){}

    public String getName() {
        return name;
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

    public String getSourcefilepath() {
        return sourcefilepath;
    }

    public String getUploaddate() {
        return uploaddate;
    }

    public String getUploademp() {
        return uploademp;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSourcefilepath(String sourcefilepath) {
        this.sourcefilepath = sourcefilepath;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }

    public void setUploademp(String uploademp) {
        this.uploademp = uploademp;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, each in single quotes. An unset field
        // shows as 'null', the same as one holding the text "null".
        return "SignFileListModel{" +
                "name='" + name + '\'' +
                ", uploademp='" + uploademp + '\'' +
                ", uploaddate='" + uploaddate + '\'' +
                ", sourcefilepath='" + sourcefilepath + '\'' +
                ", signfilepath='" + signfilepath + '\'' +
                ", showsourcefile='" + showsourcefile + '\'' +
                ", showsignfile='" + showsignfile + '\'' +
                '}';
    }
}
