// Stand-in for the swipe-menu list library: hears a row's menu close (a) and open (b).
package com.baoyz.swipemenulistview;

public interface k {
    void a(int position);

    void b(int position);
}
