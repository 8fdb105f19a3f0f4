package net.cyviren.imessage.screens;

import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuStateListener implements SwipeMenuListView.OnMenuStateChangeListener {

    private final MainActivity activity;

    MenuStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClose(int position) {
    }

    @Override
    public void onMenuOpen(int position) {
        // An opened menu is closed again while rows are being selected.
        if (!activity.browseMode)
            activity.listView.smoothCloseMenu();
    }
}
