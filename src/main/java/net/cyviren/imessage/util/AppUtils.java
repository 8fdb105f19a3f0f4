package net.cyviren.imessage.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;

public class AppUtils {
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 and 11 dp give 16.5
	 * + 0.5 = 17.
	 */
	public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * fontPath is relative to the assets/fonts folder.
     */
    public static Typeface loadTypeface(Context context, String fontPath) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontPath);
        return tf;
    }

    /**
     * dateString must be epoch milliseconds written in decimal; anything else makes Long.parseLong
     * throw NumberFormatException.
     */
    public static String formatSmsDate(String dateString) {
        long timeMilis = Long.parseLong(dateString);
        Calendar timeSms = Calendar.getInstance();
        timeSms.setTimeInMillis(timeMilis);
        Calendar timeNow = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String dateSms;
        // Today shows the 12-hour time with an AM/PM marker, such as 02:05:PM. Yesterday and
        // earlier days of this year show day and short month, and other years add a two-digit
        // year.
        if (timeNow.get(Calendar.YEAR) == timeSms.get(Calendar.YEAR)
                && timeNow.get(Calendar.DAY_OF_YEAR) == timeSms.get(Calendar.DAY_OF_YEAR)) {
            dateSms = "" + DateFormat.format("hh:mm:aa", timeSms);
        } else if (yesterday.get(Calendar.YEAR) == timeSms.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == timeSms.get(Calendar.DAY_OF_YEAR)) {
            // yesterday carries its own year, so on the first day of a year a message from the
            // previous year's last day still lands here.
            dateSms = "" + DateFormat.format("dd MMM", timeSms);
        } else if (timeNow.get(Calendar.YEAR) == timeSms.get(Calendar.YEAR)) {
            dateSms = DateFormat.format("dd MMM", timeSms).toString();

        } else {
            dateSms = DateFormat.format("dd MMM yy", timeSms).toString();
        }
        
        return dateSms;
    }

    /**
     * Returns a new list of twelve drawable ids in fixed order; getThemeColors also holds twelve
     * entries.
     */
    public static ArrayList<Integer> getThemeDrawableIds() {
    	
    	ArrayList<Integer> drawables = new ArrayList<Integer>();
    	drawables.add(R.drawable.xml_color_theme1);
        drawables.add(R.drawable.xml_color_theme2);
        drawables.add(R.drawable.xml_color_theme3);
        drawables.add(R.drawable.xml_color_theme4);
        drawables.add(R.drawable.xml_color_theme5);
        drawables.add(R.drawable.xml_color_theme6);
        drawables.add(R.drawable.xml_color_theme7);
        drawables.add(R.drawable.xml_color_theme8);
        drawables.add(R.drawable.xml_color_theme9);
        drawables.add(R.drawable.xml_color_theme10);
        drawables.add(R.drawable.xml_color_theme11);
        drawables.add(R.drawable.xml_color_theme12);
        
		return drawables;
    }

    /**
     * type 1 marks a received message, and read and seen at 0 leave it unread. Only the default
     * SMS app can write to this provider. body is the whole text, all parts of a long SMS joined.
     */
    public static void insertReceivedSms(ContentResolver resolver,
                                         SmsMessage sms, String body) {
        // date is the timestamp carried in the message itself, not the time this insert runs.
        String address = sms.getOriginatingAddress();

        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("date", sms.getTimestampMillis());
        values.put("read", 0);
        values.put("status", sms.getStatus());
        values.put("type", Telephony.Sms.MESSAGE_TYPE_INBOX);
        values.put("seen", 0);
        values.put("body", body);
        resolver.insert(Uri.parse("content://sms"), values);
    }

    /**
     * Records a message as sent at the current time, already read and seen, addressed to
     * sms.getNumber().
     */
    public static void insertSentSms(ContentResolver resolver, ItemSMS sms) {
        ContentValues values = new ContentValues();
        values.put("address", sms.getNumber());
        values.put("date", System.currentTimeMillis());
        values.put("read", 1);
        values.put("type", Telephony.Sms.MESSAGE_TYPE_SENT);
        values.put("seen", 1);
        values.put("body", sms.getBody());

        resolver.insert(Uri.parse("content://sms"), values);
    }

    /**
     * Sets read=1 on the row whose _id matches item.getId(); updatedRows is 0 when no row matches,
     * and the count is only logged.
     */
    public static void markSmsRead(Context context, ItemSMS item) {
        ContentValues values = new ContentValues();
        values.put("read", 1);

        int updatedRows = context.getContentResolver().update(
                Uri.parse("content://sms"), values, "_id=?", new String[]{String.valueOf(item.getId())});
        Log.i("XXXX", "UPDATE  " + updatedRows);
    }

    /**
     * Returns the _id of the first contact whose phone matches number, or an empty string when
     * none matches or the query gives no cursor.
     */
    public static String getContactId(Context context, String number) {
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(contactUri, new String[]{ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,}, null, null, null);

        String id = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
            }
            cursor.close();
        }

        return id;
    }

    /**
     * Twelve #rrggbb hex strings in a fixed order, rebuilt on every call.
     */
    public static ArrayList<String> getThemeColors() {
        ArrayList<String> colors = new ArrayList<String>();

        colors.add("#1c96f6");
        colors.add("#e82d69");
        colors.add("#ee9293");
        colors.add("#884fad");
        colors.add("#ba3ecf");
        colors.add("#22b426");
        colors.add("#41aa34");
        colors.add("#86d315");
        colors.add("#ff312c");
        colors.add("#15bbd3");
        colors.add("#ecc613");
        colors.add("#d069a0");

        return colors;
    }

    /**
     * Accepts whatever Double.parseDouble does, so 1e3, NaN, Infinity and text with outer
     * whitespace count as numeric, while 555 1234 does not. A null argument throws
     * NullPointerException, which is not caught.
     */
    public static boolean isNumeric(String num) {
        boolean isNum = false;
        try {
            Double.parseDouble(num);
            isNum = true;
        } catch (NumberFormatException e) {
            isNum = false;
        }
        return isNum;
    }

    /**
     * Plays a file from the assets/sounds folder; openFd works only on assets stored uncompressed.
     */
    public static void playSound(Context context, String fileSound) {
        final MediaPlayer mp = new MediaPlayer();

        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd("sounds/" + fileSound);

            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            // prepare() loads synchronously; an IOException from openFd, setDataSource or prepare
            // is only printed.
            mp.prepare();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // After this method returns, only these listeners hold the player: SoundPreparedListener
        // starts it, and the completion or error listener releases it.
        mp.setOnPreparedListener(new SoundPreparedListener(mp));
        mp.setOnCompletionListener(new SoundCompletionListener(mp));
        mp.setOnErrorListener(new SoundErrorListener(mp));
    }

    /**
     * Returns the thread_id of the oldest message whose address contains number, or an empty
     * string when none match. Sorting by date asc and taking the first row picks the oldest, and
     * index 1 is thread_id in the projection.
     */
    public static String getThreadId(Context context, String number) {
        String id = "";
        Uri message = Uri.parse("content://sms/");
        String[] projection = {"_id", "thread_id", "address", "date", "body",
                "date"};
        Cursor cursor = context.getContentResolver().query(message,
                projection, "address LIKE ?", new String[]{"%" + number + "%"},
                "date asc");

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getString(1).toString();
        }
        cursor.close();
        return id;
    }

    /**
     * The _id of the newest message from that address in the inbox, or 0 when there is none.
     */
    public static long getInboxId(Context context, String number) {
        // Matches the address exactly, unlike the LIKE lookups in this class, so +15551234 and
        // 5551234 count as different numbers.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"_id"}, "address = ?", new String[]{number}, "date desc");
        long id = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        return id;
    }

    public static String getLastSmsId(Context context, String number) {
        Uri message = Uri.parse("content://sms/");

        String[] projection = {"_id", "thread_id", "address", "body", "date", "type"};

        // date desc with moveToFirst yields the _id of the newest message whose address contains
        // number.
        Cursor cursor = context.getContentResolver().query(message, projection, "address LIKE ?",
                new String[]{"%" + number + "%"}, "date desc");
        String id = "";

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getString(0).toString();

        }
        cursor.close();
        return id;
    }

    /**
     * Returns the display name of the first PhoneLookup match. It returns the phone text itself
     * when there is no match, no cursor or any exception, and the finally block closes the cursor
     * on every return path.
     */
    public static String getContactName(Context context, String phone) {

        Cursor cursor = null;
        String name = phone;
        try {
            Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phone));
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup.DISPLAY_NAME};

            cursor = context.getContentResolver().query(lookupUri,
                    mPhoneNumberProjection, null, null, null);

            if (null == cursor)
                return name;
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                return name;
            }
        } catch (Exception e) {
            return name;
        } finally {
            if (null != cursor)
                cursor.close();
        }

        return name;
    }
}
