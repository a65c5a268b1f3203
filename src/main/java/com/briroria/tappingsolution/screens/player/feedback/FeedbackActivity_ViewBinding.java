/*
 * Connects FeedbackActivity's fields and click handlers to the inflated layout, and is run when
 * ButterKnife.bind is called in onCreate. The constructor looks up each required id, stores the
 * result directly in the activity's package-visible fields, and wraps both click targets in
 * debouncing listeners. unbind undoes all of this, and only once.
 */
package com.briroria.tappingsolution.screens.player.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class FeedbackActivity_ViewBinding implements Unbinder
{
    private FeedbackActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View sendNowButtonView;
    private View editTextFrameLayoutView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source)
    {
        this.target = target;

        View view;
        // If the id is missing from the layout, this fails at bind time with the quoted
        // description, rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.sendNowButton, "field 'sendNowButton' and method 'onSendNowClicked'");
        target.sendNowButton = Utils.castView(view, R.id.sendNowButton, "field 'sendNowButton'", Button.class);
        sendNowButtonView = view;
        // The debouncing listener drops a click that arrives right after one it has just handled,
        // so a rapid double tap does not start two sends.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSendNowClicked();
            }
        });
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
        target.sessionNameTextView = Utils.findRequiredViewAsType(source, R.id.sessionNameTextView, "field 'sessionNameTextView'", TextView.class);
        // The frame has no field in the activity; it is looked up only to receive the click.
        view = Utils.findRequiredView(source, R.id.editTextFrameLayout, "method 'onEditTextViewClicked'");
        editTextFrameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditTextViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw at the check above.
        this.target = null;

        target.sendNowButton = null;
        target.commentEditText = null;
        target.sessionNameTextView = null;

        sendNowButtonView.setOnClickListener(null);
        sendNowButtonView = null;
        editTextFrameLayoutView.setOnClickListener(null);
        editTextFrameLayoutView = null;
    }
}
