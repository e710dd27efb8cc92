/*
 * Keeps the application context, not the given one, in a static field.
 */
package tencent.com.cftutils;

import android.content.Context;

public class EncUtils {
    public static Context SO_CONTEXT = null;
    
    public static void setTenpayContext(Context ctx) { 
        SO_CONTEXT = ctx.getApplicationContext();
    }
}
