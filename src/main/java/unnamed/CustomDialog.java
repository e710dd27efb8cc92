/*
 * Dialog subclass that only forwards the context and theme, so DialogBuilder can apply its own
 * dialog style.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public final class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
