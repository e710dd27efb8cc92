/*
 * Bridges the positive button's view click to the builder's dialog listener, passing the dialog
 * and BUTTON_POSITIVE. The listener field is read at the time of the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final CustomDialog dialog;
    
    PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
    
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
