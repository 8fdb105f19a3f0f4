/*
 * Loads every message of one conversation, oldest first, on a background thread and passes them to
 * a SmsListCallback. onPreExecute shows the optional progress view and doInBackground calls
 * loadMessages. onPostExecute then hides the view and delivers the list on the main thread. The
 * ItemSMS given to the constructor decides which messages the query selects.
 */
package net.cyviren.imessage.sms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.util.AppUtils;

public class SmsLoadTask extends AsyncTask {

    private View progressView;
    private SmsListCallback callback;

    private Context context;
    /**
     * Supplies the thread id, or the number to match when that id is empty; it must be non-null
     * since loadMessages reads it without a check.
     */
    private ItemSMS thread;

    public SmsLoadTask(Context context, ItemSMS item, View progressView, SmsListCallback callback) {
        this.context = context;
        this.thread = item;
        this.progressView = progressView;
        this.callback = callback;
    }

    protected ArrayList<ItemSMS> loadMessages(Void... arg0) {
        ArrayList<ItemSMS> listSms = new ArrayList<ItemSMS>();
        Uri message = Uri.parse("content://sms/");

        String[] projection = {"_id", "thread_id", "address", "body", "date", "type"};

        Cursor cursor = null;
        // An empty thread id falls back to matching the address by substring. Any other id loads
        // that thread alone, and a null id (a picked contact with no thread yet) matches none.
        if (thread.getThreadId() != null
                && thread.getThreadId().equalsIgnoreCase("")) {
            // The number is wrapped in % wildcards, so 5551234 also matches +15551234; date asc
            // puts the oldest message first.
            cursor = context.getContentResolver().query(message, projection,
                    "address LIKE ?", new String[]{"%" + thread.getNumber() + "%"},
                    "date asc");
        } else {
            // Without % wildcards LIKE compares the whole value, so only rows with that exact
            // thread id match.
            cursor = context.getContentResolver().query(message, projection,
                    "thread_id LIKE ?", new String[]{String.valueOf(thread.getThreadId())},
                    "date asc");
        }

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Indexes follow the projection order: 0 _id, 3 body, 4 date, 5 type.
                    String sms = cursor.getString(3);
                    String type = cursor.getString(5);
                    String date = AppUtils.formatSmsDate(cursor.getString(4));
                    String id = cursor.getString(0);

                    // Each item carries only id, body, type and formatted date, with both check
                    // flags cleared; no other field is set here.
                    ItemSMS itemSMS = new ItemSMS();
                    itemSMS.setId(id);
                    itemSMS.setBody(sms);
                    itemSMS.setType(type);
                    itemSMS.setDate(date);
                    itemSMS.setCheckVisible(false);
                    itemSMS.setCheckDelete(false);
                    listSms.add(itemSMS);
                }
            }
            cursor.close();
        }

        return listSms;
    }

    /**
     * callback is invoked without a null check and must be non-null; progressView is optional.
     */
    protected void deliverResult(ArrayList<ItemSMS> result) {
        super.onPostExecute(result);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        callback.onListLoaded(result);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return loadMessages();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ArrayList<ItemSMS>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }
}
