package com.sylevo.cp365.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database. Its one table, users, holds the saved accounts; column names are
 * the ones AccountManager and BaseFragment.userDao.updateUser use ("true_name" for the real name,
 * the Account field names for the rest).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "caibo.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_USERS = "users";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + "userId TEXT PRIMARY KEY, "
                + "nickName TEXT, "
                + "true_name TEXT, "
                + "userHeadPicUrl TEXT, "
                + "userName TEXT, "
                + "userStatus TEXT, "
                + "userMobile TEXT, "
                + "userIdCardNo TEXT, "
                + "userAccountStatus TEXT, "
                + "userType TEXT, "
                + "userSex TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
