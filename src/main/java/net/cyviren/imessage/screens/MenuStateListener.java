package net.cyviren.imessage.screens;

import com.baoyz.swipemenulistview.k;

class MenuStateListener implements k {

    private final MainActivity activity;

    MenuStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int position) {
        // Menu "b" only runs menuHelper.a() while not in edit mode.
        if (!activity.inEditMode)
            activity.menuHelper.a();
    }
}
