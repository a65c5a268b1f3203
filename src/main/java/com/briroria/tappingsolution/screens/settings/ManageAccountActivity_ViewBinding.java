/*
 * Wires ManageAccountActivity's sixteen @BindView fields and its two click handlers to the
 * inflated layout, and is run when ButterKnife.bind is called in onCreate. The constructor
 * resolves each required id, casts it to the field's declared type and assigns it directly into
 * the activity, so those fields cannot be private. The back button and the support row get
 * debouncing listeners that call back() and support(). unbind reverses this only once: it nulls
 * every field, removes both listeners, and throws if called a second time.
 */
package com.briroria.tappingsolution.screens.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class ManageAccountActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private ManageAccountActivity target;

    /**
     * Only the two clickable views are kept, because unbind needs them to remove their listeners.
     */
    private View backButtonView;
    private View supportCenterView;

    public ManageAccountActivity_ViewBinding(final ManageAccountActivity target, View source)
    {
        this.target = target;

        View view;
        // The back button is both a field and a click target. It is found once as a plain View,
        // then cast for the field, while the plain view receives the listener.
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'back'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
        backButtonView = view;
        // The debouncing listener drops a click that arrives right after one it has just handled,
        // so a rapid double tap does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.back();
            }
        });
        // Each remaining field is found and cast in one call. A missing id, or a view of a
        // different type, fails binding with the quoted field name. These assignments do not
        // depend on each other, so their order does not matter.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
        target.subscriptionTypeConstraintLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeConstraintLayout, "field 'subscriptionTypeConstraintLayout'", ConstraintLayout.class);
        target.subscriptionTypeBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeBodyTextView, "field 'subscriptionTypeBodyTextView'", TextView.class);
        target.subscriptionTypeFooterTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeFooterTextView, "field 'subscriptionTypeFooterTextView'", TextView.class);
        target.subscriptionStartConstraintLayout = Utils.findRequiredViewAsType(source, R.id.subscriptionStartConstraintLayout, "field 'subscriptionStartConstraintLayout'", ConstraintLayout.class);
        target.subscriptionStartBodyTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionStartBodyTextView, "field 'subscriptionStartBodyTextView'", TextView.class);
        target.subscriptionStartFooterTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionStartFooterTextView, "field 'subscriptionStartFooterTextView'", TextView.class);
        target.renewalDateConstraintLayout = Utils.findRequiredViewAsType(source, R.id.renewalDateConstraintLayout, "field 'renewalDateConstraintLayout'", ConstraintLayout.class);
        target.renewalDateBodyTextView = Utils.findRequiredViewAsType(source, R.id.renewalDateBodyTextView, "field 'renewalDateBodyTextView'", TextView.class);
        target.renewalDateFooterTextView = Utils.findRequiredViewAsType(source, R.id.renewalDateFooterTextView, "field 'renewalDateFooterTextView'", TextView.class);
        target.instructionsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.instructionsHeaderTextView, "field 'instructionsHeaderTextView'", TextView.class);
        target.instructionsBodyTextView1 = Utils.findRequiredViewAsType(source, R.id.instructionsBodyTextView1, "field 'instructionsBodyTextView1'", TextView.class);
        target.instructionsInnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.instructionsInnerLinearLayout, "field 'instructionsInnerLinearLayout'", LinearLayout.class);
        target.instructionsBodyTextView3 = Utils.findRequiredViewAsType(source, R.id.instructionsBodyTextView3, "field 'instructionsBodyTextView3'", TextView.class);
        // The support row has no field in the activity; it is looked up only to receive the click
        // that calls support().
        view = Utils.findRequiredView(source, R.id.supportCenterConstraintLayout, "method 'support'");
        supportCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.support();
            }
        });
    }

    @Override
    public void unbind()
    {
        ManageAccountActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set to null, so the activity no longer holds
        // views from the discarded layout.
        target.backButton = null;
        target.tvTitle = null;
        target.settingsButton = null;
        target.subscriptionTypeConstraintLayout = null;
        target.subscriptionTypeBodyTextView = null;
        target.subscriptionTypeFooterTextView = null;
        target.subscriptionStartConstraintLayout = null;
        target.subscriptionStartBodyTextView = null;
        target.subscriptionStartFooterTextView = null;
        target.renewalDateConstraintLayout = null;
        target.renewalDateBodyTextView = null;
        target.renewalDateFooterTextView = null;
        target.instructionsHeaderTextView = null;
        target.instructionsBodyTextView1 = null;
        target.instructionsInnerLinearLayout = null;
        target.instructionsBodyTextView3 = null;

        // The listeners are removed so the kept views no longer refer to the activity through
        // their click handlers.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        supportCenterView.setOnClickListener(null);
        supportCenterView = null;
    }
}
