/*
 * Starts the view at 0.1 scale and transparent, shifted down by parent height minus view top,
 * which puts its top edge at the parent's bottom. Translation and alpha finish at the halfway
 * keyframe, while scale keeps growing to 1.
 */
package net.cyviren.imessage.animation.show;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

import net.cyviren.imessage.animation.AnimationBase;

public class ShowRiseAnimation extends AnimationBase {

    @Override
    public void animate(View view) {
        ViewGroup viewParent = (ViewGroup) view.getParent();
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1.0f),
                ObjectAnimator.ofFloat(view, "translationY", viewParent.getHeight() - view.getTop(), 0.0f, 0.0f));
    }
}
