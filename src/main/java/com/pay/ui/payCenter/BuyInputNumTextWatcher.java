/*
 * Keeps the buy-quantity screen of APBuyInputNumActivity in step with the number field as the user
 * types. afterTextChanged refreshes the activity's input state and toggles the clear and pay
 * buttons. It then normalises the text: empty text disables minus, leading zeros are stripped and
 * values above maxNum are clamped. Writing to numInput fires this watcher again, so each rewrite
 * path returns and the cleaned value is handled on that re-entry. For payType 0 it also shows a
 * tier tip from TierConfig, and plus and minus are enabled against maxNum and minNum.
 */
package com.pay.ui.payCenter;

import com.dorrario.qres.MR;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.ui.common.APUICommonMethod;

import com.pay.tool.APCommMethod;
import unnamed.ReportParams;
import unnamed.TierConfig;

final class BuyInputNumTextWatcher implements TextWatcher
{
  BuyInputNumTextWatcher(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    try {
      int num = 0;
      this.activity.refreshInputState();
      if (editable.toString().length() > 0) {
        if (this.activity.payType != 4)
          this.activity.clearButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(editable.toString())){
          this.activity.payButton.setEnabled(true);
        }
      }
      else {
        this.activity.clearButton.setVisibility(View.GONE);
        this.activity.payButton.setEnabled(false);
      }

      if (editable.toString().equals(""))
      {
    	  // INVISIBLE keeps the tip's space in the layout while tiers exist for payType 0;
    	  // otherwise GONE drops it.
    	  if(TierConfig.getInstance().getTierMap().size()>0&&this.activity.payType == 0){
    		  this.activity.tierTipView.setVisibility(View.INVISIBLE);
    	  }else {
    		  this.activity.tierTipView.setVisibility(View.GONE);
    	  }
        this.activity.minusButton.setEnabled(false);
        return;
      }
      // Example: "007" loses one zero per pass, becoming "07" and then "7", which is written back
      // with the cursor at the end. "000" shrinks to "0", the loop stops at length 1, and the
      // field is cleared instead.
      if (editable.toString().substring(0, 1).equals("0")) {
        // strip leading zeros, keeping at least one digit
        String stripped = editable.toString();
        while (stripped.startsWith("0")) {
          if (stripped.length() > 1) {
            stripped = stripped.substring(1, stripped.length());
          }
          if (stripped.length() == 1)
            break;
        }
        if (stripped.startsWith("0")) {
          this.activity.numInput.setText("");
          this.activity.minusButton.setEnabled(false);
          return;
        }
        this.activity.numInput.setText(stripped);
        this.activity.numInput.setSelection(stripped.length());
        return;
      }
      if (this.activity.payType == 0) {
        // Any result other than "0" is used as a key into the tier map. The tip joins the tier
        // prefix, the key, the channel prefix, the mapped channel name and the session key.
        String tierKey = APCommMethod.computerMp(editable.toString());

        if(!tierKey.equals("0")){
        	this.activity.tierTipView.setVisibility(View.VISIBLE);

        	String channelName = (String)TierConfig.getInstance().getTierMap().get(tierKey);
        	this.activity.tierTipView.setText(this.activity.getString(MR.string.tier_prefix) + tierKey + this.activity.getString(MR.string.channel_prefix) + channelName + ReportParams.getInstance().getSessionKey());

        }else if(TierConfig.getInstance().getTierMap().size()>0&&this.activity.payType == 0){
        	this.activity.tierTipView.setVisibility(View.INVISIBLE);
        } else {
        	this.activity.tierTipView.setVisibility(View.GONE);
        }
      }

      num = APTypeChange.StringToInt(editable.toString().trim());
      // Example: 120 with maxNum 100 resets the field to "100" and shows a toast with the limit.
      // That rewrite re-enters this method, which then takes the equal branch.
      if (num > this.activity.maxNum) {
        this.activity.plusButton.setEnabled(false);
        this.activity.numInput.setText(String.valueOf(this.activity.maxNum));
        this.activity.numInput.setSelection(String.valueOf(this.activity.maxNum).toString().length());
        APUICommonMethod.showToastAlert(this.activity, this.activity.getString(MR.string.max_num_tip) + this.activity.maxNum, null, true);
      } else if (num == this.activity.maxNum) {
        this.activity.plusButton.setEnabled(false);
        this.activity.numInput.setSelection(this.activity.numInput.getText().toString().length());
      } else {
        this.activity.plusButton.setEnabled(true);
      }

      // Minus is disabled at or below minNum and enabled only above it.
      if (num <= this.activity.minNum)
        this.activity.minusButton.setEnabled(false);
      else {
        this.activity.minusButton.setEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    // Deleting a single character at position 0 also refreshes the input state here, before
    // afterTextChanged runs.
    if ((start == 0) && (before == 1) && (count == 0))
      this.activity.refreshInputState();
    this.activity.numInput.getText().toString().trim().length();
  }

  final APBuyInputNumActivity activity;
}
