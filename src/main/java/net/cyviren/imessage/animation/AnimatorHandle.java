package net.cyviren.imessage.animation;

/**
 * Holds the animation that AnimationBuilder.start set running.
 */
public class AnimatorHandle {

    /**
     * Only kept as a reference; the handle offers no way to stop or query the animation.
     */
    private final AnimationBase animation;

    AnimatorHandle(AnimationBase animation) {
        this.animation = animation;
    }
}
