// Stand-in for the phone around the app: registers the SMS and contacts stores (SmsProvider,
// ContactsProvider) with Robolectric, and fills them as messages arrive and contacts are saved.
package net.cyviren.imessage.host;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import org.robolectric.Robolectric;

public final class Device {
    private Device() {
    }

    public static void install() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
    }

    /** type 1 is received, 2 sent. */
    public static Uri addSms(Context context, String address, int type, String body, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("type", type);
        values.put("body", body);
        values.put("date", date);
        values.put("read", type == 2 ? 1 : 0);
        return context.getContentResolver().insert(Uri.parse("content://sms"), values);
    }

    public static Uri addContact(Context context, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("number", number);
        return context.getContentResolver().insert(Uri.parse("content://com.android.contacts/contacts"), values);
    }
}
