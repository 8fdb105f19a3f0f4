/*
 * Routes named navigation events for the main activity: main_to_detail opens the detail screen for
 * the selected item with a slide transition and waits for its result, backpressed finishes the
 * activity, and any other name is ignored. The one- and two-argument onNavigate forms behave the
 * same and ignore the target; onNavigateBack does nothing.
 */
package net.cyviren.imessage.screens;

import android.content.Intent;

import net.cyviren.imessage.R;
import net.cyviren.imessage.navigation.NavigationListener;

class MainNavListener implements NavigationListener {
    final MainActivity mainActivity;

    MainNavListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void onNavigate(String destination) {
        // equals is called on destination, so a null destination throws.
        if (destination.equals("main_to_detail")) {
            Intent detailIntent = new Intent(mainActivity,
                    ActivityDetailSms.class);
            // The selected item goes in under the messageapp key, together with checkFrag set to
            // true.
            detailIntent.putExtra("messageapp", mainActivity.selectedItem);
            detailIntent.putExtra("checkFrag", true);
            // REQUEST_DETAIL identifies this launch when the result comes back.
            mainActivity.startActivityForResult(detailIntent, MainActivity.REQUEST_DETAIL);
            // The transition override has to follow the start call directly to apply to this
            // launch.
            mainActivity.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity);
        } else if (destination.equals("backpressed")) {
            mainActivity.finish();
        }
    }

    @Override
    public void onNavigateBack(String destination) {
    }

    @Override
    public void onNavigate(String destination, String target) {
        if (destination.equals("main_to_detail")) {
            Intent detailIntent = new Intent(mainActivity,
                    ActivityDetailSms.class);
            detailIntent.putExtra("messageapp", mainActivity.selectedItem);
            detailIntent.putExtra("checkFrag", true);
            mainActivity.startActivityForResult(detailIntent, MainActivity.REQUEST_DETAIL);
            mainActivity.overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity);
        } else if (destination.equals("backpressed")) {
            mainActivity.finish();
        }
    }
}
