/*
 * Keeps the quantity screen in step with the quantity text. It toggles the delete, pay, plus and
 * minus buttons, strips leading zeros, clamps the value to maxNum with a toast, and for saveType 0
 * shows bonus info looked up in a map. Each setText inside afterTextChanged re-enters this watcher
 * with the new text, so every correction is handled in a second pass.
 */
package com.pay.ui.payCenter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMpDataInterface;
import com.pay.tool.APTypeChange;
import com.pay.ui.common.APUICommonMethod;

final class NumberInputTextWatcher implements android.text.TextWatcher {
	
    private APBuyInputNumActivity activity;

    NumberInputTextWatcher(APBuyInputNumActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
        try {
        	activity.hasError();
			if(editable.toString().length() > 0){
				if(activity.saveType != 4)
					activity.deleteButton.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(editable.toString()))
					activity.payButton.setEnabled(true);
			}else{
				activity.deleteButton.setVisibility(View.GONE);
				activity.payButton.setEnabled(false);
			}
			if (editable.toString().equals(""))
			{
				// When the map has entries on a saveType 0 screen, the info line turns INVISIBLE
				// and keeps its space; otherwise it turns GONE.
				if(APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0 && activity.saveType == 0){
					activity.mpInfoView.setVisibility(View.INVISIBLE);
				}else{
					activity.mpInfoView.setVisibility(View.GONE);
				}
				activity.decButton.setEnabled(false);
			} else {
				if(editable.toString().substring(0, 1).equals("0")){
					// 处理以输入的字符是否以0开头
					String text = editable.toString();
					// Strips zeros but always keeps one character: "007" becomes "7", while "00"
					// stops at "0".
					while (text.startsWith("0"))
					{
						if (text.length() > 1)
							text = text.substring(1, text.length());
						if (text.length() == 1)
							break;
					}
					// A value made only of zeros clears the field and disables minus.
					if (text.startsWith("0"))
					{
						activity.numEdit.setText("");
						activity.decButton.setEnabled(false);
						return;
					} else
					{
						activity.numEdit.setText(text);
						activity.numEdit.setSelection(text.length());
					}
				} else {
					
					if(activity.saveType == 0 ){
						// A computerMp result of "0" hides the info line; any other result is the
						// map key for the amount shown with the unit.
						String mp =  APCommMethod.computerMp(editable.toString());
						if(!mp.equals("0")) {
							activity.mpInfoView.setVisibility(View.VISIBLE);
							// 获取倍率信息
							String sendMoney = (String) APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().get(mp);
							activity.mpInfoView.setText(APCommMethod.getStringId(activity, "boss_unipay_mantext") + mp + APCommMethod.getStringId(activity, "boss_unipay_sendtext") + sendMoney + APDataInterface.singleton().getUnit());
						} else {
							if(APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0 && activity.saveType == 0){
								activity.mpInfoView.setVisibility(View.INVISIBLE);
							}else{
								activity.mpInfoView.setVisibility(View.GONE);
							}
						}
							
					}
					
					int curNum = APTypeChange.StringToInt(editable.toString().trim());
					// 若当前数量大于最大数量,则设置文本框内容为当前最大上限值
					if (curNum > activity.maxNum)
					{
						activity.addButton.setEnabled(false);
						activity.numEdit.setText(String.valueOf(activity.maxNum));
						activity.numEdit.setSelection(String.valueOf(activity.maxNum).toString().length());
						APUICommonMethod.showToastAlert(activity, APCommMethod.getStringId(activity, "boss_unipay_numlimt") + activity.maxNum, null, true);
					} else if (curNum == activity.maxNum)
					{
						activity.addButton.setEnabled(false);
						activity.numEdit.setSelection(activity.numEdit.getText().toString().length());
					}
					else
						activity.addButton.setEnabled(true);
					
					// At or below minNum, minus is disabled.
					if (curNum <= activity.minNum)
						activity.decButton.setEnabled(false);
					else {
						activity.decButton.setEnabled(true);
					}
				}		
			}
		} catch (Exception e) {
			// Errors are printed, and the UI keeps whatever state it had reached.
			e.printStackTrace();
		}
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        
    }
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        
    	// start 0, before 1 and count 0 mean one character was removed at the start with nothing
    	// inserted; only then is hasError called here.
    	if(i == 0 && j == 1 && k == 0)
    	{
    		activity.hasError();
    	}
    	activity.numEdit.getText();
    }
}
