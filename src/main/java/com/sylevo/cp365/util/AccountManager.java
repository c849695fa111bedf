package com.sylevo.cp365.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sylevo.cp365.caibodata.Account;

/**
 * Saved accounts, one row per userId in the users table of DatabaseHelper. App-wide singleton
 * (AppModule). It is also BaseFragment's userDao: updateUser changes single columns of the same
 * row, and a later findAccount reads them back.
 */
public class AccountManager {
    private final DatabaseHelper helper;

    public AccountManager(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Inserts the account, or replaces the row saved under the same userId.
     */
    public void saveAccount(Account account) {
        ContentValues values = new ContentValues();
        values.put("userId", account.userId);
        values.put("nickName", account.nickName);
        values.put("true_name", account.trueName);
        values.put("userHeadPicUrl", account.userHeadPicUrl);
        values.put("userName", account.userName);
        values.put("userStatus", account.userStatus);
        values.put("userMobile", account.userMobile);
        values.put("userIdCardNo", account.userIdCardNo);
        values.put("userAccountStatus", account.userAccountStatus);
        values.put("userType", account.userType);
        values.put("userSex", account.userSex);
        helper.getWritableDatabase().insertWithOnConflict(DatabaseHelper.TABLE_USERS, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * null when no account is saved under userId.
     */
    public Account findAccount(String userId) {
        Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.TABLE_USERS, null,
                "userId = ?", new String[]{userId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Account account = new Account();
            account.userId = cursor.getString(cursor.getColumnIndex("userId"));
            account.nickName = cursor.getString(cursor.getColumnIndex("nickName"));
            account.trueName = cursor.getString(cursor.getColumnIndex("true_name"));
            account.userHeadPicUrl = cursor.getString(cursor.getColumnIndex("userHeadPicUrl"));
            account.userName = cursor.getString(cursor.getColumnIndex("userName"));
            account.userStatus = cursor.getString(cursor.getColumnIndex("userStatus"));
            account.userMobile = cursor.getString(cursor.getColumnIndex("userMobile"));
            account.userIdCardNo = cursor.getString(cursor.getColumnIndex("userIdCardNo"));
            account.userAccountStatus = cursor.getString(cursor.getColumnIndex("userAccountStatus"));
            account.userType = cursor.getString(cursor.getColumnIndex("userType"));
            account.userSex = cursor.getString(cursor.getColumnIndex("userSex"));
            return account;
        } finally {
            cursor.close();
        }
    }

    public void removeAccount(String userId) {
        helper.getWritableDatabase().delete(DatabaseHelper.TABLE_USERS, "userId = ?", new String[]{userId});
    }

    /**
     * Sets the given columns (e.g. "true_name", "userIdCardNo", "userStatus") of the row saved
     * under userId.
     */
    public void updateUser(String userId, ContentValues values) {
        helper.getWritableDatabase().update(DatabaseHelper.TABLE_USERS, values, "userId = ?",
                new String[]{userId});
    }
}
