/*
 * Dialog click handler that dismisses the dialog, stores the rate-app preference as true, then
 * finishes the main activity and calls its exitApp, whichever button was pressed.
 */
package net.cyviren.imessage.screens;

import android.content.DialogInterface;

import net.cyviren.imessage.util.PreferenceUtils;

class MainConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainConfirmDialogListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceUtils.setRateApp(mainActivity, true);
        mainActivity.finish();
        mainActivity.exitApp();
    }
}
