/*
 * Ten named constants with no fields or methods, so only their names and ordinal order carry
 * meaning.
 */
package com.gardatec.android.qqplugin.pay;

public enum PayBanType
{
    mi_pay_ban_small, mi_pay_ban_big, mi_pay_ban_fingerpay, mi_pay_no_ban_small,
    mi_pay_no_ban_big, mi_pay_no_ban_fingerpay, pay_no_mia_user_3, pay_no_mia_small,
    pay_no_mia_big, pay_no_mia_fingerpay;

}
