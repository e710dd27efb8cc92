/*
 * Ignores every click; it serves where a dialog button needs a non-null handler.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    EmptyClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
