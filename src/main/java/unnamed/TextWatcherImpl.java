package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorrario.activity.patternlock.DorraRioVerifyCodeActivity;

/**
 * Watches the picture code field: the submit button is enabled only once the code is long enough.
 */
public class TextWatcherImpl implements TextWatcher {
    final DorraRioVerifyCodeActivity activity;

    public TextWatcherImpl(DorraRioVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (DorraRioVerifyCodeActivity.getSubmitButton(this.activity) != null) {
            DorraRioVerifyCodeActivity.getSubmitButton(this.activity).setEnabled(s.length() >= 4);
        }
    }
}
