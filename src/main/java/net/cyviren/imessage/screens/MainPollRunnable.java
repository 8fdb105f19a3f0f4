package net.cyviren.imessage.screens;

import android.os.AsyncTask;

import net.cyviren.imessage.sms.PagedLoadTask;
import net.cyviren.imessage.util.PreferenceUtils;

/**
 * Self-rescheduling poller that reloads the first page of conversations whenever the polling flag
 * is set.
 */
class MainPollRunnable implements Runnable {
    final MainActivity mainActivity;
    private PagedLoadTask pageTask;

    MainPollRunnable(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void run() {
        // Reload the first page when the polling flag is set and no such reload is still running,
        // then check again in 500 ms
        if (PreferenceUtils.isSmsComing(mainActivity)
                && (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED)) {
            // Resets paging to the first window, items 1 to 30.
            mainActivity.startIndex = 1;
            mainActivity.endIndex = 30;
            pageTask = new PagedLoadTask(
                    mainActivity, true, null, mainActivity.startIndex,
                    mainActivity.endIndex, new MainPollCallback(this));
            pageTask.execute();
        }
        // Runs every 500 ms whether or not a load started.
        mainActivity.handler.postDelayed(this, 500);
    }
}
