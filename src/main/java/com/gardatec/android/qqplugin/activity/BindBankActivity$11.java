/*
 * Watches BindBankActivity's card-number field and, after each edit, matches the number's leading
 * digits against the bin entries in mBinJson to find the bank, then updates the activity's shared
 * state and views. Numbers under ten characters, and edits whose changeStart is below 12, first
 * reset mBinBank, the length limit, the typed identity fields and the bank panels. A bin match
 * then sets mCardLength and the length limit. It also picks a bank object from the fast credit or
 * debit list, or else from the user's bank list. Once the number reaches mCardLength characters,
 * the handler either shows a dialog for a matching card_tail or opens the info panel and moves
 * focus to the first empty field.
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
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import org.json.JSONObject;

class BindBankActivity$11 implements TextWatcher {
    /**
     * Activity whose fields and views this watcher reads and changes; all state lives there, not
     * in the watcher.
     */
    final BindBankActivity activity;

    BindBankActivity$11(BindBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length of getData, not of s, is what the 10, 12 and mCardLength thresholds below are
        // compared against.
        String data = activity.mCardNumEdit.getData();
        int length = data.length();
        // With fewer than ten characters no lookup is tried and the form returns to its start
        // state: a 31-character limit, no bank, info panels hidden, the next view shown and the
        // ID, name and phone fields emptied.
        if (length < 10) {
            activity.mCardNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
            activity.mBinBank = null;
            activity.mBankInfoLayout.setVisibility(View.GONE);
            activity.mInputInfoLayout.setVisibility(View.GONE);
            activity.mBinNextView.setVisibility(View.VISIBLE);
            activity.mIdCardEdit.setText("");
            activity.mNameEdit.setText("");
            activity.mPhoneEdit.setText("");
            activity.mBinBankLayout.setVisibility(View.GONE);
            activity.mBinSelBankLayout.setVisibility(View.GONE);
        } else {
            // The reset and a fresh lookup run only when changeStart is below 12. At 12 or more
            // the earlier mBinBank and mCardLength are kept and only the completion check at the
            // end runs.
            if (activity.mCardNumEdit.changeStart < 12) {
                activity.mCardNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                activity.mBinBank = null;
                activity.mBankInfoLayout.setVisibility(View.GONE);
                activity.mInputInfoLayout.setVisibility(View.GONE);
                activity.mBinNextView.setVisibility(View.VISIBLE);
                activity.mIdCardEdit.setText("");
                activity.mNameEdit.setText("");
                activity.mPhoneEdit.setText("");
                activity.mBinBankLayout.setVisibility(View.GONE);
                activity.mBinSelBankLayout.setVisibility(View.GONE);
                JSONObject binItem = null;
                boolean isCredit = false;
                if (activity.mBinJson != null) {
                    // substring(0, 10) cannot throw here because this branch needs a length of at
                    // least 10.
                    String prefix = data.substring(0, 10);
                    // Shorten the prefix one digit at a time until it matches a bin entry
                    for (; prefix.length() > 2; prefix = prefix.substring(0, prefix.length() - 1)) {
                        // The outer loop tries prefix lengths 10 down to 3, and for each one scans
                        // every entry in order, taking the first match. A longer prefix therefore
                        // always wins over a shorter one.
                        for (int index = 0; index < activity.mBinJson.length(); index++) {
                            String bins = activity.mBinJson.optJSONObject(index).optString("bin");
                            int match;
                            // A match means the bin string equals the prefix, holds it between two
                            // bars, starts with it and a bar, or ends with a bar and it. For bins
                            // "123|4567|89", prefix 4567 is found by indexOf and 123 by
                            // startsWith, while 456 gives -1.
                            if (bins.equals(prefix)) {
                                match = 1;
                            } else {
                                // "bin" may hold several prefixes separated by '|'
                                match = bins.indexOf("|" + prefix + "|");
                                if (match < 0) {
                                    if (bins.startsWith(prefix + "|")) {
                                        match = 1;
                                    } else if (bins.endsWith("|" + prefix)) {
                                        match = 1;
                                    }
                                }
                            }

                            // match is 1 for the equal, leading and trailing cases and the indexOf
                            // position otherwise, so any value of zero or more means found.
                            if (match >= 0) {
                                binItem = activity.mBinJson.optJSONObject(index);
                                // A type of 2 marks a credit card; any other value, including a
                                // missing one read as 0, is treated as debit.
                                isCredit = binItem.optInt("type") == 2;
                                break;
                            }
                        }

                        // Leaving the outer loop here stops the prefix from being shortened
                        // further once an entry is found.
                        if (binItem != null) {
                            break;
                        }
                    }
                }

                if (binItem != null) {
                    // A missing len gives -1, which keeps the completion check below from firing.
                    activity.mCardLength = binItem.optInt("len", -1);
                    // The limit adds one character per boundary between four-digit groups: len 16
                    // gives 16 + 15 / 4 = 19, and len 19 gives 19 + 18 / 4 = 23.
                    activity.mCardNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(activity.mCardLength + (activity.mCardLength - 1) / 4)});
                    // The short name is upper-cased before it is compared with the sname values of
                    // the bank lists, which are used as stored.
                    String shortName = binItem.optString("sname").toUpperCase();
                    JSONObject fastBank = null;
                    if (isCredit) {
                        // Credit cards stop the handler when it is entered from withdraw or
                        // deposit without mForgetPassFlag. The matching credit flag is set and a
                        // toast shown, while mBinBank stays null from the reset above and the
                        // panels stay hidden.
                        if (activity.mIsFromWithdraw && !activity.mForgetPassFlag) {
                            activity.mIsWithdrawCredit = true;
                            activity.showToast(activity.mContext, 1, ResourceUtil.getStringId(activity.mContext, "tenpay_invaliable_withdraw_bank"), activity.getTitleBarHeight(activity.mContext));
                            return;
                        }

                        if (activity.mIsFromDeposit && !activity.mForgetPassFlag) {
                            activity.mIsDepositCredit = true;
                            activity.showToast(activity.mContext, 1, ResourceUtil.getStringId(activity.mContext, "tenpay_invaliable_deposit_bank"), activity.getTitleBarHeight(activity.mContext));
                            return;
                        }

                        // Only the first fast credit entry with the same sname is taken; fastBank
                        // stays null if the list is null or has none.
                        if (activity.mFastCreditBankList != null) {
                            for (int index = 0; index < activity.mFastCreditBankList.size(); index++) {
                                JSONObject creditBank = (JSONObject) activity.mFastCreditBankList.get(index);
                                if (creditBank.optString("sname").equals(shortName)) {
                                    fastBank = creditBank;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A debit match clears the withdraw-credit flag that an earlier credit
                        // match may have left set.
                        activity.mIsWithdrawCredit = false;
                        if (activity.mFastDebitBankList != null) {
                            for (int index = 0; index < activity.mFastDebitBankList.size(); index++) {
                                JSONObject debitBank = (JSONObject) activity.mFastDebitBankList.get(index);
                                if (debitBank.optString("sname").equals(shortName)) {
                                    fastBank = debitBank;
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject bank = fastBank;
                    // If neither fast list has the bank, the user's bank list is searched for an
                    // entry of the same card kind and sname. FASTPAY_DEBIT counts only for debit
                    // and FASTPAY_CREDIT only for credit, and bank stays null if none matches.
                    if (fastBank == null && activity.mUserBankList != null) {
                        for (int index = 0; index < activity.mUserBankList.size(); index++) {
                            JSONObject userBank = (JSONObject) activity.mUserBankList.get(index);
                            String type = userBank.optString("type");
                            if (("FASTPAY_DEBIT".equals(type) && !isCredit || "FASTPAY_CREDIT".equals(type) && isCredit)
                                    && userBank.optString("sname").equals(shortName)) {
                                bank = userBank;
                                break;
                            }
                        }
                    }

                    // mBinBank was set to null in the reset above, so this clears the ID and name
                    // fields again whenever a bank was found and does nothing when bank is null.
                    if (activity.mBinBank != bank) {
                        activity.mBankInfoLayout.setVisibility(View.GONE);
                        activity.mInputInfoLayout.setVisibility(View.GONE);
                        activity.mBinNextView.setVisibility(View.VISIBLE);
                        activity.mIdCardEdit.setText("");
                        activity.mNameEdit.setText("");
                    }

                    activity.mBinBank = bank;
                    if (bank != null) {
                        // The trace event depends on mIsMidas; only that mode adds the bank's code
                        // to it.
                        if (activity.mIsMidas) {
                            activity.addTraceData("define." + bank.optString("code"));
                        } else {
                            activity.addTraceData("cardbinok");
                        }

                        String bankName = bank.optString("name");
                        StringBuilder builder = new StringBuilder();
                        builder.append(bankName);
                        // A positive disabled value adds a fixed note in parentheses to the shown
                        // name; the same value also blocks the completion step below.
                        if (bank.optInt("disabled") > 0) {
                            builder.append("(\u4E0D\u652F\u6301\u8BE5\u64CD\u4F5C)");
                        }

                        activity.mBinBankName.setText(builder.toString());
                        activity.mBinInputBankImage.setVisibility(View.VISIBLE);
                        BankImageUtil.getInstance(activity.mContext).setBankImage(bank.optString("image_id"), activity.mBinInputBankImage);
                        // Each child fades in while sliding down from one own height above its
                        // place, over 500 ms. The bank row's children all start at once. In the
                        // two info panels each child starts half a duration, 250 ms, after the one
                        // before.
                        AnimationSet animationSet = new AnimationSet(true);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(500L);
                        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
                        translateAnimation.setDuration(500L);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.0f);
                        activity.mBinBankLayout.setLayoutAnimation(controller);
                        LayoutAnimationController delayedController = new LayoutAnimationController(animationSet, 0.5f);
                        activity.mBankInfoLayout.setLayoutAnimation(delayedController);
                        activity.mInputInfoLayout.setLayoutAnimation(delayedController);
                        activity.mBinSelBankLayout.setVisibility(View.GONE);
                        activity.mBinBankLayout.setVisibility(View.VISIBLE);
                    } else {
                        // A bin entry matched but no bank object has that short name, so the
                        // select-bank prompt is shown instead and the info panels lose their
                        // layout animations.
                        if (activity.mIsMidas) {
                            activity.addTraceData("undefine");
                        } else {
                            activity.addTraceData("cardbinno");
                        }

                        activity.mBankInfoLayout.setLayoutAnimation(null);
                        activity.mInputInfoLayout.setLayoutAnimation(null);
                        activity.mBinSelBankName.setText(ResourceUtil.getStringId(activity, "tenpay_ple_sel_bank"));
                        activity.mBinInputSelBankImage.setVisibility(View.GONE);
                        activity.mBinBankLayout.setVisibility(View.GONE);
                        activity.mBinSelBankLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No entry matched at any prefix length. The view is the same as above, and
                    // mCardLength becomes -1, so the completion check cannot fire.
                    if (activity.mIsMidas) {
                        activity.addTraceData("undefine");
                    } else {
                        activity.addTraceData("cardbinno");
                    }

                    activity.mIsWithdrawCredit = false;
                    activity.mBinBank = null;
                    activity.mCardLength = -1;
                    activity.mBankInfoLayout.setLayoutAnimation(null);
                    activity.mInputInfoLayout.setLayoutAnimation(null);
                    activity.mBinSelBankName.setText(ResourceUtil.getStringId(activity, "tenpay_ple_sel_bank"));
                    activity.mBinInputSelBankImage.setVisibility(View.GONE);
                    activity.mBinBankLayout.setVisibility(View.GONE);
                    activity.mBinSelBankLayout.setVisibility(View.VISIBLE);
                }
            }

            // This also runs after edits that skipped the lookup. It fires once length reaches
            // mCardLength, e.g. 16 or more characters for len 16, if a length is known and the
            // bank, if any, is not disabled.
            if (activity.mCardLength > 0 && length > activity.mCardLength - 1 && (activity.mBinBank == null || activity.mBinBank.optInt("disabled") <= 0)) {
                // When mFrom is 1 and neither flag is set, a fast-pay entry whose card_tail equals
                // the last four characters shows a one-button dialog and stops here. length - 4 is
                // in range since length is at least 10.
                if (activity.mFrom == 1 && !activity.mForgetPassFlag && !activity.mIsFromDeposit && activity.mBinBank != null) {
                    String type = activity.mBinBank.optString("type");
                    if (("FASTPAY_DEBIT".equals(type) || "FASTPAY_CREDIT".equals(type))
                            && activity.mBinBank.optString("card_tail").equals(data.substring(length - 4, length))) {
                        StringBuffer buffer = new StringBuffer()
                                .append(activity.getString(ResourceUtil.getStringId(activity.mContext, "qb_tenpay_bank_binded3")));
                        CustomDialogUtil.createDialog(activity.mContext, 230, null, buffer.toString(), ResourceUtil.getStringId(activity.mContext, "tenpay_dialog_ok"), 0, null,
                                new BindBankActivity$11$1(this)).show();
                        return;
                    }
                }

                // While the info panel is visible, initInputBankInfo is not called again and focus
                // is not moved, so extra digits leave the form as it is.
                if (activity.mInputInfoLayout.getVisibility() != View.VISIBLE) {
                    activity.initInputBankInfo(activity.mBinBank);
                    if (activity.mBinBank != null) {
                        // Focus goes to the first empty field in this order: name (only if
                        // visible), ID, CVV, valid date, extra info, phone. CVV, valid date and
                        // extra info count only when visible and enabled; ID and phone are checked
                        // without a visibility test.
                        if (activity.mBankInfoLayout.getVisibility() == View.VISIBLE) {
                            if (activity.mNameEdit.getVisibility() == View.VISIBLE && activity.mNameEdit.getText().toString().length() == 0) {
                                activity.mNameEdit.requestFocus();
                            } else if (activity.mIdCardEdit.getText().toString().length() == 0) {
                                activity.mIdCardEdit.requestFocus();
                            } else if (activity.mCvvEdit.getVisibility() == View.VISIBLE && activity.mCvvEdit.isEnabled()
                                    && activity.mCvvEdit.getText().toString().length() == 0) {
                                activity.mCvvEdit.requestFocus();
                                // For CVV, and for extra info below, a runnable is also posted on
                                // mHandler to run 200 ms later.
                                activity.mHandler.postDelayed(new BindBankActivity$11$2(this), 200L);
                            } else if (activity.mValidDateEdit.getVisibility() == View.VISIBLE && activity.mValidDateEdit.isEnabled()
                                    && activity.mValidDateEdit.getText().toString().length() == 0) {
                                activity.mValidDateEdit.requestFocus();
                            } else if (activity.mExtraInfoEdit.getVisibility() == View.VISIBLE && activity.mExtraInfoEdit.isEnabled()
                                    && activity.mExtraInfoEdit.getText().toString().length() == 0) {
                                activity.mExtraInfoEdit.requestFocus();
                                activity.mHandler.postDelayed(new BindBankActivity$11$3(this), 200L);
                            } else if (activity.mPhoneEdit.getText().toString().length() == 0) {
                                activity.mPhoneEdit.requestFocus();
                            }
                        } else if (activity.mCvvEdit.getVisibility() == View.VISIBLE && activity.mCvvEdit.isEnabled()
                                && activity.mCvvEdit.getText().toString().length() == 0) {
                            activity.mCvvEdit.requestFocus();
                            activity.mHandler.postDelayed(new BindBankActivity$11$4(this), 200L);
                        } else if (activity.mValidDateEdit.getVisibility() == View.VISIBLE && activity.mValidDateEdit.isEnabled()
                                && activity.mValidDateEdit.getText().toString().length() == 0) {
                            activity.mValidDateEdit.requestFocus();
                        } else if (activity.mExtraInfoEdit.getVisibility() == View.VISIBLE && activity.mExtraInfoEdit.isEnabled()
                                && activity.mExtraInfoEdit.getText().toString().length() == 0) {
                            activity.mExtraInfoEdit.requestFocus();
                            activity.mHandler.postDelayed(new BindBankActivity$11$5(this), 200L);
                        } else if (activity.mPhoneEdit.getText().toString().length() == 0) {
                            activity.mPhoneEdit.requestFocus();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
