/*
 * Watches the card-number field and, after each edit, works out which bank the card belongs to
 * from a prefix table held by the activity, then reshapes the form to match. Short input resets
 * the form. With ten or more characters, and the edit lying before position 12, the prefix table
 * is searched first and then the fast-pay bank lists, and the result is stored in the activity's
 * mBinBank and binLength. Once the number reaches binLength, a card already bound can be refused
 * with a dialog. Otherwise the rest of the form is opened and focus moves to the first empty
 * field.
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
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

import org.json.JSONObject;

class CheckBankActivity$10 implements TextWatcher {
    /**
     * The enclosing activity; every view and every piece of form state this watcher reads or
     * changes lives there.
     */
    final CheckBankActivity activity;

    CheckBankActivity$10(CheckBankActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the settled text matters, so the before and during hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = this.activity.cardNumberView.getData();
        // len drives every later test: the ten-character threshold, the prefix substring, the tail
        // substring and the comparison with binLength.
        int len = value.length();
        // Under ten characters the lookup cannot run, since it reads the first ten, so everything
        // tied to an earlier match is reset.
        if (len < 10) {
            // 31 is the cap while no bank is known; a match further down replaces it with a cap
            // derived from the bank's card length.
            this.activity.cardNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
            this.activity.mBinBank = null;
            this.activity.bankInputLayoutOne.setVisibility(View.GONE);
            this.activity.bankInputLayoutTwo.setVisibility(View.GONE);
            this.activity.mBinNextView.setVisibility(View.VISIBLE);
            this.activity.inputEditTwo.setText("");
            this.activity.inputEditOne.setText("");
            this.activity.phoneEdit.setText("");
            this.activity.bankInfoPanel.setVisibility(View.GONE);
            this.activity.bankSelectPanel.setVisibility(View.GONE);
        } else {
            // When changeStart is 12 or more the lookup is skipped and the earlier mBinBank and
            // binLength are kept, so editing the tail of a long number does not redo the search.
            if (this.activity.cardNumberView.changeStart < 12) {
                // Everything is cleared first so a stale match never survives; the branches below
                // rebuild what applies.
                this.activity.cardNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                this.activity.mBinBank = null;
                this.activity.bankInputLayoutOne.setVisibility(View.GONE);
                this.activity.bankInputLayoutTwo.setVisibility(View.GONE);
                this.activity.mBinNextView.setVisibility(View.VISIBLE);
                this.activity.inputEditTwo.setText("");
                this.activity.inputEditOne.setText("");
                this.activity.phoneEdit.setText("");
                this.activity.bankInfoPanel.setVisibility(View.GONE);
                this.activity.bankSelectPanel.setVisibility(View.GONE);
                // Find the bin entry matching the longest prefix of the first ten digits
                JSONObject jbank = null;
                boolean credit = false;
                if (this.activity.mBinJson != null) {
                    // Prefix lengths run 10, 9 and so on down to 3, and the loop stops before 2.
                    // Within one length the first entry in array order wins.
                    String prefix = value.substring(0, 10);
                    for (; prefix.length() > 2; prefix = prefix.substring(0, prefix.length() - 1)) {
                        for (int i = 0; i < this.activity.mBinJson.length(); i++) {
                            JSONObject bankitem = this.activity.mBinJson.optJSONObject(i);
                            // A bin field may hold one prefix or several joined by '|', and a hit
                            // needs the prefix to be a whole element. E.g. for bin
                            // "123456|123499", prefix "123499" matches through endsWith, while
                            // "12345" matches nothing because it is only part of an element.
                            String name = bankitem.optString("bin");
                            boolean hit = false;
                            if (name.equals(prefix)) {
                                hit = true;
                            } else {
                                int j = name.indexOf("|" + prefix + "|");
                                if (j >= 0) {
                                    hit = true;
                                } else if (name.startsWith(prefix + "|")) {
                                    hit = true;
                                } else if (name.endsWith("|" + prefix)) {
                                    hit = true;
                                }
                            }
                            if (hit) {
                                jbank = this.activity.mBinJson.optJSONObject(i);
                                // type 2 marks a credit card; any other value, including a missing
                                // one (optInt gives 0), is treated as debit.
                                credit = jbank.optInt("type") == 2;
                                break;
                            }
                        }
                        if (jbank != null) {
                            break;
                        }
                    }
                }
                if (jbank != null) {
                    // -1 when the entry has no len; that value keeps the completion check further
                    // down from running, because it needs binLength > 0.
                    this.activity.binLength = jbank.optInt("len", -1);
                    // Upper-cased here and compared with equals below, so list entries match only
                    // when their sname is already in upper case.
                    String bankSname = jbank.optString("sname").toUpperCase();
                    // The cap adds one character for each full group of four after the first.
                    // binLength 16 gives (15 / 4) + 16 = 19, and binLength 19 gives 4 + 19 = 23.
                    this.activity.cardNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(((this.activity.binLength - 1) / 4) + this.activity.binLength)});
                    JSONObject jBankBin = null;
                    if (credit) {
                        // In withdraw or deposit mode a credit card is refused unless
                        // mForgetPassFlag is set. The flag and toast end the handler early, which
                        // leaves mBinBank null from the reset above and skips the completion
                        // check.
                        if (this.activity.mIsFromWithdraw && !this.activity.mForgetPassFlag) {
                            this.activity.mIsWithdrawCredit = true;
                            this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getStringId(this.activity.mContext, "tenpay_invaliable_withdraw_bank"), this.activity.getTitleBarHeight(this.activity.mContext));
                            return;
                        } else if (this.activity.mIsFromDeposit && !this.activity.mForgetPassFlag) {
                            this.activity.mIsDepositCredit = true;
                            this.activity.showToast(this.activity.mContext, 1, ResourceUtil.getStringId(this.activity.mContext, "tenpay_invaliable_deposit_bank"), this.activity.getTitleBarHeight(this.activity.mContext));
                            return;
                        } else if (this.activity.mFastCreditBankList != null) {
                            // Linear search by sname; the first equal entry is taken.
                            int i = 0;
                            while (true) {
                                if (i >= this.activity.mFastCreditBankList.size()) {
                                    break;
                                }
                                JSONObject fbank = (JSONObject) this.activity.mFastCreditBankList.get(i);
                                if (!fbank.optString("sname").equals(bankSname)) {
                                    i++;
                                } else {
                                    jBankBin = fbank;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A debit match clears any credit refusal left by an earlier number.
                        this.activity.mIsWithdrawCredit = false;
                        if (this.activity.mFastDebitBankList != null) {
                            int i = 0;
                            while (true) {
                                if (i >= this.activity.mFastDebitBankList.size()) {
                                    break;
                                }
                                JSONObject fbank2 = (JSONObject) this.activity.mFastDebitBankList.get(i);
                                if (!fbank2.optString("sname").equals(bankSname)) {
                                    i++;
                                } else {
                                    jBankBin = fbank2;
                                    break;
                                }
                            }
                        }
                    }
                    // Fallback when the type-specific list gave nothing. A debit card accepts only
                    // FASTPAY_DEBIT entries and a credit card only FASTPAY_CREDIT entries, in both
                    // cases with the same sname; entries of other types are passed over.
                    if (jBankBin == null && this.activity.allFastPayBankList != null) {
                        int i = 0;
                        while (true) {
                            if (i >= this.activity.allFastPayBankList.size()) {
                                break;
                            }
                            JSONObject fbank3 = (JSONObject) this.activity.allFastPayBankList.get(i);
                            String fastType = fbank3.optString("type");
                            // For a debit card this branch is entered only for non-debit entries,
                            // which fail the inner test because credit is false. For a credit card
                            // every entry lands here.
                            if (!"FASTPAY_DEBIT".equals(fastType) || credit) {
                                if ("FASTPAY_CREDIT".equals(fastType) && credit && fbank3.optString("sname").equals(bankSname)) {
                                    jBankBin = fbank3;
                                    break;
                                }
                                i++;
                            } else {
                                if (fbank3.optString("sname").equals(bankSname)) {
                                    jBankBin = fbank3;
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    // Compared by reference. mBinBank was set to null in the reset above, so this
                    // runs whenever a bank entry was found.
                    if (this.activity.mBinBank != jBankBin) {
                        this.activity.bankInputLayoutOne.setVisibility(View.GONE);
                        this.activity.bankInputLayoutTwo.setVisibility(View.GONE);
                        this.activity.mBinNextView.setVisibility(View.VISIBLE);
                        this.activity.inputEditTwo.setText("");
                        this.activity.inputEditOne.setText("");
                    }
                    this.activity.mBinBank = jBankBin;
                    if (this.activity.mBinBank != null) {
                        if (this.activity.mIsMidas) {
                            // Midas mode traces the bank code; other modes only record that the
                            // bin was recognised.
                            this.activity.addTraceData("define." + this.activity.mBinBank.optString("code"));
                        } else {
                            this.activity.addTraceData("cardbinok");
                        }
                        String tip = this.activity.mBinBank.optString("name");
                        StringBuilder builder = new StringBuilder();
                        builder.append(tip);
                        // A positive disabled value still shows the bank but appends a note that
                        // the operation is not supported. The completion check below then does not
                        // proceed.
                        if (this.activity.mBinBank.optInt("disabled") > 0) {
                            builder.append("(不支持该操作)");
                        }
                        this.activity.bankNameText.setText(builder.toString());
                        this.activity.mBinInputBankImage.setVisibility(View.VISIBLE);
                        BankImageUtil.getInstance(this.activity.mContext).setBankImage(this.activity.mBinBank.optString("image_id"), this.activity.mBinInputBankImage);
                        // The panel slides down from one own-height above its place
                        // (RELATIVE_TO_SELF, y from -1.0 to 0) while fading in, both over 500 ms.
                        AnimationSet animSet = new AnimationSet(true);
                        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnim.setDuration(500L);
                        TranslateAnimation tran = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
                        tran.setDuration(500L);
                        animSet.addAnimation(tran);
                        animSet.addAnimation(alphaAnim);
                        LayoutAnimationController lac = new LayoutAnimationController(animSet, 0.0f);
                        this.activity.bankInfoPanel.setLayoutAnimation(lac);
                        // A delay of 0.5 offsets each child by half of 500 ms, i.e. 250 ms apart,
                        // whereas the info panel's children start together.
                        LayoutAnimationController lac2 = new LayoutAnimationController(animSet, 0.5f);
                        this.activity.bankInputLayoutOne.setLayoutAnimation(lac2);
                        this.activity.bankInputLayoutTwo.setLayoutAnimation(lac2);
                        this.activity.bankSelectPanel.setVisibility(View.GONE);
                        this.activity.bankInfoPanel.setVisibility(View.VISIBLE);
                    } else {
                        // The bin matched but no fast-pay bank did, so the user must pick a bank
                        // by hand. binLength stays as read from the bin entry, unlike the no-match
                        // branch, which sets it to -1.
                        if (this.activity.mIsMidas) {
                            this.activity.addTraceData("undefine");
                        } else {
                            this.activity.addTraceData("cardbinno");
                        }
                        this.activity.bankInputLayoutOne.setLayoutAnimation(null);
                        this.activity.bankInputLayoutTwo.setLayoutAnimation(null);
                        this.activity.selBankText.setText(ResourceUtil.getStringId(this.activity, "tenpay_ple_sel_bank"));
                        this.activity.mBinInputSelBankImage.setVisibility(View.GONE);
                        this.activity.bankInfoPanel.setVisibility(View.GONE);
                        this.activity.bankSelectPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No prefix hit, or no table at all: all card data is dropped, and binLength
                    // -1 keeps the completion check below from running.
                    if (this.activity.mIsMidas) {
                        this.activity.addTraceData("undefine");
                    } else {
                        this.activity.addTraceData("cardbinno");
                    }
                    this.activity.mIsWithdrawCredit = false;
                    this.activity.mBinBank = null;
                    this.activity.binLength = -1;
                    this.activity.bankInputLayoutOne.setLayoutAnimation(null);
                    this.activity.bankInputLayoutTwo.setLayoutAnimation(null);
                    this.activity.selBankText.setText(ResourceUtil.getStringId(this.activity, "tenpay_ple_sel_bank"));
                    this.activity.mBinInputSelBankImage.setVisibility(View.GONE);
                    this.activity.bankInfoPanel.setVisibility(View.GONE);
                    this.activity.bankSelectPanel.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every edit of ten or more characters, including edits past position 12 that
            // skipped the lookup. It needs the number to reach binLength (len 16 with binLength 16
            // passes, since 16 > 15) and a bank that is unknown or not disabled.
            if (this.activity.binLength > 0 && len > this.activity.binLength - 1 && (this.activity.mBinBank == null || this.activity.mBinBank.optInt("disabled") <= 0)) {
                // Only when mFrom is 1, outside deposit, without mForgetPassFlag and with a known
                // bank: a fast-pay entry whose card_tail equals the typed tail is treated as
                // already bound, a dialog is shown and nothing else is opened.
                if (this.activity.mFrom == 1 && !this.activity.mForgetPassFlag && !this.activity.mIsFromDeposit && this.activity.mBinBank != null) {
                    String fastType2 = this.activity.mBinBank.optString("type");
                    // The tail is the last four characters. For len 19 that is
                    // indices 15 to 18.
                    if (("FASTPAY_DEBIT".equals(fastType2) || "FASTPAY_CREDIT".equals(fastType2)) && this.activity.mBinBank.optString("card_tail").equals(value.substring(len - 4, len))) {
                        StringBuffer msg = new StringBuffer().append(this.activity.getString(ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_bank_binded3")));
                        CustomDialogUtil.createDialog(this.activity.mContext, 230, null, msg.toString(), ResourceUtil.getStringId(this.activity.mContext, "tenpay_dialog_ok"), 0, null, new CheckBankActivity$10$1(this)).show();
                        return;
                    }
                }
                // While bankInputLayoutTwo is visible this block is skipped, so later edits do not
                // call initInputBankInfo again or move focus.
                if (this.activity.bankInputLayoutTwo.getVisibility() != View.VISIBLE) {
                    // Called even when mBinBank is null, that is, when the bank must still be
                    // chosen by hand; focus is moved only when a bank is known.
                    this.activity.initInputBankInfo(this.activity.mBinBank);
                    if (this.activity.mBinBank != null) {
                        if (this.activity.bankInputLayoutOne.getVisibility() == View.VISIBLE) {
                            // Focus goes to the first empty field in this order: inputEditOne (if
                            // visible), inputEditTwo, ID number, mobile, valid date, phone. The
                            // ID, mobile and valid-date fields must also be visible and enabled,
                            // while inputEditTwo and phone are checked only for emptiness.
                            if (this.activity.inputEditOne.getVisibility() == View.VISIBLE && this.activity.inputEditOne.getText().toString().length() == 0) {
                                this.activity.inputEditOne.requestFocus();
                            } else if (this.activity.inputEditTwo.getText().toString().length() == 0) {
                                this.activity.inputEditTwo.requestFocus();
                            } else if (this.activity.idNumberEdit.getVisibility() == View.VISIBLE && this.activity.idNumberEdit.isEnabled() && this.activity.idNumberEdit.getText().toString().length() == 0) {
                                this.activity.idNumberEdit.requestFocus();
                                // The ID-number and valid-date cases also post a runnable on
                                // mHandler 200 ms after requestFocus has run.
                                this.activity.mHandler.postDelayed(new CheckBankActivity$10$2(this), 200L);
                            } else if (this.activity.mobileEdit.getVisibility() == View.VISIBLE && this.activity.mobileEdit.isEnabled() && this.activity.mobileEdit.getText().toString().length() == 0) {
                                this.activity.mobileEdit.requestFocus();
                            } else if (this.activity.validDateEdit.getVisibility() == View.VISIBLE && this.activity.validDateEdit.isEnabled() && this.activity.validDateEdit.getText().toString().length() == 0) {
                                this.activity.validDateEdit.requestFocus();
                                this.activity.mHandler.postDelayed(new CheckBankActivity$10$3(this), 200L);
                            } else if (this.activity.phoneEdit.getText().toString().length() == 0) {
                                this.activity.phoneEdit.requestFocus();
                            }
                        } else if (this.activity.idNumberEdit.getVisibility() == View.VISIBLE && this.activity.idNumberEdit.isEnabled() && this.activity.idNumberEdit.getText().toString().length() == 0) {
                            this.activity.idNumberEdit.requestFocus();
                            this.activity.mHandler.postDelayed(new CheckBankActivity$10$4(this), 200L);
                        } else if (this.activity.mobileEdit.getVisibility() == View.VISIBLE && this.activity.mobileEdit.isEnabled() && this.activity.mobileEdit.getText().toString().length() == 0) {
                            this.activity.mobileEdit.requestFocus();
                        } else if (this.activity.validDateEdit.getVisibility() == View.VISIBLE && this.activity.validDateEdit.isEnabled() && this.activity.validDateEdit.getText().toString().length() == 0) {
                            this.activity.validDateEdit.requestFocus();
                            this.activity.mHandler.postDelayed(new CheckBankActivity$10$5(this), 200L);
                        } else if (this.activity.phoneEdit.getText().toString().length() == 0) {
                            this.activity.phoneEdit.requestFocus();
                        }
                    }
                }
            }
        }
    }
}
