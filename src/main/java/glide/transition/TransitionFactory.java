/*
 * Picks the Transition to apply to a resource, given its DataSource.
 */
package glide.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory {
    Transition transitionFor(DataSource dataSource);
}
