/*
 * Dialog click handler that closes the dialog before sending the backpressed destination through
 * DetailNavigator; which button was pressed is ignored.
 */
package net.cyviren.imessage.screens;

import android.content.DialogInterface;

import net.cyviren.imessage.navigation.DetailNavigator;

class MainBackDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainBackDialogListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DetailNavigator.navigate("backpressed", mainActivity);
    }
}
