/*
 * Inflates activity_finished_tutorial and looks up its seven views once in the constructor, so
 * callers read them as final fields. inflate is the only way to build one, and getRoot returns the
 * LinearLayout that the caller must attach itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroria.tappingsolution.R;

/**
 * The view binding FinishedTutorialActivity inflates under this merged name (written from it): the
 * finished screen's views (layout activity_finished_tutorial), as its ButterKnife binding lists them.
 */
public final class FragmentSetupChallengeTimeBinding {
    private final LinearLayout root;
    public final ImageView closeImageView;
    public final TextView headerTextView;
    public final TextView bodyTextView;
    public final Button letsGetStartedButton;
    public final Button maybeLaterButton;
    public final TextView maybeLaterTextView;
    public final Button letsGoButton;

    private FragmentSetupChallengeTimeBinding(LinearLayout root) {
        this.root = root;
        // requireViewById throws when the layout lacks the id, so a renamed or removed view fails
        // here at inflation, not later when it is used.
        closeImageView = root.requireViewById(R.id.closeImageView);
        headerTextView = root.requireViewById(R.id.headerTextView);
        bodyTextView = root.requireViewById(R.id.bodyTextView);
        letsGetStartedButton = root.requireViewById(R.id.letsGetStartedButton);
        maybeLaterButton = root.requireViewById(R.id.maybeLaterButton);
        maybeLaterTextView = root.requireViewById(R.id.maybeLaterTextView);
        letsGoButton = root.requireViewById(R.id.letsGoButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSetupChallengeTimeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // adds it, for example through setContentView.
        View view = inflater.inflate(R.layout.activity_finished_tutorial, null, false);
        // The cast requires the layout's root element to be a LinearLayout.
        return new FragmentSetupChallengeTimeBinding((LinearLayout) view);
    }
}
