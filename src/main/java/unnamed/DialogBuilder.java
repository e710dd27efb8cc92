/*
 * Builds the common two-button dialog. The setters store text and listeners and return the builder
 * for chaining; they must be called before create(), which reads the fields once. create()
 * inflates the layout, sizes the window, wires each button, and fills in the title and message.
 * Clicks on the button views reach the stored listeners through PositiveClickListener and
 * NegativeClickListener. getFollowView exposes the layout's follow view to listeners such as the
 * cancel handlers.
 */
package unnamed;

import com.dorrario.qres.MR;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pay.ui.common.APComponentFollow;

public final class DialogBuilder {
    private Context context;
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    /**
     * Package-private so the click wrappers can read them at the moment a click happens.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    private APComponentFollow followView;
    
    public DialogBuilder(Context context) {
        this.context = context;
    }
    
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }
    
    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
    
    /**
     * Null until create() has run, and also when the layout's follow_view is missing or isn't an
     * APComponentFollow.
     */
    public APComponentFollow getFollowView(){
        return this.followView;
    }
    
    public CustomDialog create() {
        // Returns null instead of a dialog when the context can't host a window, meaning it isn't
        // an activity or the activity is finishing; callers must check for null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = inflater.inflate(MR.layout.common_dialog, null);
        final CustomDialog dialog = new CustomDialog(this.context, MR.style.dialog_style);
        dialog.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window width is 80% of the display width; for example, 1080 pixels gives 864.
        dialog.getWindow().getAttributes().width = (int) (screenWidth * 0.8);
        
        initPositiveButton(container, dialog);
        initNegativeButton(container, dialog);

        // A follow_view of another type throws ClassCastException, which is caught so the dialog
        // is still built without a follow view.
        try {
            this.followView = (APComponentFollow)container.findViewById(MR.id.follow_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.title != null) {
            ((TextView) container.findViewById(MR.id.dialog_title)).setText(this.title);
        }
        
        TextView messageTV = (TextView) container.findViewById(MR.id.dialog_message);
        // A null or empty message hides the message view entirely.
        if (this.message == null || this.message.equals("")) {
            messageTV.setVisibility(View.GONE);
        } else {
            messageTV.setVisibility(View.VISIBLE);
            messageTV.setText(this.message);
        }
        
        dialog.setContentView(container);
        return dialog;
    } 
    
    /**
     * Without negative text (null or empty), the positive button takes the single-button
     * background. A non-null but empty label still shows the button, while null hides it. The
     * click wrapper is set only when a listener exists.
     */
    private void initPositiveButton(final View container, final CustomDialog dialog) {
        Button positiveButton = (Button) container.findViewById(MR.id.positive_button);
        final int STYLE = MR.drawable.single_button_bg;
        if (TextUtils.isEmpty(this.negativeText)) {
            positiveButton.setBackgroundResource(STYLE);
        }
        if (this.positiveText != null) {
            positiveButton.setText(this.positiveText);
            if (positiveListener != null) {
                // The button doesn't close the dialog itself; the listener receives the dialog and
                // decides, as the cancel listeners here do by calling cancel().
                positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Mirror of initPositiveButton, with the roles of the two texts swapped.
     */
    private void initNegativeButton(final View container, final CustomDialog dialog) {
        Button negativeButton = (Button) container.findViewById(MR.id.negative_button);
        final int STYLE = MR.drawable.single_button_bg;
        if (TextUtils.isEmpty(this.positiveText)) {
            negativeButton.setBackgroundResource(STYLE);
        }
        if (this.negativeText != null) {
            negativeButton.setText(this.negativeText);
            if (this.negativeListener != null) {
                negativeButton.setOnClickListener(new NegativeClickListener(this  , dialog));
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
    }
}
