package com.pay.ui.channel;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APEditText;
import com.pay.ui.common.APHead;
import com.pay.ui.common.APUICommonMethod;

/**
 * QQ card pay (channel "qqcard"): the user types the card number and password on the screen's
 * own keyboard and pays the order with them. Its buttons, watchers and focus listeners are the
 * QCard* classes of this package.
 */
public class APQCardPayActivity extends APRecoChannelActivity {

	/** Shortest card number and password a QQ card has. */

	APEditText firstInputEdit;
	APEditText secondInputEdit;
	EditText firstEditText;
	EditText secondEditText;
	MyKeyboardWindow keyboard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(APCommMethod.getLayoutId(this, "boss_unipay_qcard_pay"));
		refreshStatusBar(true);

		APHead head = (APHead) findViewById(APCommMethod.getId(this, "boss_unipay_id_head"));
		head.setTitle("QQ卡支付");
		head.setLBtn("返回", new QCardBackClickListener(this));
		head.setRBtnVisible(false);

		TextView priceText = (TextView) findViewById(APCommMethod.getId(this, "boss_unipay_id_qcard_price"));
		priceText.setText(APUICommonMethod.getPriceText(this, 4));

		keyboard = (MyKeyboardWindow) findViewById(APCommMethod.getId(this, "boss_unipay_keyboard"));

		firstInputEdit = (APEditText) findViewById(APCommMethod.getId(this, "boss_unipay_id_qcard_number"));
		firstInputEdit.setTextView("卡号");
		firstEditText = firstInputEdit.getEditText();
		APUICommonMethod.hideSysKeyBorad(firstEditText);
		firstEditText.addTextChangedListener(new QCardFirstTextWatcher(this));
		firstEditText.setOnFocusChangeListener(new QCardFirstFocusListener(this, firstEditText));
		firstEditText.setOnClickListener(new QCardShowClickListener(this));
		firstInputEdit.getClearButton().setOnClickListener(new QCardFirstClearClickListener(this));

		secondInputEdit = (APEditText) findViewById(APCommMethod.getId(this, "boss_unipay_id_qcard_password"));
		secondInputEdit.setTextView("密码");
		secondEditText = secondInputEdit.getEditText();
		APUICommonMethod.hideSysKeyBorad(secondEditText);
		secondEditText.addTextChangedListener(new QCardSecondTextWatcher(this));
		secondEditText.setOnFocusChangeListener(new QCardSecondFocusListener(this, secondEditText));
		secondEditText.setOnClickListener(new QCardToggleClickListener(this));
		secondInputEdit.getClearButton().setOnClickListener(new QCardSecondClearClickListener(this));

		Button payButton = (Button) findViewById(APCommMethod.getId(this, "boss_unipay_id_BottomBtn"));
		payButton.setOnClickListener(new QCardPayClickListener(this));

		if (keyboard != null) {
			keyboard.setInputEditText(firstEditText);
			keyboard.setVisibility(View.VISIBLE);
		}
		APDataReportManager.getInstance().insertData("sdk.qcard.show", saveType);
	}

	/** Shows the typed digits in groups of four; the spaces are not part of the number. */
	void formatInput(Editable s, EditText editText) {
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			editText.setText(grouped.toString());
			editText.setSelection(editText.getText().length());
		}
	}

	/** Scrolls the page so the fields stay above the keyboard. */
	void scrollToInput() {
		new android.os.Handler().post(new PayScrollRunnable(this));
	}

	/** Pays with the typed card once both fields are filled in. */
	@Override
	public void doPay() {
		String number = firstEditText.getText().toString().replace(" ", "").trim();
		String password = secondEditText.getText().toString().replace(" ", "").trim();
		if (number.length() == 0) {
			APUICommonMethod.showToastAlert(this, "请输入QQ卡卡号", null, true);
			firstEditText.requestFocus();
			return;
		}
		if (password.length() == 0) {
			APUICommonMethod.showToastAlert(this, "请输入QQ卡密码", null, true);
			secondEditText.requestFocus();
			return;
		}
		APUICommonMethod.showWaitDialog(this, null);
		startQQCardPay(number, password, APDataInterface.singleton().getSaveNumber());
	}
}
