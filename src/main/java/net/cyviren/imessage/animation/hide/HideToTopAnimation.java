package net.cyviren.imessage.animation.hide;

import android.view.View;
import android.view.ViewGroup;

import com.a.a.q;

import net.cyviren.imessage.animation.AnimationBase;

public class HideToTopAnimation extends AnimationBase {

	@Override
	protected void animate(View view) {
		// This needs an attached view, since a missing parent makes getHeight() throw.
		ViewGroup viewParent = (ViewGroup) view.getParent();
		getAnimatorSet().a(q.a(view, "alpha", 1.0f, 1.0f, 0.0f),
				q.a(view, "scaleX", 1.0f, 0.475f, 0.1f),
				q.a(view, "scaleY", 1.0f, 0.475f, 0.1f),
				q.a(view, "translationY", 0.0f, -60.0f,
						viewParent.getHeight() - view.getTop()));
	}
}
