/*
 * Pins CommonUtil's masking of phone numbers, bank cards and names, and its e-mail check, with
 * fixed inputs, including the null and too-short cases.
 */
package com.mivezo.weizhonghuahua.support.utils;

import static com.mivezo.weizhonghuahua.support.utils.CommonUtil.getEncryptionBankCard;
import static com.mivezo.weizhonghuahua.support.utils.CommonUtil.getEncryptionName;
import static com.mivezo.weizhonghuahua.support.utils.CommonUtil.getEncryptionPhone;
import static com.mivezo.weizhonghuahua.support.utils.CommonUtil.isEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The masking that Mine, the bank card list and the SMS dialog show; the e-mail check. */
public class CommonUtilTest {
    @Test
    public void phoneAndBankCardAreMasked() {
        // 11 digits: the first three and last four are kept and the middle four are masked.
        assertEquals("138****5678", getEncryptionPhone("13812345678"));
        // A 10-digit number comes back unchanged; null gives an empty string.
        assertEquals("1381234567", getEncryptionPhone("1381234567"));
        assertEquals("", getEncryptionPhone(null));
        // The first and last four digits are kept, with three masked groups of four in between; 9
        // digits already get this layout, but 8 digits are returned as they are.
        assertEquals("6222 **** **** **** 0128", getEncryptionBankCard("6222021234567890128"));
        assertEquals("1234 **** **** **** 6789", getEncryptionBankCard("123456789"));
        assertEquals("12345678", getEncryptionBankCard("12345678"));
        assertEquals("", getEncryptionBankCard(null));
        // A two-character name keeps its first character and masks the second.
        assertEquals("张*", getEncryptionName("张三"));
    }

    @Test
    public void emailAllowsSubdomainsAndHyphensButNoCommas() {
        assertTrue(isEmail("li.si@mail.example-corp.com"));
        assertFalse(isEmail("li,si@example.com"));
    }
}
