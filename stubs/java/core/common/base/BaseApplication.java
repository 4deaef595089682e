/*
 * Stand-in for the core.common.base library's BaseApplication: not an android.app.Application, but a
 * plain base for an application-wide helper built around a Context. Subclasses read the context
 * through the protected field "context" (the application context when one is available).
 */
package core.common.base;

import android.content.Context;

public class BaseApplication {

    protected Context context;

    public BaseApplication(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }
}
