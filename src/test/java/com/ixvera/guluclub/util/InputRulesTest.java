/*
 * Checks CashierInputFilter on an EditText fed one key at a time, and InputCheckUtil.checkPhoneNum
 * on valid, wrong-prefix, short and null numbers.
 */
package com.ixvera.guluclub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import com.ixvera.commoncore.utils.InputCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The withdraw amount field and the phone number check of the login and address forms. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * Appends each character separately so the filter judges every keystroke as its own insertion;
     * returns the text that survived.
     */
    private String type(String keys) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        for (char key : keys.toCharArray()) {
            editText.getText().append(key);
        }
        return editText.getText().toString();
    }

    @Test
    public void moneyTakesDigitsOnePointAndTwoDecimals() {
        // The third decimal is dropped, a leading point gains a "0", and a letter and a second
        // point are both refused.
        assertEquals("12.34", type("12.345"));
        assertEquals("0.5", type(".5"));
        assertEquals("3.1", type("3.a.1"));
    }

    @Test
    public void phoneNumberIsElevenDigitsFrom13To19() {
        assertTrue(InputCheckUtil.checkPhoneNum("13812345678"));
        assertTrue(InputCheckUtil.checkPhoneNum("19912345678"));
        assertFalse(InputCheckUtil.checkPhoneNum("12812345678"));
        assertFalse(InputCheckUtil.checkPhoneNum("1381234567"));
        assertFalse(InputCheckUtil.checkPhoneNum(null));
    }
}
