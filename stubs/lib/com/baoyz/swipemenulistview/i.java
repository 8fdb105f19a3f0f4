// Stand-in for the swipe-menu list library: hears a tap on a menu item of the row at position.
package com.baoyz.swipemenulistview;

public interface i {
    boolean a(int position, SwipeMenu menu, int index);
}
