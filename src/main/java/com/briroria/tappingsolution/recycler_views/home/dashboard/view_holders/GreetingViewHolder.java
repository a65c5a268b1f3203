/*
 * Shows the dashboard greeting with the user's full name and makes the tap info icon visible.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.user.User;

public class GreetingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.greetingUserNameTextView)
    TextView greetingUserNameTextView;
    @BindView(R.id.tapInfoImageView)
    ImageView tapInfoImageView;

    public GreetingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindUser(User user) {
        // The name is inserted as it is; a null name prints "Hello, null", and a null user throws.
        String greeting = String.format("Hello, %s", user.userFullName);
        greetingUserNameTextView.setText(greeting);
        tapInfoImageView.setVisibility(View.VISIBLE);
    }
}
