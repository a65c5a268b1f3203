/*
 * Holds shared transitions: NO_TRANSITION returns false, reporting that it has not put the
 * resource into the view, and CROSS_FADE holds a CrossFadeTransition.
 */
package glide.transition;

import target.ViewTarget;

public final class NoTransition implements Transition {
    public static final NoTransition NO_TRANSITION = new NoTransition();
    public static final CrossFadeTransition CROSS_FADE = new CrossFadeTransition();

    @Override
    public final boolean transition(Object resource, ViewTarget target) {
        return false;
    }
}
