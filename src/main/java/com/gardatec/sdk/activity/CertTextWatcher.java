package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 
 * 输入变化监视类
 *
 */
final class CertTextWatcher implements TextWatcher {

    private CertActivity activity;
		
	/**
	 * 构造函数
	 */
    CertTextWatcher(CertActivity activity) {
        this.activity = activity;
    }

	/**
	 * 接口方法，输入变化前不做处理。
	 * 
	 * @param s
	 *            输入内容
	 * @param i
	 *            变化起始位置
	 * @param j
	 *            被替换的字符数
	 * @param k
	 *            新增的字符数
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * 接口方法，输入中不做处理。
	 * 
	 * @param s
	 *            输入内容
	 * @param i
	 *            变化起始位置
	 * @param j
	 *            被替换的字符数
	 * @param k
	 *            新增的字符数
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 接口方法，进行输入完毕后的按键更新。
	 * 
	 * @param s
	 *            输入内容
	 */
	@Override
	public void afterTextChanged(Editable s) {
			
		// 如果第一个输入区域正在显示
		if ( activity.firstLayout.getVisibility() == View.VISIBLE) {
				
			// 输入长度超过5位就打开下一步按钮
			if ( activity.getFirstInputText().length() > 5) {
					
				// 如果按钮尚未打开
				if (!activity.firstNextButton.isEnabled()) {
						
					// 打开按钮
					activity.firstNextButton.setEnabled(true);
					// This runs only on the disabled-to-enabled change, so notifyInputChanged
					// fires once per crossing of six characters (length > 5), not on every
					// keystroke.
					activity.firstNextButton.setClickable(true);					
					CertActivity.notifyInputChanged();
				}
			} else {
									
				// 如果按钮已经打开
				if ( activity.firstNextButton.isEnabled()) {
						
					// 关闭按钮
					activity.firstNextButton.setClickable(false);
					// This mirrors the enabling branch: the notification fires once when the
					// length drops back to five or fewer.
					activity.firstNextButton.setEnabled(false);
					CertActivity.notifyInputChanged();
				}
			}

			/*
			 * 如果当前显示的是第二个输入区域， 则要求输入到六位以上才能激活下一步按钮。
			 */
		} else if ( activity.secondLayout.getVisibility() == View.VISIBLE) {

			// 当前输入长度小于六位
			if ( activity.secondInput.getText().toString().length() < 6) {

				// 禁用按钮
				if ( activity.secondNextButton.isEnabled()) {
					// The second area uses the same six-character threshold but never calls
					// notifyInputChanged; if neither area is visible, nothing changes.
					activity.secondNextButton.setClickable(false);
					activity.secondNextButton.setEnabled(false);
				}

				// 输入长度不小于六位
			} else {

				// 激活下一步按钮。
				if (!activity.secondNextButton.isEnabled()) {
					activity.secondNextButton.setClickable(true);
					activity.secondNextButton.setEnabled(true);
				}
			}
		}			
	}


}
