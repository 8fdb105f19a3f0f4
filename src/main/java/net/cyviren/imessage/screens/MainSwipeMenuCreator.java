/*
 * Builds the swipe menu for a row of the main list with a single item: a fixed background color,
 * the ac_remove icon and a width of 65 dp converted to pixels by AppUtils.dpToPx.
 */
package net.cyviren.imessage.screens;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import net.cyviren.imessage.R;
import net.cyviren.imessage.util.AppUtils;

class MainSwipeMenuCreator implements SwipeMenuCreator {
    final MainActivity mainActivity;

    MainSwipeMenuCreator(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        // The item is built with the application context rather than the activity.
        SwipeMenuItem rubbishItem = new SwipeMenuItem(mainActivity.getApplicationContext());
        rubbishItem
                .setBackground(new ColorDrawable(Color.parseColor("#bf052d")));
        rubbishItem
                .setWidth(AppUtils.dpToPx(mainActivity, 65));
        rubbishItem.setIcon(R.drawable.ac_remove);
        // The menu holds only this item, so a swipe reveals this one action.
        swipeMenu.addMenuItem(rubbishItem);
    }
}
