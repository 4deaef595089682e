package com.dorrafen.psa.activity.crm.kaipiao.event;

/**
 * EventBus event of the contract and invoice attachments: the data (a list of attachments, or
 * none), the type it belongs to (AttachmentLoader's *_DATA_TYPE) and a mode.
 */
public class AttachmentEvent {

    private final Object data;
    private final String type;
    private final int mode;

    /**
     * data is untyped: receivers check type before casting it.
     */
    public AttachmentEvent(Object data, String type, int mode) {
        this.data = data;
        this.type = type;
        this.mode = mode;
    }

    public Object getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
