/*
 * Dialog button handler: it submits the follow choice when the dialog has a follow view and closes
 * the dialog. It then opens APBalanceSaveSuccActivity through UiCommonMethod's animated start,
 * using the context it was built with.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.ui.common.APComponentFollow;

final class OpenBalanceSuccessListener implements DialogInterface.OnClickListener {
    final DialogBuilder builder;
    final Context context;

    OpenBalanceSuccessListener(DialogBuilder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {

        APComponentFollow follow = builder.getFollowView();
        if (follow != null) {
            follow.submitFollow();
        }
        dialog.cancel();

        Intent intent = new Intent();
        intent.setClass(context, APBalanceSaveSuccActivity.class);
        UiCommonMethod.startActivityWithAnim(context, intent);
    }
}
