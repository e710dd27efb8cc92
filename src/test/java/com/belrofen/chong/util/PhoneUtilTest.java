package com.belrofen.chong.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How a contact's number and name are made fit for the recharge field. */
public class PhoneUtilTest {
    @Test
    public void contactNumbersLoseTheCountryCodeAndSeparators() {
        assertEquals("13800138000", PhoneUtil.trimPhoneNumPre("+86 138-0013-8000"));
        assertEquals("13800138000", PhoneUtil.trimPhoneNumPre("0086 13800138000"));
        assertEquals("", PhoneUtil.trimPhoneNumPre("+86"));
        assertTrue(PhoneUtil.checkPhoneNum("13800138000"));
        assertFalse(PhoneUtil.checkPhoneNum("23800138000"));
        assertFalse(PhoneUtil.checkPhoneNum("1380013800"));
    }

    @Test
    public void longNamesAreCutAtTenHalfWidths() {
        assertEquals("张三李四王...", PhoneUtil.trimPhoneName("张三李四王五"));
        assertEquals("abcdefghij...", PhoneUtil.trimPhoneName("abcdefghijk"));
        assertEquals("abcdefghij", PhoneUtil.trimPhoneName("abcdefghij"));
    }
}
