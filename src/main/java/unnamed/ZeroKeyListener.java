package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键监听器。
 * 返回键抬起时关闭弹窗并将请求类型设为 0。
 */
final class ZeroKeyListener implements DialogInterface.OnKeyListener {
    ZeroKeyListener(PayFlowHandler handler) {
    }

    /**
     * 按键事件处理。
     *
     * @param dialog  对话框
     * @param keyCode 按键码
     * @param event   事件
     * @return 始终为 false
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only a back-key release (code 4, action 1) cancels and resets the type to 0. Returning
        // false keeps the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
            ReportParams.getInstance().setRequestType(0);
        }
        return false;
    }
}
