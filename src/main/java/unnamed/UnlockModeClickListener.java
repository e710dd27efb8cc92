/*
 * Dialog click handler for choosing an unlock option. Item 0 dismisses the dialog and then calls
 * the owner's first-option handler. Item 1 calls the second-option handler and then dismisses. Any
 * other index does nothing and leaves the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorrario.activity.patternlock.PatternLockActivity;

public class UnlockModeClickListener implements DialogInterface.OnClickListener {
	final PatternLockActivity.UnlockMode mode;

	public UnlockModeClickListener(PatternLockActivity.UnlockMode mode) {
		this.mode = mode;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		switch (index) {
		case 0:
			dialog.dismiss();
			this.mode.owner.onFirstOptionSelected();
			break;
		case 1:
			PatternLockActivity.UnlockMode.onSecondOptionSelected(this.mode);
			dialog.dismiss();
		}
		
	}
}
