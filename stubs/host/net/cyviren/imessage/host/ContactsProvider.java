// Stand-in for the phone's contacts store (com.android.contacts), which the device provides and
// Robolectric does not: contacts with a name and numbers. It answers phone_lookup/<number>,
// contacts/<id> (the contact picker's result) and data/phones, and an insert of display_name and
// number on contacts adds one.
package net.cyviren.imessage.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " contact_id INTEGER, data1 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 2 && path.get(0).equals("phone_lookup")) {
            // This stub matches the stored number exactly, while the device's phone lookup also
            // matches the same number written another way, such as with a country code.
            return db.rawQuery("SELECT contacts._id AS _id, display_name FROM contacts"
                    + " JOIN phones ON phones.contact_id = contacts._id WHERE data1 = ?",
                    new String[]{path.get(1)});
        }
        if (path.size() == 2 && path.get(0).equals("contacts")) {
            return db.rawQuery("SELECT _id, display_name, EXISTS (SELECT 1 FROM phones"
                    + " WHERE contact_id = contacts._id) AS has_phone_number FROM contacts WHERE _id = ?",
                    new String[]{path.get(1)});
        }
        if (path.size() == 2 && path.get(0).equals("data") && path.get(1).equals("phones")) {
            return db.query("phones", null, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", values.getAsString("display_name"));
        long id = db.insert("contacts", null, contact);
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("data1", values.getAsString("number"));
        db.insert("phones", null, phone);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.contacts/contacts"), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update and delete change nothing here and report 0 rows; the device's contacts store
        // applies them.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
