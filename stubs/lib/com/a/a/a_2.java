// Stand-in for the obfuscated animation library the app was built with (com.a.a), handing on to
// NineOldAndroids: a_2 is an animator, the one that listeners are handed.
package com.a.a;

import com.nineoldandroids.animation.Animator;

public class a_2 {
    final Animator animator;

    a_2(Animator animator) {
        this.animator = animator;
    }
}
