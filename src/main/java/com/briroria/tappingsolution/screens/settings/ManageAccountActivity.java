/*
 * Displays the signed-in user's subscription details: plan type, start date, renewal date, and how
 * to manage the subscription for the source it came from. onCreate gets the AccountManager
 * singleton and its User before initViews fills the toolbar, the instructions and the subscription
 * rows, because the last two read user. For any plan other than lifetime, purchase details are
 * then loaded asynchronously, and the renewal footer is replaced when auto-renewal is off. Tapping
 * the back button closes the screen, and tapping the support row opens a help article through a
 * view intent.
 */
package com.briroria.tappingsolution.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.models.subscription.SubscriptionInstructions;
import app.core.base.managers.AccountManager;
import app.core.base.network.callbacks.DataCallback;

import com.anjlab.android.iab.v3.j_2;
import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.user.User;

public class ManageAccountActivity extends AppCompatActivity
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.settingsButton)
    ImageButton settingsButton;
    @BindView(R.id.backButton)
    ImageButton backButton;
    @BindView(R.id.subscriptionTypeConstraintLayout)
    ConstraintLayout subscriptionTypeConstraintLayout;
    @BindView(R.id.subscriptionTypeBodyTextView)
    TextView subscriptionTypeBodyTextView;
    @BindView(R.id.subscriptionTypeFooterTextView)
    TextView subscriptionTypeFooterTextView;
    @BindView(R.id.instructionsInnerLinearLayout)
    LinearLayout instructionsInnerLinearLayout;
    @BindView(R.id.instructionsBodyTextView3)
    TextView instructionsBodyTextView3;
    @BindView(R.id.instructionsBodyTextView1)
    TextView instructionsBodyTextView1;
    @BindView(R.id.instructionsHeaderTextView)
    TextView instructionsHeaderTextView;
    @BindView(R.id.renewalDateBodyTextView)
    TextView renewalDateBodyTextView;
    @BindView(R.id.renewalDateFooterTextView)
    TextView renewalDateFooterTextView;
    @BindView(R.id.renewalDateConstraintLayout)
    ConstraintLayout renewalDateConstraintLayout;
    @BindView(R.id.subscriptionStartBodyTextView)
    TextView subscriptionStartBodyTextView;
    @BindView(R.id.subscriptionStartFooterTextView)
    TextView subscriptionStartFooterTextView;
    @BindView(R.id.subscriptionStartConstraintLayout)
    ConstraintLayout subscriptionStartConstraintLayout;


    /**
     * Set in onCreate from the account manager and read by setupInstructions and
     * setupSubscriptionInfo, so it must be set before initViews runs.
     */
    User user;

    AccountManager subscriptionManager;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ManageAccountActivity.class);
        // An existing instance in the task is reused and the activities above it are cleared,
        // rather than a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        ButterKnife.bind(this);
        // The manager and user are fetched before initViews, because the setup steps read both.
        subscriptionManager = AccountManager.getInstance();
        user = subscriptionManager.getUser();
        initViews();
    }

    void initViews()
    {
        setupToolbar();
        setupInstructions();
        setupSubscriptionInfo();


    }

    void setupToolbar()
    {
        backButton.setVisibility(View.VISIBLE);
        tvTitle.setText(MyApp.getInstance().getResources().getString(R.string.manage_account));
        settingsButton.setVisibility(View.GONE);
    }

    void setupInstructions()
    {
        // The header and body both come from the user's subscription source, so users with
        // different sources see different management steps.
        instructionsHeaderTextView.setText(SubscriptionInstructions.getInstructions(user.userSubscriptionSource).header);
        instructionsBodyTextView1.setText(SubscriptionInstructions.getInstructions(user.userSubscriptionSource).body);
    }

    void setupSubscriptionInfo()
    {
        // Both dates are filled first; the lifetime branch below then overwrites the renewal text.
        subscriptionStartBodyTextView.setText(subscriptionManager.getStartDate());
        renewalDateBodyTextView.setText(AccountManager.getInstance().getRenewalDate());

        // Lifetime is checked before every other plan. It replaces the renewal date with the
        // premium-for-life text, and no purchase lookup follows.
        if (user.isLifetimePremium()) {
            subscriptionTypeBodyTextView.setText(MyApp.getInstance().getResources().getString(R.string.lifetime_premium));
            renewalDateBodyTextView.setText(R.string.premium_for_life);
        } else {
            // The first matching plan wins, tested in this order: monthly trial, yearly trial,
            // yearly, monthly. If none matches, the type text stays as the layout set it.
            if (user.isMonthlyTrialSubscribed()) {
                subscriptionTypeBodyTextView.setText(MyApp.getInstance().getResources().getString(R.string.subscription_type_monthly));
                subscriptionTypeFooterTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.black));
                // A trial shows when it ends, as "Ends on " followed by the renewal date string,
                // in black text.
                subscriptionTypeFooterTextView.setText(String.format("Ends on %s", subscriptionManager.getRenewalDate()));
            } else if (user.isYearlyTrialSubscribed()) {
                subscriptionTypeBodyTextView.setText(MyApp.getInstance().getResources().getString(R.string.subscription_type_annual));
                subscriptionTypeFooterTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.black));
                subscriptionTypeFooterTextView.setText(String.format("Ends on %s", subscriptionManager.getRenewalDate()));
            } else if (user.isYearlySubscribed()) {
                subscriptionTypeBodyTextView.setText(MyApp.getInstance().getResources().getString(R.string.yearly_premium));
            } else if (user.isMonthlySubscribed()) {
                subscriptionTypeBodyTextView.setText(MyApp.getInstance().getResources().getString(R.string.monthly_premium));
            }
            // The lookup is asynchronous, so the renewal footer may change after the screen is
            // already showing.
            subscriptionManager.loadPurchaseDetails(new DataCallback<j_2>()
            {
                // Each nested part of the response is null-checked before the flag is read, so a
                // partial response leaves the footer unchanged.
                @Override
                public void onSuccess(j_2 response)
                {
                    // Flag in the purchase data is false once auto-renewal has been turned off
                    if (response != null && response.e != null && response.e.c != null && !response.e.c.h) {
                        renewalDateFooterTextView.setText(MyApp.getInstance().getResources().getString(R.string.auto_renew_cancelled));
                    }
                }

                // Errors are ignored, and the footer keeps the text the layout gave it.
                @Override
                public void onError(Error error)
                {
                }
            });
        }
    }

    @OnClick(R.id.backButton)
    void back()
    {
        // Finishing removes this screen from the back stack and returns to the previous one.
        finish();
    }

    @OnClick(R.id.supportCenterConstraintLayout)
    void support()
    {
        // The help article opens in whichever app handles ACTION_VIEW for web addresses.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/hc/en-us/articles/360000553759-How-d"));
        startActivity(browserIntent);
    }
}
