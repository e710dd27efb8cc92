// Stand-in for the host's action sheet button listener: told which button (its place in the
// sheet, from 0) was clicked.
package unnamed;

import android.view.View;

public interface ItemClickCallback {
    void OnClick(View view, int which);
}
