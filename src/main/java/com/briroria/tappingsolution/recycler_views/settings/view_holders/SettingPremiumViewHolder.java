package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.common.managers.AccountManager;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.user.User;
import com.briroria.tappingsolution.screens.settings.ManageAccountActivity;

/**
 * This class is responsible for displaying the current subscription package upon the Settings Page
 * It also let's them tap to open the Manage Account screen
 */
public class SettingPremiumViewHolder extends RecyclerView.ViewHolder {
   //Bind views
   @BindView(R.id.nextImageView) ImageView nextImageView;
   @BindView(R.id.settingPremiumConstraintLayout) ConstraintLayout settingPremiumConstraintLayout;
   @BindView(R.id.subscriptionTypeLinearLayout) LinearLayout subscriptionTypeLinearLayout;
   @BindView(R.id.subscriptionTypeBodyTextView) TextView subscriptionTypeBodyTextView;
   @BindView(R.id.subscriptionTypeTrialLinearLayout) LinearLayout subscriptionTypeTrialLinearLayout;
   @BindView(R.id.subscriptionTypeTrialHeaderTextView) TextView subscriptionTypeTrialHeaderTextView;
   @BindView(R.id.subscriptionTypeTrialBodyTextView) TextView subscriptionTypeTrialBodyTextView;

   //Declare class variables
   AccountManager sessionManager;
   /**
    * Captured once in the constructor. Both updateSubscriptionText and manage read this same
    * reference.
    */
   User user;

   /**
    * Required public constructor
    * @param view the view to be bound
    */
   public SettingPremiumViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);

      //Get the shared AccountManager and the current User
      sessionManager = AccountManager.getInstance();
      user = sessionManager.getUser();
   }

   /**
    * Decides what the subscription type is, then updates the subscription type text field appropriately
    */
   public void updateSubscriptionText() {
      // Trial checks come first, so a trial user gets the trial layout even if another premium
      // flag is also set. The later branches only change the body text and leave layout visibility
      // untouched.
      if (user.isMonthlyTrialSubscribed()) {
         subscriptionTypeTrialHeaderTextView.setText(MyApp.getAppContext().getResources().getString(R.string.subscription_type_monthly));
         subscriptionTypeLinearLayout.setVisibility(View.GONE);
         // The end date comes from AccountManager and is shown as "Ends on <date>".
         subscriptionTypeTrialBodyTextView.setText(String.format("Ends on %s", sessionManager.getSubscriptionEndDate()));
         subscriptionTypeTrialLinearLayout.setVisibility(View.VISIBLE);
      } else if (user.isYearlyTrialSubscribed()) {
         subscriptionTypeTrialHeaderTextView.setText(MyApp.getAppContext().getResources().getString(R.string.subscription_type_annual));
         subscriptionTypeLinearLayout.setVisibility(View.GONE);
         subscriptionTypeTrialBodyTextView.setText(String.format("Ends on %s", sessionManager.getSubscriptionEndDate()));
         subscriptionTypeTrialLinearLayout.setVisibility(View.VISIBLE);
      } else if (user.isLifetimePremium()) {
         subscriptionTypeBodyTextView.setText(MyApp.getAppContext().getResources().getString(R.string.lifetime_premium));
      } else if (user.isYearlySubscribed()) {
         subscriptionTypeBodyTextView.setText(MyApp.getAppContext().getResources().getString(R.string.yearly_premium));
      } else if (user.isMonthlySubscribed()) {
         subscriptionTypeBodyTextView.setText(MyApp.getAppContext().getResources().getString(R.string.monthly_premium));
      } else {
         subscriptionTypeBodyTextView.setText(MyApp.getAppContext().getResources().getString(R.string.premium));
      }

      //Subscription source 4 can't be managed here, so hide the arrow and show the generic premium text
      if (user.userSubscriptionSource == 4) {
         // Runs after the branches above, so for source 4 it overrides whatever body text they
         // set.
         nextImageView.setVisibility(View.GONE);
         subscriptionTypeBodyTextView.setText(MyApp.getAppContext().getResources().getString(R.string.you_are_premium));
      }
   }

   /**
    * OnClick method to respond to user taps and take them to the manage account screen unless
    * the subscription source is 0 or 4
    */
   @OnClick(R.id.settingPremiumConstraintLayout) void manage() {
      // Every source value other than 0 and 4 opens Manage Account, including values not named
      // anywhere here.
      if (user.userSubscriptionSource != 0 && user.userSubscriptionSource != 4) {
         ManageAccountActivity.start(itemView.getContext());
      }
   }
}
