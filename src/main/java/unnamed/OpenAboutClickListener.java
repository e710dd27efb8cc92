/*
 * Dialog button listener that opens AboutActivity, building the intent with the activity's
 * context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorrario.activity.QvipPayWalletActivity;
import com.tencent.mobileqq.activity.AboutActivity;

public class OpenAboutClickListener
        implements DialogInterface.OnClickListener {
    final QvipPayWalletActivity activity;

    public OpenAboutClickListener(QvipPayWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is built from QvipPayWalletActivity.getContext, but it is started through the
        // object returned by vipServiceAppId.
        Intent i = new Intent(QvipPayWalletActivity.getContext(activity), AboutActivity.class);
        QvipPayWalletActivity.vipServiceAppId(activity).startActivity(i);
    }
}
