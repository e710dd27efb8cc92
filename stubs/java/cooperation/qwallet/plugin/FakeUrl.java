// Stand-in for the host's cooperation.qwallet.plugin.FakeUrl: opens an H5 page in the host's
// browser; here the page is opened with a plain VIEW intent.
package cooperation.qwallet.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FakeUrl {
    public static void gotoH5(Context context, String url, boolean flag, boolean flag2) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
