/*
 * Reacts to each edit of the card number. Below ten characters it resets the bank-dependent parts
 * of the form. While fewer than twelve digits are counted, it matches the leading digits against
 * the cardBins table, finds the bank in the credit, debit or bound-card lists, and shows either
 * the bank row or the unknown-bank view. Once the number reaches the length given by the matched
 * BIN entry, it may warn about an already bound card, with ClearCardNumberListener on the dialog.
 * It then calls onBankMatched and moves focus to the first empty field, posting a CardBinFocus
 * task to raise the keyboard 200 ms later. All state lives in BindBankActivity fields that
 * NameFieldWatcher also changes.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import com.dorrario.R;
import com.gardatec.api.BankImageUtil;

import org.json.JSONObject;

import unnamed.DialogUtils;

final class CardBinWatcher implements TextWatcher
{
	CardBinWatcher(BindBankActivity bindBankActivity)
	{
		activity = bindBankActivity;
	}

	public void afterTextChanged(Editable editable)
	{
		// len comes from getData, and it is this length, not the field text, that the completion
		// check below compares with cardNumberLength.
		String cardNumber = activity.cardNumberInput.getData();
		int len = cardNumber.length();
		// With fewer than ten characters there is nothing to look up, because the prefix search
		// needs ten. The field goes back to a 31-character limit, and the bank, credit, holder and
		// phone parts are cleared and hidden.
		if(len < 10)
		{
			activity.cardNumberInput.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(31)
			});
			activity.selectedBank = null;
			activity.creditInfoLayout.setVisibility(View.GONE);
			activity.holderInfoLayout.setVisibility(View.GONE);
			activity.nextStepLayout.setVisibility(View.VISIBLE);
			activity.cvvInput.setText("");
			activity.expiryInput.setText("");
			activity.phoneInput.setText("");
			activity.bankInfoLayout.setVisibility(View.GONE);
			activity.unknownBankLayout.setVisibility(View.GONE);
		} else
		{
			// The lookup runs only while digitCount is under twelve. From the twelfth digit on,
			// selectedBank and cardNumberLength keep the values of the last lookup, and later
			// edits go straight to the completion check.
			if(activity.cardNumberInput.digitCount < 12)
			{
				activity.cardNumberInput.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(31)
				});
				// Each lookup starts from the same reset as a short number, so a failed lookup
				// keeps nothing of a previous bank.
				activity.selectedBank = null;
				activity.creditInfoLayout.setVisibility(View.GONE);
				activity.holderInfoLayout.setVisibility(View.GONE);
				activity.nextStepLayout.setVisibility(View.VISIBLE);
				activity.cvvInput.setText("");
				activity.expiryInput.setText("");
				activity.phoneInput.setText("");
				activity.bankInfoLayout.setVisibility(View.GONE);
				activity.unknownBankLayout.setVisibility(View.GONE);
				JSONObject binInfo = null;
				boolean isCredit = false;
				if(activity.cardBins != null)
				{
					// Look up ever shorter prefixes of the first ten digits, down to three digits
					for(String prefix = cardNumber.substring(0, 10); prefix.length() > 2; prefix = prefix.substring(0, prefix.length() - 1))
					{
						for(int i = 0; i < activity.cardBins.length(); i++)
						{
							// bin holds one prefix or several joined by "|". A prefix matches if
							// it equals the whole value, sits between two bars, or is the first or
							// last item. For example, "622202|622208" matches the prefix "622208"
							// through endsWith. Longer prefixes are tried first, so the most
							// specific entry wins; at one length, the first table entry wins.
							String bins = activity.cardBins.optJSONObject(i).optString("bin");
							int match;
							if(bins.equals(prefix))
							{
								match = 1;
							} else
							{
								match = bins.indexOf("|" + prefix + "|");
								if(match < 0)
								{
									if(bins.startsWith(prefix + "|"))
										match = 1;
									else
									if(bins.endsWith("|" + prefix))
										match = 1;
								}
							}
							if(match >= 0)
							{
								binInfo = activity.cardBins.optJSONObject(i);
								// Type 2 marks a credit card; every other type is treated as
								// debit.
								isCredit = binInfo.optInt("type") == 2;
								break;
							}
						}
						if(binInfo != null)
							break;
					}
				}
				if(binInfo != null)
				{
					// len is the full digit count of the entry. The filter allows one extra
					// character per further group of four: 16 gives 16 + 15/4 = 19, and 19 gives
					// 23.
					activity.cardNumberLength = binInfo.optInt("len", -1);
					activity.cardNumberInput.setFilters(new InputFilter[] {
						new InputFilter.LengthFilter(activity.cardNumberLength + (activity.cardNumberLength - 1) / 4)
					});
					String shortName = binInfo.optString("sname").toUpperCase();
					JSONObject bank = null;
					if(isCredit)
					{
						// skipCardCheck bypasses both credit checks. When either check applies,
						// the method returns at once, leaving selectedBank null from the reset and
						// skipping the completion check.
						if(activity.creditDisallowed && !activity.skipCardCheck)
						{
							activity.creditBlocked = true;
							DialogUtils.showToastWithGravity(activity.context, activity.getString(R.string.ec), 1);
							return;
						}
						if(activity.creditLimited && !activity.skipCardCheck)
						{
							DialogUtils.showToastWithGravity(activity.context, activity.getString(R.string.eb), 1);
							return;
						}
						// Banks are matched by the upper-cased short name from the BIN entry.
						// Credit cards search only creditBanks and debit cards only debitBanks.
						if(activity.creditBanks != null)
						{
							for(int i = 0; i < activity.creditBanks.size(); i++)
							{
								JSONObject item = (JSONObject)activity.creditBanks.get(i);
								if(item.optString("sname").equals(shortName))
								{
									bank = item;
									break;
								}
							}
						}
					} else
					{
						activity.creditBlocked = false;
						if(activity.debitBanks != null)
						{
							for(int i = 0; i < activity.debitBanks.size(); i++)
							{
								JSONObject item = (JSONObject)activity.debitBanks.get(i);
								if(item.optString("sname").equals(shortName))
								{
									bank = item;
									break;
								}
							}
						}
					}
					JSONObject matched = bank;
					// With no listed bank, a bound card of the same kind and short name is used.
					// Its FASTPAY type is what the bindType 1 check below looks for.
					if(bank == null && activity.boundCards != null)
					{
						for(int i = 0; i < activity.boundCards.size(); i++)
						{
							JSONObject card = (JSONObject)activity.boundCards.get(i);
							String type = card.optString("type");
							if(("FASTPAY_DEBIT".equals(type) && !isCredit || "FASTPAY_CREDIT".equals(type) && isCredit)
									&& card.optString("sname").equals(shortName))
							{
								matched = card;
								break;
							}
						}
					}
					if(activity.selectedBank != matched)
					{
						activity.creditInfoLayout.setVisibility(View.GONE);
						activity.holderInfoLayout.setVisibility(View.GONE);
						activity.nextStepLayout.setVisibility(View.VISIBLE);
						activity.cvvInput.setText("");
						activity.expiryInput.setText("");
					}
					activity.selectedBank = matched;
					if(activity.selectedBank != null)
					{
						String bankName;
						// newReportMode chooses between an event carrying the bank code and the
						// older generic event.
						if(activity.newReportMode)
							activity.reportEvent("define." + activity.selectedBank.optString("code"));
						else
							activity.reportEvent("cardbinok");
						bankName = activity.selectedBank.optString("name");
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(bankName);
						int disabled = activity.selectedBank.optInt("disabled");
						String disableComment = activity.selectedBank.optString("disable_comment");
						// A positive disabled value marks the bank unusable. The server's
						// disable_comment is shown if present; otherwise a fixed message is chosen
						// for codes 1, 2, 3 and 5, and any other code gets the code-1 text. The
						// name also gets a suffix, and the completion check below does not run for
						// this bank.
						if(disabled > 0)
						{
							if(!TextUtils.isEmpty(disableComment))
							{
								DialogUtils.showToastWithGravity(activity.context, disableComment, 0);
							} else
							{
								String message = "\u8BE5\u573A\u666F\u4E0B\u6B64\u94F6\u884C\u5361\u4E0D\u53EF\u7528";
								if(disabled == 1)
									message = "\u8BE5\u573A\u666F\u4E0B\u6B64\u94F6\u884C\u5361\u4E0D\u53EF\u7528";
								else
								if(disabled == 2)
									message = "\u5E73\u53F0\u6682\u4E0D\u652F\u6301\u8BE5\u94F6\u884C";
								else
								if(disabled == 3)
									message = "\u5546\u6237\u6682\u4E0D\u652F\u6301\u8BE5\u94F6\u884C";
								else
								if(disabled == 5)
									message = "\u94F6\u884C\u7CFB\u7EDF\u7EF4\u62A4\u4E2D";
								DialogUtils.showToastWithGravity(activity.context, message, 0);
							}
							stringBuilder.append("(\u4E0D\u652F\u6301\u8BE5\u64CD\u4F5C)");
						}
						activity.bankNameText.setText(stringBuilder.toString());
						activity.bankIcon.setVisibility(View.VISIBLE);
						BankImageUtil.getInstance(activity.context).setBankImage(activity.selectedBank.optString("image_id"), activity.bankIcon);
						// The bank row slides down from one own height above while fading in over
						// 500 ms. The credit and holder layouts reuse the same set, starting each
						// child half an animation after the previous one.
						AnimationSet animationSet = new AnimationSet(true);
						AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
						alphaAnimation.setDuration(500L);
						TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1F, 1, 0.0F);
						translateAnimation.setDuration(500L);
						animationSet.addAnimation(translateAnimation);
						animationSet.addAnimation(alphaAnimation);
						LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet, 0.0F);
						activity.bankInfoLayout.setLayoutAnimation(layoutAnimationController);
						LayoutAnimationController layoutanimationcontroller1 = new LayoutAnimationController(animationSet, 0.5F);
						activity.creditInfoLayout.setLayoutAnimation(layoutanimationcontroller1);
						activity.holderInfoLayout.setLayoutAnimation(layoutanimationcontroller1);
						activity.unknownBankLayout.setVisibility(View.GONE);
						activity.bankInfoLayout.setVisibility(View.VISIBLE);
					} else
					{
						// Known BIN but no bank: the unknown-bank view is shown, and layout
						// animations are removed so the credit and holder parts appear without
						// animating.
						if(activity.newReportMode)
							activity.reportEvent("undefine");
						else
							activity.reportEvent("cardbinno");
						activity.creditInfoLayout.setLayoutAnimation(null);
						activity.holderInfoLayout.setLayoutAnimation(null);
						activity.bankHintText.setText(R.string.fy);
						activity.bankTipView.setVisibility(View.GONE);
						activity.bankInfoLayout.setVisibility(View.GONE);
						activity.unknownBankLayout.setVisibility(View.VISIBLE);
					}
				} else
				{
					// No BIN match also sets cardNumberLength to -1, which keeps the completion
					// check below from firing.
					if(activity.newReportMode)
						activity.reportEvent("undefine");
					else
						activity.reportEvent("cardbinno");
					activity.creditBlocked = false;
					activity.selectedBank = null;
					activity.cardNumberLength = -1;
					activity.creditInfoLayout.setLayoutAnimation(null);
					activity.holderInfoLayout.setLayoutAnimation(null);
					activity.bankHintText.setText(R.string.fy);
					activity.bankTipView.setVisibility(View.GONE);
					activity.bankInfoLayout.setVisibility(View.GONE);
					activity.unknownBankLayout.setVisibility(View.VISIBLE);
				}
			}
			// The completion check runs once at least cardNumberLength characters are present and
			// the bank is absent or not disabled. With length 16, the sixteenth character triggers
			// it.
			if(activity.cardNumberLength > 0 && len > activity.cardNumberLength - 1 && (activity.selectedBank == null || activity.selectedBank.optInt("disabled") <= 0))
			{
				// For bindType 1, a selected bound card whose card_tail equals the last four
				// characters counts as already bound. A confirm dialog is shown, and its
				// ClearCardNumberListener empties the field.
				if(activity.bindType == 1 && !activity.skipCardCheck && !activity.creditLimited && activity.selectedBank != null)
				{
					String type = activity.selectedBank.optString("type");
					if(("FASTPAY_DEBIT".equals(type) || "FASTPAY_CREDIT".equals(type))
							&& activity.selectedBank.optString("card_tail").equals(cardNumber.substring(len - 4, len)))
					{
						StringBuffer stringBuffer = new StringBuffer();
						stringBuffer.append(activity.getString(R.string.y));
						DialogUtils.createConfirmDialog(activity.context, 230, null, stringBuffer.toString(), activity.getString(R.string.bz), null, null, new ClearCardNumberListener(this));
						return;
					}
				}
				// A hidden holderInfoLayout means the form has not moved on yet. onBankMatched
				// runs first, and focus is then chosen from the field visibilities after that
				// call.
				if(activity.holderInfoLayout.getVisibility() != View.VISIBLE)
				{
					activity.onBankMatched(activity.selectedBank);
					if(activity.selectedBank != null)
					{
						// Focus goes to the first empty field in form order: expiry, CVV, holder
						// name, ID type, ID number, phone. Without the credit part, only the last
						// four are checked.
						if(activity.creditInfoLayout.getVisibility() == View.VISIBLE)
						{
							if(activity.expiryInput.getVisibility() == View.VISIBLE && activity.expiryInput.getText().toString().length() == 0)
							{
								activity.expiryInput.requestFocus();
							} else
							if(activity.cvvInput.getText().toString().length() == 0)
							{
								activity.cvvInput.requestFocus();
							} else
							if(activity.holderNameInput.getVisibility() == View.VISIBLE && activity.holderNameInput.isEnabled() && activity.holderNameInput.getText().toString().length() == 0)
							{
								activity.holderNameInput.requestFocus();
								activity.contentView.postDelayed(new CardBinFocusHolderNameTask(this), 200L);
							} else
							if(activity.idTypeInput.getVisibility() == View.VISIBLE && activity.idTypeInput.isEnabled() && activity.idTypeInput.getText().toString().length() == 0)
							{
								activity.idTypeInput.requestFocus();
							} else
							if(activity.idNumberInput.getVisibility() == View.VISIBLE && activity.idNumberInput.isEnabled() && activity.idNumberInput.getText().toString().length() == 0)
							{
								activity.idNumberInput.requestFocus();
								activity.contentView.postDelayed(new CardBinFocusIdNumberTask(this), 200L);
							} else
							if(activity.phoneInput.getText().toString().length() == 0)
							{
								activity.phoneInput.requestFocus();
							}
						} else
						if(activity.holderNameInput.getVisibility() == View.VISIBLE && activity.holderNameInput.isEnabled() && activity.holderNameInput.getText().toString().length() == 0)
						{
							activity.holderNameInput.requestFocus();
							activity.contentView.postDelayed(new CardBinFocusHolderNameRetryTask(this), 200L);
						} else
						if(activity.idTypeInput.getVisibility() == View.VISIBLE && activity.idTypeInput.isEnabled() && activity.idTypeInput.getText().toString().length() == 0)
						{
							activity.idTypeInput.requestFocus();
						} else
						if(activity.idNumberInput.getVisibility() == View.VISIBLE && activity.idNumberInput.isEnabled() && activity.idNumberInput.getText().toString().length() == 0)
						{
							activity.idNumberInput.requestFocus();
							activity.contentView.postDelayed(new CardBinFocusIdNumberRetryTask(this), 200L);
						} else
						if(activity.phoneInput.getText().toString().length() == 0)
						{
							activity.phoneInput.requestFocus();
						}
					}
				}
			}
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
	}

	final BindBankActivity activity;
}
