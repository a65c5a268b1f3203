/*
 * Holds a library section header row: ButterKnife binds its title text view when the holder is
 * built, and setSectionTitle writes the given string into that view.
 */
package com.briroria.tappingsolution.recycler_views.home.library;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;

public class LibrarySectionHeader extends RecyclerView.ViewHolder {
    @BindView(R.id.headerTitleTextView)
    TextView sectionHeaderTitle;

    public LibrarySectionHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setSectionTitle(String title) {
        sectionHeaderTitle.setText(title);
    }
}
