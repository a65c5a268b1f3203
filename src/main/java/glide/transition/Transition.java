package glide.transition;

import target.ViewTarget;

/**
 * Returns true when it has put resource into the target's view itself.
 */
public interface Transition {
    boolean transition(Object resource, ViewTarget target);
}
