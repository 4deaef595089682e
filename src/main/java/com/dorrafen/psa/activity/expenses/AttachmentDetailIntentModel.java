/*
 * Carries the launch parameters for AttachmentDetailActivity as a single Serializable "model"
 * extra. A type equal to type0 means a new local file whose target is docid. Any other value means
 * an existing attachment described by model, with allowEdit deciding whether it can be edited.
 * sign switches the activity to the teamts endpoints.
 */
package com.dorrafen.psa.activity.expenses;

import java.io.File;
import java.io.Serializable;

public class AttachmentDetailIntentModel implements Serializable{
	
	private static final long serialVersionUID = 5711438417197276832L;

	/**
	 * Mode values are plain instance fields, not constants. Callers compare through an instance,
	 * such as intentModel.type0, and the values are serialized with the object.
	 */
	public String type0 = "0";
	
    public String type1 = "1";
    
    public String flagCrame = "crame";
    public String flagPhoto = "photo";
    public String flagFile = "file";
    
    /**
     * The activity reads the file from a separate "file" extra rather than from this field.
     */
    private File attach;
    
    private AttachListModel model;

    private String type;
    
    private String flag;
    
    private String attachid;
    
    private String docid;
    
    private String uuid;
    
    private boolean allowEdit;

    public boolean isAllowEdit() {
		return allowEdit;
	}
    
    public void setAllowEdit(boolean allowEdit) {
		this.allowEdit = allowEdit;
	}
    
    public File getAttach() {
		return attach;
	}
    
    public String getAttachid() {
		return attachid;
	}
    
    public String getDocid() {
		return docid;
	}
    
    public String getFlag() {
		return flag;
	}
    
    public AttachListModel getModel() {
		return model;
	}
    
    public String getSign() {
		return sign;
	}
    
    public String getType() {
		return type;
	}
    
    public String getUuid() {
		return uuid;
	}
    
    public void setAttach(File attach) {
		this.attach = attach;
	}
    
    public void setAttachid(String attachid) {
		this.attachid = attachid;
	}
    
    public void setDocid(String docid) {
		this.docid = docid;
	}
    
    public void setFlag(String flag) {
		this.flag = flag;
	}
    
    public void setModel(AttachListModel model) {
		this.model = model;
	}
    
    public void setSign(String sign) {
		this.sign = sign;
	}
    
    public void setType(String type) {
		this.type = type;
	}
    
    public void setUuid(String uuid) {
		this.uuid = uuid;
	}

    private String sign;
    
}
