package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.briroria.tappingsolution.R;

/**
 * The view binding of layout activity_onboarding_post_free_trial_upgrade (what the view-binding
 * generator writes): the triggered post-trial offer's views (its banners, the three plans and the
 * buy button, bound as that binding binds them) and the free-trial line.
 */
public final class ActivityOnboardingPostFreeTrialUpgradeBinding extends ActivityTriggeredPostFreeTrialUpgradeBinding {
    public final TextView freeTrialText;

    private ActivityOnboardingPostFreeTrialUpgradeBinding(ActivityTriggeredPostFreeTrialUpgradeBinding views, TextView freeTrialText) {
        super(views);
        this.freeTrialText = freeTrialText;
    }

    public static ActivityOnboardingPostFreeTrialUpgradeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_onboarding_post_free_trial_upgrade, null, false));
    }

    /** Binds the views by id; a missing one fails here with its id's name. */
    public static ActivityOnboardingPostFreeTrialUpgradeBinding bind(View rootView) {
        ActivityTriggeredPostFreeTrialUpgradeBinding views = ActivityTriggeredPostFreeTrialUpgradeBinding.bind(rootView);
        TextView freeTrialText = rootView.findViewById(R.id.free_trial_text);
        if (freeTrialText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.free_trial_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityOnboardingPostFreeTrialUpgradeBinding(views, freeTrialText);
    }
}
