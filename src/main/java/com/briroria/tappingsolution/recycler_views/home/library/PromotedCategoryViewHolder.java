/*
 * Shows one promoted library category as a horizontal list of its sessions. bind stores the view
 * pool it is given, then setupRecyclerView builds a new horizontal layout manager and
 * SessionAdapter on every bind, passing the section's type and position through.
 */
package com.briroria.tappingsolution.recycler_views.home.library;

import ag.SessionAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.categories.CategorySorted;
import com.briroria.tappingsolution.models.section.SectionGeneric;

import java.util.ArrayList;

public class PromotedCategoryViewHolder extends RecyclerView.ViewHolder {
    RecyclerView.RecycledViewPool recycledViewPool;
    @BindView(R.id.sessionsRecyclerView)
    RecyclerView recyclerView;

    public PromotedCategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The section's data must be a CategorySorted; any other type throws ClassCastException at the
     * cast. The pool comes from the caller so that nested lists can share recycled item views.
     */
    public void bind(SectionGeneric sectionGeneric, RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
        CategorySorted categorySorted = (CategorySorted) sectionGeneric.getData();
        bindCategory(sectionGeneric, (CategorySorted) sectionGeneric.getData());
    }

    private void bindCategory(SectionGeneric sectionGeneric, CategorySorted categorySorted) {
        setupRecyclerView(sectionGeneric, categorySorted);
    }

    /**
     * Sets the layout and adapter information for the internal recycler
     */
    private void setupRecyclerView(SectionGeneric sectionGeneric, CategorySorted categorySorted) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Solo sessions come first, then the sorted subcategories, so the adapter sees one mixed
        // list in that order. For example, two solo sessions and one subcategory give positions 0
        // and 1 to the sessions and 2 to the subcategory.
        ArrayList mediaItems = new ArrayList<>();
        mediaItems.addAll(categorySorted.soloSessions);
        mediaItems.addAll(categorySorted.subCategoriesSorted);

        SessionAdapter sessionAdapter = new SessionAdapter<>(itemView.getContext(), mediaItems, sectionGeneric.getType(), sectionGeneric.getPosition());
        recyclerView.setAdapter(sessionAdapter);
    }
}
