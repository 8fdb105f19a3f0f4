package net.cyviren.imessage.animation.hide;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.q;

import net.cyviren.imessage.animation.AnimationBase;

public class HideToRightAnimation extends AnimationBase {

    @Override
    protected void animate(View paramView) {
        // The view must have a parent, because its width and left are read below.
        ViewGroup viewParent = (ViewGroup) paramView.getParent();
        getAnimatorSet().a(q.a(paramView, "alpha", 1.0f, 1.0f, 0.0f),
                q.a(paramView, "scaleX", 1.0f, 0.475f, 0.1f),
                q.a(paramView, "scaleY", 1.0f, 0.475f, 0.1f),
                q.a(paramView, "translationX", 0.0f, -42.0f, viewParent.getWidth() - viewParent.getLeft()));
    }
}
