/*
 * Dialog button listener whose only action is to dismiss the dialog, leaving PaySuccessActivity's
 * fields untouched.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PaySuccessActivity$7 implements DialogInterface.OnClickListener {

    final PaySuccessActivity activity;

            PaySuccessActivity$7(PaySuccessActivity activity) {
                this.activity = activity;
            }

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
