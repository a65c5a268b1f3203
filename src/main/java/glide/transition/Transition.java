package glide.transition;

import target.ViewTarget;

/**
 * Returns true when it has put obj into the target's view itself.
 */
public interface Transition {
    boolean transition(Object obj, ViewTarget target);
}
