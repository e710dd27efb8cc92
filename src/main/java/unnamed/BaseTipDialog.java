package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrario.R;

/**
 * A tip dialog on a layout of the caller's (its title, text and two buttons are the views
 * dialogTitle, dialogText, dialogLeftBtn and dialogRightBtn when the layout has them).
 */
public class BaseTipDialog extends Dialog {
    protected TextView title;
    protected TextView text;
    protected TextView leftButton;
    protected TextView rightButton;

    public BaseTipDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        title = (TextView) findViewById(R.id.dialogTitle);
        text = (TextView) findViewById(R.id.dialogText);
        leftButton = (TextView) findViewById(R.id.dialogLeftBtn);
        rightButton = (TextView) findViewById(R.id.dialogRightBtn);
    }

    /** An empty title hides the title view. */
    public void setTitle(String value) {
        if (title != null) {
            title.setText(value);
            title.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(String value) {
        if (text != null) {
            text.setText(value);
        }
    }

    /** Text 0 hides the button. */
    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        bindButton(leftButton, textId, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        bindButton(rightButton, textId, listener, DialogInterface.BUTTON_POSITIVE);
    }

    private void bindButton(TextView button, int textId, final DialogInterface.OnClickListener listener, final int which) {
        if (button == null) {
            return;
        }
        if (textId == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(BaseTipDialog.this, which);
                }
                dismiss();
            }
        });
    }
}
