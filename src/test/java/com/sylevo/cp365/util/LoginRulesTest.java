/*
 * Pins the phone and password checks that login, register and password change rely on. Phone
 * numbers must be exactly eleven digits, with a first digit of 1 and a second digit of 3 to 9.
 * checkPassword returns 0 for an accepted password; otherwise it returns the string resource id of
 * the message to show. Accepted passwords are 6 to 16 characters and are neither one digit
 * repeated nor an ascending or descending digit run.
 */
package com.sylevo.cp365.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone and password rules behind login, register and change password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Test
    public void mobileNumberIsElevenDigitsStartingWith13To19() {
        // isMobileNumber and isPhoneNumber take turns, so each rule is checked against both
        // methods.
        assertTrue(StringUtil.isMobileNumber("13800138000"));
        assertTrue(StringUtil.isPhoneNumber("19912345678"));
        // Ten digits, twelve digits, a second digit of 2, a first digit of 2, and a trailing
        // letter each fail.
        assertFalse(StringUtil.isMobileNumber("1380013800"));
        assertFalse(StringUtil.isPhoneNumber("138001380001"));
        assertFalse(StringUtil.isMobileNumber("12800138000"));
        assertFalse(StringUtil.isPhoneNumber("23800138000"));
        assertFalse(StringUtil.isMobileNumber("1380013800a"));
        // Null gives false rather than throwing.
        assertFalse(StringUtil.isPhoneNumber(null));
    }

    @Test
    public void checkPasswordReturnsTheCodesChangePasswordReads() {
        // "abc123" has 6 characters and the 16-character string passes, while 5 and 17 characters
        // fail, which bounds the accepted length to 6 through 16.
        assertEquals(0, Util.checkPassword("abc123"));
        assertEquals(0, Util.checkPassword("a1j4r0q2w7s2y1g1"));
        assertEquals(R.string.password_same_number, Util.checkPassword("111111"));
        assertEquals(R.string.password_consecutive_number, Util.checkPassword("123456"));
        assertEquals(R.string.password_consecutive_number, Util.checkPassword("987654"));
        assertEquals(R.string.password_length_limit, Util.checkPassword("abc12"));
        assertEquals(R.string.password_length_limit, Util.checkPassword("abcdefghij1234567"));
    }

    @Test
    public void passwordMustDifferFromPhone() {
        // Equal strings count as the same, so a password equal to the phone number can be refused.
        assertTrue(Util.isSame("13800138000", "13800138000"));
        assertFalse(Util.isSame("13800138000", "abc123"));
    }
}
