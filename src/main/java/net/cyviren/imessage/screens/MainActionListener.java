/*
 * Handles an action result for the main screen. A result code of 1 first finishes with code 4
 * through DetailNavigator, and every result then navigates to the start_app destination.
 */
package net.cyviren.imessage.screens;

import net.cyviren.imessage.navigation.ActionResultListener;
import net.cyviren.imessage.navigation.DetailNavigator;

class MainActionListener implements ActionResultListener {
    final MainActivity mainActivity;

    MainActionListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onActionResult(int resultCode, String data) {
        if (resultCode == 1) {
            DetailNavigator.finishWithCode(mainActivity, 4);
        }
        DetailNavigator.navigate("start_app", mainActivity);
    }
}
