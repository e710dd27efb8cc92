/*
 * Title bar click listener: any click on the view it is attached to calls finishOnBack on the
 * owning DorraRioTitleBarActivity.
 */
package unnamed;

import android.view.View;

import com.dorrario.activity.DorraRioTitleBarActivity;

/**
 * 标题栏按钮的点击监听器，点击时执行返回
 */
public class TitleClickListener implements View.OnClickListener {
    final DorraRioTitleBarActivity activity;
    public TitleClickListener(DorraRioTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOnBack();
    }
}
