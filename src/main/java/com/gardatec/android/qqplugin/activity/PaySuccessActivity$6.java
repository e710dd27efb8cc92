/*
 * Dialog button listener that closes the dialog and then asks the owning PaySuccessActivity to run
 * its bind-mobile check.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PaySuccessActivity$6 implements DialogInterface.OnClickListener {

    final PaySuccessActivity activity;

            PaySuccessActivity$6(PaySuccessActivity activity) {
                this.activity = activity;
            }

            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the check begins.
                dialog.dismiss();
                activity.requestBindMobileCheck();
            }
        }
