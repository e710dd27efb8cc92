/*
 * Dialog click listener that ignores every click; showOkDialog uses it when no handler is given.
 */
package com.dorrario.qqproxy;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
