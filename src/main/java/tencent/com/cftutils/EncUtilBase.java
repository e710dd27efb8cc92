/*
 * Loads a native library when constructed, first from a fixed file under the app's data directory,
 * then by name from the system library path.
 */
package tencent.com.cftutils;

import android.content.Context;

import com.gardatec.android.qqplugin.util.Logger;

public class EncUtilBase {
  protected static Object lock = new Object();

  public EncUtilBase(Context context) {
    try {
      Context localContext = context.getApplicationContext();

      // getParent of the files directory gives the app's data directory, so the path sits beside
      // "files" rather than inside it.
      String strLibCacheDir = localContext.getFilesDir().getParent() + "/app_lib" + "/dorrario_plugin";
      Logger.log("CFT", "path =", strLibCacheDir);
      System.load(strLibCacheDir + "/libcftutils_v1.1.so");
    }
    catch (Exception ex)
    {
        // Fall back to the system library path
        try {
            System.loadLibrary("cftutils");
        } catch (Error e) {
        }
    }catch (Error e) {
      try {
        System.loadLibrary("cftutils");
      } catch (Error er) {
      }
    }
  }
}
