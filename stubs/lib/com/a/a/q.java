// Stand-in for the obfuscated animation library (com.a.a): a float property animator, handing on
// to NineOldAndroids' ObjectAnimator.
package com.a.a;

import com.nineoldandroids.animation.ObjectAnimator;

public class q extends a_2 {
    private q(ObjectAnimator animator) {
        super(animator);
    }

    public static q a(Object target, String property, float... values) {
        return new q(ObjectAnimator.ofFloat(target, property, values));
    }
}
