/*
 * Keeps a local SQLite cache of message translations keyed by message id and target language.
 * insertTranslateText writes or replaces a row, and getTranslateText reads back the translated
 * text and source language as a pair. onCreate builds the table plus a unique index on (message
 * id, target language), which is what lets a replacement happen per key. The database is opened
 * through SQLiteOpenHelper on the first read or write call.
 */
package com.lorrotor.androidplugin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

public class TranslateCacheDatabaseHelper extends SQLiteOpenHelper
{
    public TranslateCacheDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * Returns (translated text, source language), or null both when no row matches and when any
     * exception is thrown while opening or querying.
     */
    public Pair<String, String> getTranslateText(long messageId, String targetLanguage)
    {
        try {
            
            SQLiteDatabase db = getReadableDatabase();
            
            // The message id is bound as a string argument, and the limit is "1"; the unique index
            // allows at most one matching row anyway.
            Cursor cursor = db.query(TABLE_NAME_TRANSLATE, 
                                     new String[] {TRANSLATE_COLUMN_NAME.TRANSLATETEXT, TRANSLATE_COLUMN_NAME.SOURCELANGUAGE},
                                     TRANSLATE_COLUMN_NAME.MESSAGEID + "=? and " + TRANSLATE_COLUMN_NAME.TARGETLANGUAGE + "=?",
                                     new String[] {messageId + "", targetLanguage },
                                     null,
                                     null, 
                                     null, 
                                     "1");
            
            if(cursor.moveToNext())
            {
                // Column indexes follow the projection order: 0 is the translated text and 1 is
                // the source language. Either can be null because both columns are nullable.
                String translated = cursor.getString(0);
                String language = cursor.getString(1);
                cursor.close();
                
                return new Pair<String, String>(translated, language);
            }
            else
            {
                cursor.close();
                return null;
            }
        } catch (Exception e) {
        }
        
        return null;
    }
    
    /**
     * With the unique index on (message_id, target_language), CONFLICT_REPLACE deletes any
     * existing row for that key and inserts the new one. Repeated inserts therefore overwrite
     * instead of adding duplicates, and the row gets a new autoincrement id each time.
     */
    public void insertTranslateText(long messageId, String targetLanguage, String translateText, String sourceLanguage)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues(4);
        values.put(TRANSLATE_COLUMN_NAME.MESSAGEID, messageId);
        values.put(TRANSLATE_COLUMN_NAME.TARGETLANGUAGE, targetLanguage);
        values.put(TRANSLATE_COLUMN_NAME.TRANSLATETEXT, translateText);
        values.put(TRANSLATE_COLUMN_NAME.SOURCELANGUAGE, sourceLanguage);
        
        db.insertWithOnConflict(TABLE_NAME_TRANSLATE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String sqlTranslateCache = "create table " + TABLE_NAME_TRANSLATE + "("
                + TRANSLATE_COLUMN_NAME.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TRANSLATE_COLUMN_NAME.MESSAGEID + " INTEGER NOT NULL,"
                + TRANSLATE_COLUMN_NAME.TARGETLANGUAGE + " TEXT NOT NULL,"
                + TRANSLATE_COLUMN_NAME.TRANSLATETEXT + " TEXT,"
                + TRANSLATE_COLUMN_NAME.SOURCELANGUAGE + " TEXT)";

        // This unique index is what makes the REPLACE in insertTranslateText work per key; without
        // it, every insert would add another row.
        String indexEvent = "create unique index uk_translate on " + TABLE_NAME_TRANSLATE + "("+TRANSLATE_COLUMN_NAME.MESSAGEID +","+ TRANSLATE_COLUMN_NAME.TARGETLANGUAGE  +")";

        db.execSQL(sqlTranslateCache);

        db.execSQL(indexEvent);

    }
    
    /**
     * Empty at version 1. If DATABASE_VERSION is raised while this stays empty, the existing table
     * keeps its old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
    
    private static final String DATABASE_NAME = "translate_db";
    private static final String TABLE_NAME_TRANSLATE = "translate_cache";
    private static final int DATABASE_VERSION = 1;

    private interface TRANSLATE_COLUMN_NAME
    {
        public static final String ID = "id";
        public static final String MESSAGEID = "message_id";
        public static final String TARGETLANGUAGE = "target_language";
        public static final String TRANSLATETEXT = "translate_text";
        public static final String SOURCELANGUAGE = "source_language";
    }
}
