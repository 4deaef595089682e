/* Stand-in for the Tencent IM SDK's TIMMessageStatus. A message made here is never sent (no IM service): SendFail. */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    SendFail,
    HasRevoked
}
