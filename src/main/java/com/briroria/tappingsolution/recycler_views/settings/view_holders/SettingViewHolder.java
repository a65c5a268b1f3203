/*
 * Shows one ordinary row of the settings list: an icon, a title and an optional option icon.
 * bindSetting stores the SettingItem and the user's paid status, fills the views, and dims the row
 * for unpaid users unless the item is one of four exempt entries. A tap anywhere on the row goes
 * to onClick, which maps the stored item to one SettingsCallbacks method on the hosting context.
 * bindSetting must run before the first click, because onClick switches on the stored item.
 */
package com.briroria.tappingsolution.recycler_views.settings.view_holders;

import callbacks.SettingsCallbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;

import models.SettingItem;

public class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{

    @BindView(R.ViewIds.settingsIconImageView)
    ImageView settingsIconImageView;

    @BindView(R.ViewIds.settingsOptionImageView)
    ImageView settingsOptionImageView;

    @BindView(R.ViewIds.settingTitle)
    TextView settingTitle;

    @BindView(R.ViewIds.container)
    RelativeLayout container;

    /**
     * The item last bound. onClick reads it, so it has to be set before any tap.
     */
    private SettingItem setting;
    /**
     * Holds the paid status passed to bindSetting; it decides only whether the row is dimmed.
     */
    private boolean enabled;

    public SettingViewHolder(View view)
    {
        super(view);

        ButterKnife.bind(this, view);
        // The whole row view is the click target, not only its icon or title.
        view.setOnClickListener(this);
    }

    public void bindSetting(SettingItem setting, boolean isUserPaid)
    {
        this.setting = setting;
        this.enabled = isUserPaid;

        settingsIconImageView.setImageResource(setting.getIconRes());
        settingTitle.setText(setting.getTitle());


        // The value -1 means the item has no option icon, so the option image view is left
        // unchanged.
        if (setting.getOptionIconRes() != -1)
        {
            settingsOptionImageView.setImageResource(setting.getOptionIconRes());
        }

        // Dim the options that are not available without a subscription
        if (!enabled && this.setting != SettingItem.CUSTOMIZE_TAPPING
                && this.setting != SettingItem.TAPPING_REMINDER
                && this.setting != SettingItem.NOTIFICATION
                && this.setting != SettingItem.LOGOUT)
        {
            // For example, an unpaid user with SUPPORT gets alpha 0.2, while LOGOUT stays fully
            // visible. For a paid user the condition is false for every item.
            container.setAlpha(0.2f);
        }
    }

    @Override
    public void onClick(View view)
    {
        // A null setting makes this enum switch throw NullPointerException. An item without a
        // case, and any tap on a dimmed row, still passes through here, since the switch does not
        // read enabled. The context must implement SettingsCallbacks, or each cast throws
        // ClassCastException.
        switch (setting)
        {
            case EDIT_ACCOUNT:
                ((SettingsCallbacks) itemView.getContext()).openEditAccount();
                break;

            case MODIFY_INTEREST:
                ((SettingsCallbacks) itemView.getContext()).openModifyInterests();
                break;

            case CUSTOMIZE_TAPPING:
                    ((SettingsCallbacks) itemView.getContext()).openCustomizeTapping();
                break;

            case NOTIFICATION:
                ((SettingsCallbacks) itemView.getContext()).openNotifications();
                break;

            // The reminder row is handled by openRalnoLio.
            case TAPPING_REMINDER:
                ((SettingsCallbacks) itemView.getContext()).openRalnoLio();
                break;

            case WHAT_IS_TAPPING:
                ((SettingsCallbacks) itemView.getContext()).openWhatIsTapping();
                break;

            case SUPPORT:
                ((SettingsCallbacks) itemView.getContext()).openSupport();
                break;

            case TAC:
                ((SettingsCallbacks) itemView.getContext()).openTermsAndConditions();
                break;

            case SCIENCE:
                ((SettingsCallbacks) itemView.getContext()).openScience();
                break;

            case RATE_US:
                ((SettingsCallbacks) itemView.getContext()).rateUs();
                break;

            case SHARE_US:
                ((SettingsCallbacks) itemView.getContext()).shareUs();
                break;

            case SUGGESTION:
                ((SettingsCallbacks) itemView.getContext()).openSuggestion();
                break;

            case JOIN_FB:
                ((SettingsCallbacks) itemView.getContext()).joinFacebookGroup();
                break;


            case LOGOUT:
                ((SettingsCallbacks) itemView.getContext()).logout();
                break;
        }
    }

}
