/*
 * Fills a library-screen row with chips built from the first category's top-search list, dealing
 * the entries between two horizontal rows, and tints the shortcut title for the current night
 * mode. The constructor binds the view fields through ButterKnife and keeps the activity for color
 * lookups. A per-holder flag makes chip creation run only on the first setCategories call.
 */
package com.briroria.tappingsolution.recycler_views.home.library.chips.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.categories.CategorySorted;
import com.briroria.tappingsolution.models.meditations.search.TopSearch;
import com.briroria.tappingsolution.views.ChipView;

import java.util.ArrayList;

import ji.DisplayUtils;

public class ChipsSectionViewHolder extends RecyclerView.ViewHolder {
    FragmentActivity activity;
    /**
     * Set after the first setCategories. LinearLayout.addView appends, so adding chips again on a
     * rebind would duplicate every chip.
     */
    boolean hasLoadedChips = false;

    @BindView(R.id.topRow)
    LinearLayout topRow;

    @BindView(R.id.bottomRow)
    LinearLayout bottomRow;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;

    @BindView(R.id.shortcutTitle)
    TextView shortcutTitle;

    public ChipsSectionViewHolder(View itemView, FragmentActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    /**
     * The variable named resourceId actually holds a resolved color value, because getColor turns
     * the color resource into an ARGB int.
     */
    private ChipView createChipView() {
        ChipView chipView = new ChipView(MyApp.getAppContext());
        int color        = MyApp.isDarkMode() ? R.color.white : R.color.music_setting;

        int resourceId = MyApp.getAppContext().getResources().getColor(color);
        chipView.setChipTextColor(resourceId);
        return chipView;
    }

    /**
     * Position decides placement: even indexes go to the top row and odd indexes to the bottom
     * row, so indexes 0, 1, 2 and 3 land top, bottom, top, bottom. An entry with a null or empty
     * value is skipped but still uses up its index. If index 2 is skipped, index 3 still goes to
     * the bottom row.
     */
    private void addChips(ArrayList<TopSearch> topSearchList) {
        for (int i = 0; i < topSearchList.size(); i++) {
            if (topSearchList.get(i).value == null || topSearchList.get(i).value.equals("")) {
                continue;
            }
            ChipView chipView = createChipView();

            // Indexes 0 and 1 are the first chip in each row, so they get an 8dp leading inset. If
            // one of them is skipped, the next chip in that row gets only the 4dp trailing gap.
            if (i == 0 || i == 1) {
                chipView.setPadding(DisplayUtils.dpToPx(8), 0, DisplayUtils.dpToPx(4), 0);
            } else {
                chipView.setPadding(0, 0, DisplayUtils.dpToPx(4), 0);
            }
            if (i % 2 == 0){
                topRow.addView(chipView);
            } else {
                bottomRow.addView(chipView);
            }
            chipView.setChipText(topSearchList.get(i).value);
        }
    }

    public void setCategories(ArrayList<CategorySorted> categories) {
        int iconColor, titleColor;
        // Only MODE_NIGHT_NO picks the day colors. Every other default mode, including
        // follow-system, takes the dark branch.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            iconColor = ContextCompat.getColor(activity, R.color.black);
            titleColor = ContextCompat.getColor(activity, R.color.peltedor_title_day_mode);
        } else {
            iconColor = ContextCompat.getColor(activity, R.color.rating_dark_text_blue);
            titleColor = ContextCompat.getColor(activity, R.color.peltedor_title_dark_mode);
        }
        shortcutTitle.setTextColor(iconColor);
        if (!hasLoadedChips) {
            // Only the first category is read, so categories must hold at least one element or
            // get(0) throws.
            ArrayList<TopSearch> topSearchList = categories.get(0).topSearchList;
            addChips(topSearchList);
            hasLoadedChips = true;
        }
    }
}
