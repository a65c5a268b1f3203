/*
 * Shows a meditation's icon and description as a quote card that can expand and collapse. bind
 * sets the icon and may recolor the text. It also measures the description's line count and shows
 * the read-more control past three lines. A tap on that control calls read, which flips the
 * expanded flag and calls expand or collapse to change the line limit and label.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;

import ji.DisplayUtils;
import ji.TextLayoutUtils;

public class SeeAllQuoteViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.categoryImage) ImageView categoryImageView;
    @BindView(R.id.description) TextView descriptionTextView;
    @BindView(R.id.readMoreTextView) TextView readMoreTextView;

    String description;

    /**
     * Tracks the card's state for read. It starts false, so the first tap expands the card.
     */
    boolean expanded = false;

    public SeeAllQuoteViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Meditation meditation)
    {
        // The text is recolored only when the meditation reports dark mode and the app is not in
        // night mode.
        if (meditation.isDarkMode() && !MyApp.isNightModeEnabled())
        {
            descriptionTextView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.sleep_support_dialog_title_color));
        }

        int categoryImageResource = meditation.getIcon();
        // A resource id of zero or less is not a drawable to load, so the default calendar
        // drawable is used instead.
        if (categoryImageResource > 0)
        {
            categoryImageView.setImageResource(categoryImageResource);
        }
        else categoryImageView.setImageResource(R.drawable.ic_calendar_studio);

        description = meditation.getDescription();

        // Line count the description needs at 86% of the screen width in the italic font
        int lines = TextLayoutUtils.getLineCount(null, description,
                (float) (DisplayUtils.getScreenWidth() * 0.86),
                DisplayUtils.convertToPixels(14.0F),
                Typeface.createFromAsset(MyApp.getInstance().getAssets(), "fonts/asap_italic.ttf"));

        // For example, a description measured at 5 lines shows the control and ellipsizes at the
        // end. At 3 lines or fewer, neither view is touched.
        if(lines > 3)
        {
            readMoreTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        descriptionTextView.setText(description);
    }

    public void collapse()
    {
        // Three matches the line threshold that bind uses to decide whether the control is shown.
        descriptionTextView.setMaxLines(3);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);

        readMoreTextView.setText("read more");
    }

    public void expand()
    {
        // Integer.MAX_VALUE lifts the line limit, and clearing the ellipsize lets the full text
        // show.
        descriptionTextView.setMaxLines(Integer.MAX_VALUE);
        descriptionTextView.setEllipsize(null);

        readMoreTextView.setText("read less");
    }

    @OnClick(R.id.readMoreTextView)
    public void read()
    {
        if(!expanded)
        {
            expanded = true;

            expand();
        }
        else
        {
            expanded = false;

            collapse();
        }
    }

}
