/*
 * Loads one page of SMS conversations on a background thread. onPreExecute shows the optional
 * progress view, and doInBackground runs loadMessages against the SMS provider. onPostExecute then
 * hides the view and hands the rows, firstPage and reachedEnd to the callback on the main thread.
 * start and end are 1-based inclusive cursor positions, and start is advanced while reading, so
 * one instance serves one page.
 */
package net.cyviren.imessage.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.view.ProgressLoading;

public class PagedLoadTask extends AsyncTask {

    private ProgressLoading progress;
    private PagedListCallback callback;

    /**
     * These are 1-based inclusive positions into the cursor: start=21, end=40 skips 20 rows and
     * reads at most 20.
     */
    private int start, end;

    private boolean firstPage;

    /**
     * Set only when start exceeds the row count, not when a page comes back short. With 30 rows,
     * start 21 to 40 returns 10 rows and false; a task from 41 returns none and true.
     */
    private boolean reachedEnd = false;

    private Context context;

    public PagedLoadTask(Context context, boolean firstPage, ProgressLoading progressView, int start, int end,
                         PagedListCallback callback) {
        this.context = context;
        this.firstPage = firstPage;
        this.progress = progressView;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    protected ArrayList<ItemSMS> loadMessages(Void... arg0) {
        ArrayList<ItemSMS> itemSMSList = new ArrayList<>();
        Uri mSmsQueryUri = Uri.parse("content://sms/");
        String[] projection = {"_id", "thread_id", "address", "body", "date",
                "read"};
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = null;

        // The selection closes the provider's WHERE clause to group rows by thread
        try {
            // No sort order is passed, so the page order is whatever the provider returns.
            c = contentResolver.query(mSmsQueryUri, projection,
                    "thread_id IS NOT NULL) GROUP BY (thread_id", null, null);
        } catch (SQLException ex) {
            // If the grouped query is rejected, every message is queried instead, so a page then
            // holds single messages rather than one row per thread. If that query also fails, c
            // stays null and an empty page is delivered with reachedEnd false.
            try {
                c = contentResolver.query(mSmsQueryUri, projection, null, null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (c != null) {
            // An empty result skips to closing the cursor and returns no rows without setting
            // reachedEnd.
            if (c.getCount() > 0) {
                int total = c.getCount();
                if (start > total) {
                    reachedEnd = true;
                    c.close();
                    return itemSMSList;
                }
                if (c.moveToFirst()) {
                    // Skips start-1 rows to land on position start; with start 1 the cursor
                    // already sits on the first row.
                    if (start != 1) {
                        for (int i = 1; i < start; i++) {
                            c.moveToNext();
                        }
                    }
                    // Stops after the last row or after position end; start doubles as the running
                    // position, so at most end - start + 1 rows are read.
                    while (!c.isAfterLast() && start <= end) {
                        // Column indexes follow the projection order: 0 _id, 1 thread_id, 2
                        // address, 3 body, 4 date, 5 read.
                        String address = c.getString(2);
                        String id = c.getString(0);
                        String body = c.getString(3);
                        // The address is kept and is also resolved to a contact name, one lookup
                        // per row.
                        String name = AppUtils.getContactName(context,
                                address);
                        String read = c.getString(5);
                        // The date column holds epoch milliseconds as text, which formatSmsDate
                        // parses; a non-numeric value throws on the background thread.
                        String date = AppUtils
                                .formatSmsDate(c.getString(4));
                        String threadId = c.getString(1);

                        itemSMSList.add(new ItemSMS(id, address, body, name, true,
                                date, threadId, read, false, false));

                        start++;
                        c.moveToNext();
                    }
                }
            }
            c.close();
        }
        return itemSMSList;
    }

    /**
     * Runs on the main thread through onPostExecute; callback is called without a null check, so
     * it must be supplied, while progress may be null.
     */
    protected void deliverResult(ArrayList<ItemSMS> result) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        callback.onPageLoaded(firstPage, result, reachedEnd);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return loadMessages();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The raw AsyncTask type makes the result an Object, but it is the list loadMessages
        // returned.
        deliverResult((ArrayList<ItemSMS>) result);
    }

    @Override
    protected void onPreExecute() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }
}
