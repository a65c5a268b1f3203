/*
 * Renders the dashboard's social card, with a suggest-topic link and a Facebook join link, and
 * forwards taps on either to a WelcomeVideoCallbacks instance. The constructor wires both text
 * views to onClick. bind stores the callback, fills the link texts and ties the card's visibility
 * to the shared visibility observer. bind must run before any tap, since the callback is only set
 * there.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;

import ji.StringUtils;
import ji.VisibilityObserver;
import ji.VisibilityState;

import vf.WelcomeVideoCallbacks;

public class SocialMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.suggestTopicImageView)
    ImageView suggestTopicImageView;
    @BindView(R.id.suggestTopicTextView)
    TextView suggestTopicTextView;
    @BindView(R.id.facebookImageView)
    ImageView facebookImageView;
    @BindView(R.id.facebookTextView)
    TextView facebookTextView;
    private WelcomeVideoCallbacks callback;

    @SuppressLint("CheckResult")
    public SocialMediaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        suggestTopicTextView.setOnClickListener(this);
        facebookTextView.setOnClickListener(this);
    }

    private void updateVisibility(
            ViewGroup.LayoutParams params,
            VisibilityState visibilityState) {
        if (visibilityState == VisibilityState.Value.HIDDEN) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // Re-applying the params captured in bind requests a new layout, so the card is measured
        // again after it is shown or hidden.
        itemView.setLayoutParams(params);
    }

    public void bind(WelcomeVideoCallbacks callback, FragmentActivity activity) {
        // Re-apply the captured layout params whenever the visibility changes
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        VisibilityObserver.INSTANCE.observe(
                activity,
                visibilityState ->
                        updateVisibility(params, visibilityState)
        );
        this.callback = callback;
        // Each span runs from 0 to the string's length, so the whole text is styled.
        suggestTopicTextView.setText(StringUtils.getRangeText(R.string.suggest_topic, 0, itemView.getContext().getString(R.string.suggest_topic).length()));
        facebookTextView.setText(StringUtils.getRangeSpan(R.string.join_now, 0, itemView.getContext().getString(R.string.join_now).length()));
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields; a click on any other view does
        // nothing.
        if (view == suggestTopicTextView) {
            callback.onSuggestTopicClicked();
        } else if (view == facebookTextView) {
            callback.onFacebookClicked();
        }
    }
}
