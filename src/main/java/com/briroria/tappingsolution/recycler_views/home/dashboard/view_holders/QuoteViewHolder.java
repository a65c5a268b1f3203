/*
 * Shows a quote card in one of two forms. A daily quote credits its speaker and has no header
 * image; a plain quote shows the header image and no author line. Each bind sets both
 * visibilities, so a recycled holder never keeps the other form's layout.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.quotes.DailyQuote;
import com.briroria.tappingsolution.models.quotes.Quote;

public class QuoteViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.authorNameTextView)
    TextView authorNameTextView;
    @BindView(R.id.quoteTextView)
    TextView quoteTextView;
    @BindView(R.id.quoteHeaderImage)
    ImageView quoteHeaderImage;

    public QuoteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDailyQuote(DailyQuote dailyQuote) {
        // The speaker is put into the localized quote_author format string.
        String authorName = String.format(itemView.getContext().getString(R.string.quote_author), dailyQuote.speaker);
        authorNameTextView.setText(authorName);
        authorNameTextView.setVisibility(View.VISIBLE);
        quoteTextView.setText(dailyQuote.quoteText);
        quoteHeaderImage.setVisibility(View.GONE);
    }

    public void bindQuote(Quote quote) {
        authorNameTextView.setVisibility(View.GONE);
        quoteTextView.setText(quote.quoteText);
        quoteHeaderImage.setVisibility(View.VISIBLE);
    }
}
