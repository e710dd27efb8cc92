/*
 * Handles the keyboard's input-full callback: when the first input holds more than five
 * characters, it sends a change notification and then submits that input.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.widget.AmountInputCallback;

/**
 * 
 * 键盘输入完成监视回调
 * 
 */
final class CertInputCompleteListener implements AmountInputCallback {
	
	/**
	 * Activity whose first input is checked and submitted.
	 */
	private CertActivity activity;

	/**
	 * 构造函数，进行属性的初始化
	 */
    CertInputCompleteListener(CertActivity activity) {
        this.activity = activity;
    }
    
	/*
	 * 输入框输入完成后的处理。
	 */
	@Override
	public final void onInputFull() {
	
		// 输入框输入完成后，如果输入超过5位
		if ( activity.firstInput.getInputText().length() > 5) {
			
			CertActivity.notifyInputChanged();
			
			// 提交输入内容
			activity.submitFirstInput();
		}
	}

}
