package net.cyviren.imessage.animation.hide;

import android.view.View;

import com.a.a.q;

import net.cyviren.imessage.animation.AnimationBase;

public class HideToLeftAnimation extends AnimationBase {

	@Override
	protected void animate(View view) {
		getAnimatorSet().a(q.a(view, "alpha", 1.0f, 1.0f, 0.0f),
				q.a(view, "scaleX", 1.0f, 0.475f, 0.1f),
				q.a(view, "scaleY", 1.0f, 0.475f, 0.1f),
				q.a(view, "translationX", 0.0f, 42.0f, -view.getRight()));
	}
}
