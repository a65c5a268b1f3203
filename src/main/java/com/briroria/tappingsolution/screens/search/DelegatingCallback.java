/*
 * Wraps a no-argument action as a Kotlin Function0, with switchId choosing what happens to the
 * action's result. Ids 0, 1, 5 and any unlisted id run the action, discard its value and return
 * Unit. Id 23 returns the action's value as a List.
 */
package com.briroria.tappingsolution.screens.search;

import com.briroria.tappingsolution.screens.settings.customize.CustomizeTappingActivity;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the wrapped action; switchId selects the body.
 */
public final class DelegatingCallback implements Function0 {
    /**
     * Fixed at construction, so one instance always takes the same branch of invoke.
     */
    private final int switchId;
    private final Function0 action;

    public DelegatingCallback(int switchId, Function0 action) {
        this.switchId = switchId;
        this.action = action;
    }

    @Override
    public Object invoke() {
                switch (switchId) {
                    case 0:
                    case 1: {
                        int stableBits = SearchScreenActivity.INITIAL_VALUE;
                        action.invoke();
                        return Unit.INSTANCE;
                    }
                    case 5: {
                        int stableBits = CustomizeTappingActivity.INITIAL_VALUE;
                        action.invoke();
                        return Unit.INSTANCE;
                    }
                    case 23: {
                        List result;
                        try {
                            // A non-List result raises ClassCastException inside this try; the
                            // check below rethrows it because it is not an
                            // SSLPeerUnverifiedException.
                            result = (List) action.invoke();
                        } catch (final Exception ex) {
                            // Only SSLPeerUnverifiedException is absorbed; every other exception
                            // propagates unchanged to the caller.
                            if (!(ex instanceof SSLPeerUnverifiedException)) {
                                throw ex;
                            }
                            // A failed TLS peer check yields an empty list instead of an error.
                            result = EmptyList.INSTANCE;
                        }
                        return result;
                    }
                    default:
                        action.invoke();
                        return Unit.INSTANCE;
                }
    }
}
