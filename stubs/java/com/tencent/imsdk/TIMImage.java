/* Stand-in for the Tencent IM SDK's TIMImage: an image of an image message. Serializable, as the project keeps it in a Serializable model. */
package com.tencent.imsdk;

import java.io.Serializable;

public class TIMImage implements Serializable {
}
