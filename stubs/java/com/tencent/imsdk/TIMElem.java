/* Stand-in for the Tencent IM SDK's TIMElem: the common type of the elements a TIMMessage holds. */
package com.tencent.imsdk;

public abstract class TIMElem {
}
