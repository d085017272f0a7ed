package com.lorrotor.bill;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind AmazonPurchaseDataSource: one row per Amazon receipt in table "purchases".
 * receipt_id is the key, so a second insert of the same receipt fails.
 */
public class AmazonSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "amazon_purchases.db";
    /**
     * Raising the version runs onUpgrade, which drops the table and loses all stored receipts.
     */
    private static final int DATABASE_VERSION = 1;

    public AmazonSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // status is stored as text.
        db.execSQL("CREATE TABLE purchases (receipt_id TEXT PRIMARY KEY, request_id TEXT, user_id TEXT, order_id TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS purchases");
        onCreate(db);
    }
}
