// Stand-in for the phone's SMS store (content://sms), which the device provides and Robolectric
// does not: one SQLite table with the columns the app uses. Each new address gets a new thread
// id, a known one its thread's id; queries run through SQLiteQueryBuilder as the device's store
// does, so the app's "...) GROUP BY (thread_id" selection groups by thread, newest first.
package net.cyviren.imessage.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

public class SmsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                + " address TEXT, date INTEGER, read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0,"
                + " status INTEGER DEFAULT -1, type INTEGER, body TEXT)");
        return true;
    }

    private static String folder(Uri uri) {
        return uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (folder(uri).equals("inbox")) {
            row.put("type", 1);
        } else if (folder(uri).equals("sent")) {
            row.put("type", 2);
        }
        String address = row.getAsString("address");
        long threadId;
        try (Cursor known = db.rawQuery("SELECT thread_id FROM sms WHERE address = ? LIMIT 1",
                new String[]{address})) {
            if (known.moveToFirst()) {
                threadId = known.getLong(0);
            } else {
                try (Cursor last = db.rawQuery("SELECT IFNULL(MAX(thread_id), 0) + 1 FROM sms", null)) {
                    last.moveToFirst();
                    threadId = last.getLong(0);
                }
            }
        }
        row.put("thread_id", threadId);
        return ContentUris.withAppendedId(Uri.parse("content://sms"), db.insert("sms", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        // Newest rows first, so that grouping by thread keeps each thread's newest message.
        builder.setTables("(SELECT * FROM sms ORDER BY date DESC, _id DESC LIMIT -1)");
        if (folder(uri).equals("inbox")) {
            builder.appendWhere("type = 1");
        }
        // With no order given, the newest message comes first, as on the device.
        return builder.query(db, projection, selection, selectionArgs, null, null,
                sortOrder == null ? "date DESC" : sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("sms", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 2 && path.get(0).equals("conversations")) {
            return db.delete("sms", "thread_id = ?", new String[]{path.get(1)});
        }
        if (path.size() == 1) {
            return db.delete("sms", "_id = ?", new String[]{path.get(0)});
        }
        return db.delete("sms", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
