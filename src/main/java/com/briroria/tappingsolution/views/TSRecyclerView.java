/*
 * RecyclerView that keeps one EmptyViewObserver attached to whichever adapter is current and holds
 * an optional empty view. setAdapter moves the observer from the old adapter to the new one and
 * then refreshes it.
 */
package com.briroria.tappingsolution.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recycler.EmptyViewObserver;

/**
 * A RecyclerView with an optional empty view; an observer is registered on every adapter that is set.
 */
public class TSRecyclerView extends RecyclerView {

    public View emptyView;
    public final EmptyViewObserver adapterObserver = new EmptyViewObserver(this, 2);

    public TSRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering first keeps the observer on at most one adapter, so changes in a discarded
        // adapter no longer reach it.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        super.setAdapter(adapter);
        EmptyViewObserver adapterObserver = this.adapterObserver;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        // The refresh runs even when the new adapter is null.
        adapterObserver.refresh();
    }

    public void setEmptyView(View view) {
        // Only stores the view. Nothing is refreshed at this point.
        this.emptyView = view;
    }
}
