/*
 * Shows a row of featured sessions as a horizontal, swipeable list with a page indicator. bind
 * stores the sessions and an optional shared view pool, then hands off to updateSessions. Each
 * update builds a fresh adapter. setupAdapter reads the pool that bind stored, so bind should run
 * before updateSessions is called on its own.
 */
package com.briroria.tappingsolution.recycler_views.home.see_all.view_holders;

import ag.SessionAdapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.views.TSRecyclerView;

import ef.ScreenType;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SeeAllFeaturedViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.recyclerViewIndicator)
    ScrollingPagerIndicator recyclerViewIndicator;
    @BindView(R.id.sectionItemRecyclerView)
    TSRecyclerView sectionItemRecyclerView;

    /**
     * Holds the list last passed to bind; updateSessions does not reassign it.
     */
    public ArrayList<Session> sessions;

    /**
     * This is a pool of item views shared with other lists. When it is null, the inner list keeps
     * its own pool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public SeeAllFeaturedViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(ArrayList<Session> sessions, RecyclerView.RecycledViewPool recycledViewPool)
    {
        this.sessions = sessions;
        this.recycledViewPool = recycledViewPool;

        // Item changes never resize the inner list, so RecyclerView can skip re-measuring it.
        sectionItemRecyclerView.setHasFixedSize(true);

        updateSessions(sessions);
    }

    public void updateSessions(ArrayList<Session> sessions)
    {
        setupAdapter(sessions);
    }

    private void setupAdapter(ArrayList<Session> sessions)
    {
        // Each call builds a new FEATURED adapter for the given sessions, which replaces whatever
        // adapter the inner list had.
        SessionAdapter sessionAdapter = new SessionAdapter<>(itemView.getContext(), sessions, ScreenType.FEATURED, 1);

        sectionItemRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        if (recycledViewPool != null)
        {
            sectionItemRecyclerView.setRecycledViewPool(recycledViewPool);
        }
        sectionItemRecyclerView.setAdapter(sessionAdapter);

        // The indicator is attached last so it sees the newly set adapter and its item count.
        recyclerViewIndicator.attachToRecyclerView(sectionItemRecyclerView);
    }

}
