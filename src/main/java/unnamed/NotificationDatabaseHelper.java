/*
 * Stores per-user notifications as Gson JSON in a single SQLite table, through one process-wide
 * helper obtained from getInstance. Inserts stamp each row with its user and the current time.
 * Reads return a user's 30 newest rows, newest first, with each object's id replaced by its row
 * id. Updates rewrite the JSON of the one row matched by user and that id, and
 * deleteOldNotifications trims a user's rows to the newest 30. Reads go through readNotifications,
 * which takes ownership of the cursor and closes it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.melrolor.rewardscore.models.CustomNotification;

import java.util.ArrayList;

public class NotificationDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = NotificationRepository.class.getSimpleName();

    public static NotificationDatabaseHelper instance;

    public NotificationDatabaseHelper(Context context) {
        super(context, "notification.db", null, 1);
    }

    public static synchronized NotificationDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The helper holds the application context, so it does not keep a caller's activity
            // alive.
            instance = new NotificationDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<CustomNotification> getNotifications(int userId) {
        SQLiteDatabase db = getWritableDatabase();
        // ORDER BY and LIMIT are appended to the where clause because query is given no orderBy or
        // limit; the result is at most 30 rows, newest timestamp first.
        String condition = "user_id" + " = '" + userId + "'" + " ORDER BY timestamp DESC LIMIT 30";

        Cursor cursor = db.query("notifications",
                null, condition, null, null, null, null);
        ArrayList<CustomNotification> notfications = new ArrayList<>();
        if (cursor != null) {
            // readNotifications closes the cursor, so it must not be used after this call.
            notfications.addAll(readNotifications(cursor));
        }
        return notfications;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("onCreate form Notification Database Helper");
        // With AUTOINCREMENT, SQLite does not reuse row ids after deletes; timestamp holds the
        // value of AppUtils2.currentTimeMillis taken at insert time.
        String createNotificationQuery = "CREATE TABLE IF NOT EXISTS " + "notifications" +
                " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, timestamp  INTEGER, data  TEXT " +
                ");";

        db.execSQL(createNotificationQuery);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs; the schema is left unchanged between versions.
        System.out.println("onUpgrade form Notification Database Helper");
        System.out.println("Old Version is " + oldVersion + " and New Version is " + newVersion);
    }

    // Reads all rows of the cursor and closes it afterwards
    public final ArrayList<CustomNotification> readNotifications(Cursor cursor) {

        ArrayList<CustomNotification> notifications = new ArrayList<>();
        Gson gson = new Gson();
        try {
            while (cursor.moveToNext()) {

                String string = cursor.getString(cursor
                        .getColumnIndex("data"));
                int notificationId = cursor.getInt(cursor
                        .getColumnIndex("id"));

                // The row id overwrites any id held in the JSON and becomes the key that
                // updateNotification later matches on.
                CustomNotification notification = gson.fromJson(string, CustomNotification.class);
                notification.setId(String.valueOf(notificationId));
                notifications.add(notification);

                Logger2.log(TAG, "Notification from DB " + string.toString());
            }
        } catch (Exception e) {
            // Any failure, such as JSON that can't be parsed, stops the loop; the rows parsed so
            // far are still returned, and the error is reported.
            Logger2.logError(TAG, "Exception " + e);
            ErrorLogger.report(e);
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }
        return notifications;

    }

    public void insertNotification(CustomNotification notification) {

        SQLiteDatabase db = getWritableDatabase();

        // insert returns -1 on failure, which is only logged here.
        long rowId = db.insert("notifications", null, toContentValues(notification));

        Logger2.log(TAG, "Inserted notification row id " + rowId);

    }


    // Deletes the user's rows whose timestamp is not newer than the user's 31st newest timestamp
    public void deleteOldNotifications(int id) {
        SQLiteDatabase db = getWritableDatabase();

        // With 30 or fewer rows for the user, the subquery yields NULL, the comparison is never
        // true, and nothing is deleted.
        String condition = "user_id" + " = '" + id + "'" + " AND timestamp <= ( " +
                "select timestamp from ( select timestamp from notifications WHERE user_id = ?" +
                " ORDER BY timestamp DESC LIMIT 1 OFFSET 30)" +
                ")";

        Logger2.log(TAG, "====delete Query:" + condition);

        // Example: for a user with 35 rows of distinct timestamps, the 31st newest is the
        // threshold, so that row and the four older ones are deleted, leaving 30. Rows that share
        // the threshold's timestamp are deleted too.
        int deleteRows = db.delete("notifications", condition, new String[]{String.valueOf(id)});

        Logger2.log(TAG, "Deleted rows " + deleteRows);

    }


    /**
     * Only the data column changes; user_id and timestamp keep their values. If no row matches the
     * user and notification.getId(), no rows are updated and nothing else happens.
     */
    public void updateNotification(int userId, CustomNotification notification) {

        SQLiteDatabase db = getWritableDatabase();
        String data = new Gson().toJson(notification);

        ContentValues values = new ContentValues();
        values.put("data", data);

        String condition = "user_id = ? and id = ? ";
        String whereArgs[] = {userId + "", notification.getId()};

        Logger2.log(TAG, "====Update notification Query:" + condition);

        int updatedRows = db.update("notifications", values, condition, whereArgs);

        Logger2.log(TAG, "Updated notification row id " + updatedRows);

    }




    public final ContentValues toContentValues(CustomNotification notification) {
        ContentValues values = new ContentValues();
        String data = new Gson().toJson(notification);

        // No id is put, so SQLite assigns a fresh row id; timestamp is the time of this call.
        values.put("user_id", notification.getUser().getId());
        values.put("data", data);
        values.put("timestamp", AppUtils2.currentTimeMillis());

        return values;
    }


}
