/*
 * Stand-in for the Tencent IM SDK's TIMMessage: holds the elements added to it, in order. It can
 * never be sent (the IM service cannot be had), so its status is SendFail.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    /**
     * Fixed here. In the real SDK the status follows sending.
     */
    private final TIMMessageStatus status = TIMMessageStatus.SendFail;

    /** Adds an element; 0 when added, 1 for a null element (nothing added). */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /** The element at index i, or null when there is none there. */
    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    public TIMMessageStatus status() {
        return status;
    }
}
