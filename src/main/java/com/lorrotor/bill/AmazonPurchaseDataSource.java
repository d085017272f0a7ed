package com.lorrotor.bill;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * SQLite store of Amazon purchases keyed by receipt id, so each receipt's order id and status
 * outlive restarts.
 */
public class AmazonPurchaseDataSource {
    private static final String TAG = "hero";

    private final AmazonSQLiteHelper dbHelper;

    private SQLiteDatabase database;

    private final String[] allColumns = {
    		"receipt_id",
            "request_id",
            "user_id",
            "order_id",
            "status"
    };

    /**
     * Constructor.
     *
     * @param context activity context information, used to create the
     *                database helper
     */
    public AmazonPurchaseDataSource(final Context context) {
        // The database is not opened here; open must be called before any query or update.
        dbHelper = new AmazonSQLiteHelper(context);
    }

    /**
     * Close database.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Creates a new entry in the database, for tracking the status of a purchase.
     *
     * @param receiptId the receipt ID, which is the unique identifier of a purchase
     * @param userId the Amazon user ID of the purchase
     * @param status the status of a purchase, one of the values in {@link PurchaseStatus}
     */
    public void createPurchase(final String receiptId, final String requestId, final String userId, final String orderId, final PurchaseStatus status) {
        Log.d(TAG, "createPurchaseSQLData: receiptId (" + receiptId + ")," + "userId (" + userId + ")," + "orderId (" + orderId + ")," + " status ("
                + status + ")");
        final ContentValues values = new ContentValues();
        values.put("receipt_id", receiptId);
        values.put("request_id", requestId.toString());
        values.put("user_id", userId);
        values.put("order_id", orderId.toString());
        values.put("status", status.toString());

        try {
            // insertOrThrow fails on a duplicate receipt id; the existing row is kept and the new
            // one is dropped.
            database.insertOrThrow("purchases", null, values);
        } catch (SQLException ex) {
            Log.w(TAG, "A purchase with given receipt id already exists, " + "simply discard the new purchase record");
        }
    }

    
    private AmazonIapManager.PurchaseRecord cursorToPurchaseRecord(final Cursor cursor) {
    	AmazonIapManager.PurchaseRecord purchaseRecord = new AmazonIapManager.PurchaseRecord();
    	purchaseRecord.setReceiptId(cursor.getString(cursor.getColumnIndex("receipt_id")));
    	purchaseRecord.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
    	purchaseRecord.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
    	purchaseRecord.setRequestId(cursor.getString(cursor.getColumnIndex("request_id")));
    	
    	// A status string that does not match a PurchaseStatus name becomes UNKNOWN.
    	try {
        	purchaseRecord.setStatus(PurchaseStatus.valueOf(cursor.getString(cursor.getColumnIndex("status"))));
    	} catch (Exception ex) {
        	purchaseRecord.setStatus(PurchaseStatus.UNKNOWN);
    	}
        
        return purchaseRecord;
    }

    /**
     * Open database. Throw exception for problems. Caller needs to catch and handle
     * those exceptions.
     * @throws SQLException
     */
    public void open() throws SQLException {
        // getWritableDatabase may create or upgrade the schema and can throw SQLException.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns null when no row exists or the stored user id differs from the caller's, compared
     * ignoring case.
     */
    public final AmazonIapManager.PurchaseRecord getPurchaseRecord(final String receiptId, final String userId) {
        Log.d(TAG, "getPurchaseRecord: " + "receiptId (" + receiptId + ")" + ", userId (" + userId + ")");
        final Cursor cursor = database.query(	       
        		"purchases", //table name 
        		allColumns, 		
        		"receipt_id = ?", //select column  
        		new String[]{receiptId}, // select argument 
        		null, 
        		null, 
        		null);
        
        // The query result is empty when moveToFirst leaves the cursor after the last row.
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            //can not find record
            Log.d(TAG, "getPurchaseRecord: no record found" + " for receipt id (" + receiptId + ")");
            cursor.close();
            return null;
        }

        final AmazonIapManager.PurchaseRecord purchaseRecord = cursorToPurchaseRecord(cursor);
        cursor.close();
        if (purchaseRecord.getUserId() == null || !purchaseRecord.getUserId().equalsIgnoreCase(userId)) {
            Log.d(TAG, "getPurchaseRecord: user id not match, " + "receipt id (" + receiptId + ")" + ", userId (" + userId + ")");
            return null;
        }

        Log.d(TAG, "getPurchaseRecord: record found for receipt id (" + receiptId + ")");
        return purchaseRecord;
    }

    /**
     * Updates the status of a purchase record, if the old status
     * matches.
     *
     * @param receiptId the id of a purchase
     * @param fromStatus the status that the purchase record should be matched. No match
     *                   is done on status if this value is null
     * @param toStatus the status that the purchase changes to
     * @return true if the purchase is updated
     */
    public boolean updatePurchaseStatus(final String receiptId, final PurchaseStatus fromStatus, final PurchaseStatus toStatus) {
        Log.d(TAG, "updatePurchaseStatus: receiptId (" + receiptId + "), status:(" + fromStatus + "->" + toStatus + ")");

        String whereClause = "receipt_id = ?";
        String[] whereArgs = new String[]{receiptId};

        // With fromStatus set, the update is a compare-and-set: for example, PAID to FULFILLED
        // changes no rows if the status is already FULFILLED.
        if (fromStatus != null) {
            whereClause = whereClause + " and " + "status" + " = ?";
            whereArgs = new String[]{receiptId, fromStatus.toString()};
        }

        ContentValues newValue = new ContentValues();
        newValue.put("status", toStatus.toString());

        final int affectedRows = database.update("purchases", newValue, whereClause, whereArgs);
        Log.d(TAG, "updatePurchaseStatus: updated " + affectedRows);
        // False means no row matched the receipt id or the expected old status.
        return affectedRows > 0;
    }

    /** 
     * The status of a purchase.
     */
    public static enum PurchaseStatus {
        PAID,

        FULFILLED,

        UNAVAILABLE,

        UNKNOWN;
    }
}
