/*
 * Watches the card-number field of BindBankActivity and, after each edit, works out which bank the
 * number belongs to and what the form should show. Short input resets the form. An edit starting
 * before index 12 clears the form and looks the number up again: a prefix match in the activity's
 * bin table gives the card length and whether it is debit or credit, and the bank is then found by
 * short name in the fast credit or debit list, or else in the all-bank list. The result goes into
 * mBinBank and mCardLength, which the last step reads to check for an already bound card, open the
 * bank input section and move focus.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.DialogHelper;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class BindBankActivity$10
  implements TextWatcher
{
  /**
   * Owning activity; every field and view this watcher reads or changes belongs to it.
   */
  final BindBankActivity activity;

  BindBankActivity$10(BindBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // The thresholds below (10, 12 and the card length) are compared with the length of what
    // getData returns, not with the length of the editable.
    String cardNumber = this.activity.mBinCardEdit.getData();
    int length = cardNumber.length();
    // Under ten characters the form goes back to its start state: the 31-character cap is
    // restored, the matched bank is dropped, the detail sections are hidden, and the name,
    // certificate number and phone are emptied.
    if (length < 10)
    {
      this.activity.mBinCardEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
      this.activity.mBinBank = null;
      this.activity.mIdentityLayout.setVisibility(View.GONE);
      this.activity.mBankInputLayout.setVisibility(View.GONE);
      this.activity.mBinNextView.setVisibility(View.VISIBLE);
      this.activity.mUserNameEdit.setText("");
      this.activity.mCertNoEdit.setText("");
      this.activity.mPhoneEdit.setText("");
      this.activity.mBinBankLayout.setVisibility(View.GONE);
      this.activity.mBinSelBankLayout.setVisibility(View.GONE);
    }
    else
    {
      // An edit whose start index is 12 or more keeps the earlier lookup result and goes straight
      // to the completeness check. An earlier edit clears the form as in the short case and then
      // repeats the lookup.
      if (this.activity.mBinCardEdit.changeStart < 12)
      {
        this.activity.mBinCardEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
        this.activity.mBinBank = null;
        this.activity.mIdentityLayout.setVisibility(View.GONE);
        this.activity.mBankInputLayout.setVisibility(View.GONE);
        this.activity.mBinNextView.setVisibility(View.VISIBLE);
        this.activity.mUserNameEdit.setText("");
        this.activity.mCertNoEdit.setText("");
        this.activity.mPhoneEdit.setText("");
        this.activity.mBinBankLayout.setVisibility(View.GONE);
        this.activity.mBinSelBankLayout.setVisibility(View.GONE);
        // binInfo stays null unless a table entry matches, and isCredit only means something once
        // binInfo is set.
        JSONObject binInfo = null;
        boolean isCredit = false;
        if (this.activity.mBinJson != null)
        {
          // shorten the card prefix until an entry of the bin table matches it
          for (String prefix = cardNumber.substring(0, 10); prefix.length() > 2; prefix = prefix.substring(0, prefix.length() - 1))
          {
            for (int index = 0; index < this.activity.mBinJson.length(); index++)
            {
              String bins = this.activity.mBinJson.optJSONObject(index).optString("bin");
              // A "bin" value is a list split by "|", and the prefix must equal one whole element.
              // With bins "111|222|333", prefix "222" matches through "|222|", "111" through the
              // start test and "333" through the end test, but "22" matches none. Type 2 in the
              // matched entry marks a credit card.
              if ((bins.equals(prefix)) || (bins.indexOf("|" + prefix + "|") >= 0) || (bins.startsWith(prefix + "|")) || (bins.endsWith("|" + prefix)))
              {
                binInfo = this.activity.mBinJson.optJSONObject(index);
                isCredit = binInfo.optInt("type") == 2;
                break;
              }
            }
            // The first match ends both loops, so the longest matching prefix wins, and among
            // entries matching the same prefix the earliest one wins.
            if (binInfo != null)
              break;
          }
        }
        if (binInfo != null)
        {
          // len falls back to -1 when the entry has none.
          this.activity.mCardLength = binInfo.optInt("len", -1);
          // The cap adds one character after each full group of four digits: for len 16 it is 16 +
          // 15/4 = 19, and for len 19 it is 19 + 18/4 = 23.
          this.activity.mBinCardEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.activity.mCardLength + (this.activity.mCardLength - 1) / 4) });
          // Upper-cased before the exact, case-sensitive comparison with the sname values in the
          // bank lists.
          String shortName = binInfo.optString("sname").toUpperCase();
          JSONObject matchedBank = null;
          if (isCredit)
          {
            // In the withdraw or deposit flow, unless mForgetPassFlag is set, a credit card is
            // refused. A flag is set, a toast is shown, and the method returns with the form still
            // cleared and no bank chosen.
            if ((this.activity.mIsFromWithdraw) && (!this.activity.mForgetPassFlag))
            {
              this.activity.mIsWithdrawCredit = true;
              this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getStringId(this.activity.mContext, "tenpay_invaliable_withdraw_bank"), this.activity.getTitleBarHeight(this.activity.mContext));
              return;
            }
            if ((this.activity.mIsFromDeposit) && (!this.activity.mForgetPassFlag))
            {
              this.activity.mIsDepositCredit = true;
              this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getStringId(this.activity.mContext, "tenpay_invaliable_deposit_bank"), this.activity.getTitleBarHeight(this.activity.mContext));
              return;
            }
            if (this.activity.mFastCreditBankList != null)
              for (int index = 0; index < this.activity.mFastCreditBankList.size(); index++)
              {
                JSONObject bank = (JSONObject)this.activity.mFastCreditBankList.get(index);
                if (bank.optString("sname").equals(shortName))
                {
                  matchedBank = bank;
                  break;
                }
              }
          }
          else
          {
            // A debit match clears mIsWithdrawCredit, which an earlier credit number may have set.
            this.activity.mIsWithdrawCredit = false;
            if (this.activity.mFastDebitBankList != null)
              for (int index = 0; index < this.activity.mFastDebitBankList.size(); index++)
              {
                JSONObject bank = (JSONObject)this.activity.mFastDebitBankList.get(index);
                if (bank.optString("sname").equals(shortName))
                {
                  matchedBank = bank;
                  break;
                }
              }
          }
          JSONObject selectedBank = matchedBank;
          // If the fast lists have no bank with this short name, mAllBankList is searched for one
          // whose type fits the card kind. For example, a credit card only matches a
          // FASTPAY_CREDIT entry.
          if ((selectedBank == null) && (this.activity.mAllBankList != null))
          {
            for (int index = 0; index < this.activity.mAllBankList.size(); index++)
            {
              JSONObject candidate = (JSONObject)this.activity.mAllBankList.get(index);
              String type = candidate.optString("type");
              if (((("FASTPAY_DEBIT".equals(type)) && (!isCredit)) || (("FASTPAY_CREDIT".equals(type)) && (isCredit))) && (candidate.optString("sname").equals(shortName)))
              {
                selectedBank = candidate;
                break;
              }
            }
          }
          // The banks are compared by reference, not by content. When they differ, the detail
          // sections are hidden again and the name and certificate number are emptied.
          if (this.activity.mBinBank != selectedBank)
          {
            this.activity.mIdentityLayout.setVisibility(View.GONE);
            this.activity.mBankInputLayout.setVisibility(View.GONE);
            this.activity.mBinNextView.setVisibility(View.VISIBLE);
            this.activity.mUserNameEdit.setText("");
            this.activity.mCertNoEdit.setText("");
          }
          this.activity.mBinBank = selectedBank;
          if (selectedBank != null)
          {
            // The trace label depends on mIsMidas: either the bank's code or the fixed tag
            // cardbinok.
            if (this.activity.mIsMidas)
              this.activity.addTraceData("define." + selectedBank.optString("code"));
            else
              this.activity.addTraceData("cardbinok");
            String bankName = selectedBank.optString("name");
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(bankName);
            // A positive disabled value appends a note to the bank name, and the completeness
            // check below then does nothing for this bank.
            if (selectedBank.optInt("disabled") > 0)
              nameBuilder.append("(不支持该操作)");
            this.activity.mBinBankName.setText(nameBuilder.toString());
            this.activity.mBinInputBankImage.setVisibility(View.VISIBLE);
            BankImageUtil.getInstance(this.activity.mContext).setBankImage(selectedBank.optString("image_id"), this.activity.mBinInputBankImage);
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(500L);
            // The values are relative to the view itself: the layout slides down from one full
            // height above its place while fading in, with both animations lasting 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
            translateAnimation.setDuration(500L);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            this.activity.mBinBankLayout.setLayoutAnimation(new LayoutAnimationController(animationSet, 0.0F));
            // With delay 0.5, each child of the identity and input layouts starts half of the 500
            // ms animation, 250 ms, after the one before it. The bank layout's children all start
            // together.
            LayoutAnimationController delayedController = new LayoutAnimationController(animationSet, 0.5F);
            this.activity.mIdentityLayout.setLayoutAnimation(delayedController);
            this.activity.mBankInputLayout.setLayoutAnimation(delayedController);
            this.activity.mBinSelBankLayout.setVisibility(View.GONE);
            this.activity.mBinBankLayout.setVisibility(View.VISIBLE);
          }
          else
          {
            if (this.activity.mIsMidas)
              this.activity.addTraceData("undefine");
            else
              this.activity.addTraceData("cardbinno");
            // When no bank fits the bin, the layout animations are removed and the select-bank
            // prompt replaces the matched-bank row.
            this.activity.mIdentityLayout.setLayoutAnimation(null);
            this.activity.mBankInputLayout.setLayoutAnimation(null);
            this.activity.mBinSelBankText.setText(ResourceUtil.getStringId(this.activity, "tenpay_ple_sel_bank"));
            this.activity.mBinInputSelBankImage.setVisibility(View.GONE);
            this.activity.mBinBankLayout.setVisibility(View.GONE);
            this.activity.mBinSelBankLayout.setVisibility(View.VISIBLE);
          }
        }
        else
        {
          // When no bin entry matched or there is no table, the card length is set back to -1.
          // This keeps the completeness check below from running until a later lookup succeeds.
          if (this.activity.mIsMidas)
            this.activity.addTraceData("undefine");
          else
            this.activity.addTraceData("cardbinno");
          this.activity.mIsWithdrawCredit = false;
          this.activity.mBinBank = null;
          this.activity.mCardLength = -1;
          this.activity.mIdentityLayout.setLayoutAnimation(null);
          this.activity.mBankInputLayout.setLayoutAnimation(null);
          this.activity.mBinSelBankText.setText(ResourceUtil.getStringId(this.activity, "tenpay_ple_sel_bank"));
          this.activity.mBinInputSelBankImage.setVisibility(View.GONE);
          this.activity.mBinBankLayout.setVisibility(View.GONE);
          this.activity.mBinSelBankLayout.setVisibility(View.VISIBLE);
        }
      }
      // Runs on every edit of ten or more characters, including edits that skipped the lookup. It
      // needs a known length, at least that many characters (length > mCardLength - 1), and a bank
      // that is either absent or not disabled. For example, with mCardLength 16 it starts at 16
      // characters.
      if ((this.activity.mCardLength > 0) && (length > this.activity.mCardLength - 1) && ((this.activity.mBinBank == null) || (this.activity.mBinBank.optInt("disabled") <= 0)))
      {
        // When mFrom is 1, outside the password-reset and deposit flows, a fast-pay bank whose
        // stored card_tail equals the number's last four characters is reported as already bound,
        // and nothing more is done.
        if ((this.activity.mFrom == 1) && (!this.activity.mForgetPassFlag) && (!this.activity.mIsFromDeposit) && (this.activity.mBinBank != null))
        {
          String type = this.activity.mBinBank.optString("type");
          // "card_tail" is compared with the last four characters, indexes 12 to 15 for a 16-digit
          // number.
          if ((("FASTPAY_DEBIT".equals(type)) || ("FASTPAY_CREDIT".equals(type))) && (this.activity.mBinBank.optString("card_tail").equals(cardNumber.substring(length - 4, length))))
          {
            StringBuffer message = new StringBuffer().append(this.activity.getString(ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_bank_binded3")));
            DialogHelper.createDialog(this.activity.mContext, 230, null, message.toString(), ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new BindBankActivity$10$1(this)).show();
            return;
          }
        }
        // Runs only while the bank input section is hidden, so further edits past the full length
        // do not set it up again or move focus again.
        if (this.activity.mBankInputLayout.getVisibility() != View.VISIBLE)
        {
          // initInputBankInfo is called even when mBinBank is null, but focus only moves when a
          // bank is known.
          this.activity.initInputBankInfo(this.activity.mBinBank);
          if (this.activity.mBinBank != null)
          {
            // focus the first empty input that is shown
            if (this.activity.mIdentityLayout.getVisibility() == View.VISIBLE)
            {
              if ((this.activity.mCertNoEdit.getVisibility() == View.VISIBLE) && (this.activity.mCertNoEdit.getText().toString().length() == 0))
              {
                this.activity.mCertNoEdit.requestFocus();
              }
              else if (this.activity.mUserNameEdit.getText().toString().length() == 0)
              {
                this.activity.mUserNameEdit.requestFocus();
              }
              else if ((this.activity.mCvvEdit.getVisibility() == View.VISIBLE) && (this.activity.mCvvEdit.isEnabled()) && (this.activity.mCvvEdit.getText().toString().length() == 0))
              {
                this.activity.mCvvEdit.requestFocus();
                // For the CVV and secure-code fields, a task is also posted on mHandler 200 ms
                // later.
                this.activity.mHandler.postDelayed(new BindBankActivity$10$2(this), 200L);
              }
              else if ((this.activity.mValidDateEdit.getVisibility() == View.VISIBLE) && (this.activity.mValidDateEdit.isEnabled()) && (this.activity.mValidDateEdit.getText().toString().length() == 0))
              {
                this.activity.mValidDateEdit.requestFocus();
              }
              else if ((this.activity.mSecureCodeEdit.getVisibility() == View.VISIBLE) && (this.activity.mSecureCodeEdit.isEnabled()) && (this.activity.mSecureCodeEdit.getText().toString().length() == 0))
              {
                this.activity.mSecureCodeEdit.requestFocus();
                this.activity.mHandler.postDelayed(new BindBankActivity$10$3(this), 200L);
              }
              else if (this.activity.mPhoneEdit.getText().toString().length() == 0)
              {
                this.activity.mPhoneEdit.requestFocus();
              }
            }
            else if ((this.activity.mCvvEdit.getVisibility() == View.VISIBLE) && (this.activity.mCvvEdit.isEnabled()) && (this.activity.mCvvEdit.getText().toString().length() == 0))
            {
              this.activity.mCvvEdit.requestFocus();
              this.activity.mHandler.postDelayed(new BindBankActivity$10$4(this), 200L);
            }
            else if ((this.activity.mValidDateEdit.getVisibility() == View.VISIBLE) && (this.activity.mValidDateEdit.isEnabled()) && (this.activity.mValidDateEdit.getText().toString().length() == 0))
            {
              this.activity.mValidDateEdit.requestFocus();
            }
            else if ((this.activity.mSecureCodeEdit.getVisibility() == View.VISIBLE) && (this.activity.mSecureCodeEdit.isEnabled()) && (this.activity.mSecureCodeEdit.getText().toString().length() == 0))
            {
              this.activity.mSecureCodeEdit.requestFocus();
              this.activity.mHandler.postDelayed(new BindBankActivity$10$5(this), 200L);
            }
            else if (this.activity.mPhoneEdit.getText().toString().length() == 0)
            {
              this.activity.mPhoneEdit.requestFocus();
            }
          }
        }
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
