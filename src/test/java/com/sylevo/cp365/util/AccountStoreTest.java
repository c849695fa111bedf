/*
 * Runs one record through AccountManager, as the app's component supplies it: it saves an account,
 * finds it by user id, applies a partial update, and then removes it. The update is keyed by store
 * column names. It proves that updated columns appear on the Account returned by the next lookup,
 * and that a removed id gives null.
 */
package com.sylevo.cp365.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account store that login, logout and the profile rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    @Test
    public void anAccountIsFoundByUserIdTakesColumnUpdatesAndIsGoneAfterRemoval() {
        AccountManager accounts = CaiboApp.getInstance().getAppComponent().accountManager();
        Account account = new Account();
        account.userId = "u77";
        account.userMobile = "13900000077";
        // Starts at "0" so that the later update to "1" is visible.
        account.userStatus = "0";
        accounts.saveAccount(account);
        assertEquals("13900000077", accounts.findAccount("u77").userMobile);

        ContentValues values = new ContentValues();
        // Keys name the store's columns, so "true_name" comes back as the trueName field.
        values.put("true_name", "张三");
        values.put("userIdCardNo", "110101199003071234");
        values.put("userStatus", "1");
        accounts.updateUser("u77", values);
        Account updated = accounts.findAccount("u77");
        assertEquals("张三", updated.trueName);
        assertEquals("110101199003071234", updated.userIdCardNo);
        assertEquals("1", updated.userStatus);

        accounts.removeAccount("u77");
        assertNull(accounts.findAccount("u77"));
    }
}
