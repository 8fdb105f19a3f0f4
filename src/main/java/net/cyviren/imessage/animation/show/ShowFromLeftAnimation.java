package net.cyviren.imessage.animation.show;

import android.view.View;

import com.a.a.q;

import net.cyviren.imessage.animation.AnimationBase;

public class ShowFromLeftAnimation extends AnimationBase {

	@Override
	public void animate(View view) {
		getAnimatorSet().a(q.a(view, "scaleX", 0.1f, 0.475f, 1.0f),
				q.a(view, "scaleY", 0.1f, 0.475f, 1.0f),
				q.a(view, "translationX", -view.getRight(), 48.0f, 0.0f),
				q.a(view, "alpha", 0.0f, 1.0f, 1.0f));
	}
}
