/*
 * Each constant holds either an AnimationBase subclass or null, and newAnimation creates a new
 * instance of that class by reflection. MainActivity.animateLayout picks a constant through
 * AnimationType.values()[type], so the order of the constants is part of the contract with
 * callers.
 */
package net.cyviren.imessage.animation;

import net.cyviren.imessage.animation.hide.HideToBottomAnimation;
import net.cyviren.imessage.animation.hide.HideToLeftAnimation;
import net.cyviren.imessage.animation.hide.HideToRightAnimation;
import net.cyviren.imessage.animation.hide.HideToTopAnimation;
import net.cyviren.imessage.animation.hide.PulseHideAnimation;
import net.cyviren.imessage.animation.show.ShowFromBottomAnimation;
import net.cyviren.imessage.animation.show.ShowFromLeftAnimation;
import net.cyviren.imessage.animation.show.ShowFromRightAnimation;
import net.cyviren.imessage.animation.show.ShowRiseAnimation;
import net.cyviren.imessage.animation.show.ShrinkShowAnimation;

/**
 * Callers pick an animation by ordinal. Ordinals 0-39 name the standard view animations this
 * project does not ship, and carry no class; 40-49 are the ten it ships.
 */
public enum AnimationType {
    DropOut, Landing, TakingOff, Flash, Pulse,
    RubberBand, Shake, Swing, Wobble, Bounce,
    Tada, StandUp, Wave, Hinge, RollIn,
    RollOut, BounceIn, BounceInDown, BounceInLeft, BounceInRight,
    BounceInUp, FadeIn, FadeInUp, FadeInDown, FadeInLeft,
    FadeInRight, FadeOut, FadeOutDown, FadeOutLeft, FadeOutRight,
    FadeOutUp, FlipInX, FlipOutX, FlipInY, FlipOutY,
    RotateIn, RotateInDownLeft, RotateInDownRight, RotateInUpLeft, RotateInUpRight,
    /**
     * ShrinkShow sits at ordinal 40 because forty classless names come before it. Inserting,
     * removing or reordering any constant shifts every ordinal that callers pass.
     */
    ShrinkShow(ShrinkShowAnimation.class),
    ShowFromBottom(ShowFromBottomAnimation.class),
    ShowFromLeft(ShowFromLeftAnimation.class),
    ShowFromRight(ShowFromRightAnimation.class),
    ShowRise(ShowRiseAnimation.class),
    PulseHide(PulseHideAnimation.class),
    HideToTop(HideToTopAnimation.class),
    HideToLeft(HideToLeftAnimation.class),
    HideToRight(HideToRightAnimation.class),
    HideToBottom(HideToBottomAnimation.class);

    private final Class<? extends AnimationBase> animationClass;

    /**
     * Used by the forty classless constants, which store a null class through this(null).
     */
    AnimationType() {
        this(null);
    }

    AnimationType(Class<? extends AnimationBase> animationClass) {
        this.animationClass = animationClass;
    }

    AnimationBase newAnimation() {
        try {
            // Class.newInstance needs an accessible no-argument constructor on the class. For a
            // classless constant, animationClass is null and this call throws a
            // NullPointerException, which is not caught here.
            return animationClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures are rethrown unchecked, so callers of start need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
