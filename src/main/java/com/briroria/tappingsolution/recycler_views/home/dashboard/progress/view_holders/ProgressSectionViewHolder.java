/*
 * Binds one section of the progress timeline: a header with title, session count, expand arrow and
 * check icon, plus a horizontal list of that section's sessions. bind builds a new SessionAdapter
 * from progress.sessionData on each call and shows or hides the list by progress.isExpanded(). The
 * isFirst and isLast flags decide which connector lines appear, and progress.isExpandable picks
 * the line colours and check icon.
 */
package com.briroria.tappingsolution.recycler_views.home.dashboard.progress.view_holders;

import ag.SessionAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.progress.Progress;
import com.briroria.tappingsolution.models.meditations.session.Session;

import ef.ScreenType;

import ji.StringUtils;

public class ProgressSectionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.ViewIds.checkboxImageView)
    ImageView checkboxImageView;
    @BindView(R.ViewIds.bottomProgressLineView)
    View bottomProgressLineView;
    @BindView(R.ViewIds.topProgressLineView)
    View topProgressLineView;
    @BindView(R.ViewIds.titleTextView)
    TextView titleTextView;
    @BindView(R.ViewIds.totalSessionCountTextView)
    TextView totalSessionCountTextView;
    @BindView(R.ViewIds.collapseImageView)
    ImageView collapseImageView;
    @BindView(R.ViewIds.progressItemRecyclerView)
    RecyclerView progressItemRecyclerView;
    @BindView(R.ViewIds.headerView)
    View headerView;

    /**
     * Replaced on every bind, so the inner list never keeps sessions from a previous section.
     */
    private SessionAdapter<Session> sessionAdapter;

    public ProgressSectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Progress progress, final int position, boolean isFirst, boolean isLast) {
        titleTextView.setText(StringUtils.formatTitle(progress.title));
        // The section's position is passed through to the adapter along with ScreenType.PROGRESS.
        sessionAdapter = new SessionAdapter<>(itemView.getContext(), progress.sessionData, ScreenType.PROGRESS, position);
        progressItemRecyclerView.setHasFixedSize(true);
        progressItemRecyclerView.setLayoutManager(
                new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        progressItemRecyclerView.setAdapter(sessionAdapter);
        // The expanded state drives three views together: list visibility, the header background
        // (rounded top only when open, fully rounded when closed) and the arrow icon.
        progressItemRecyclerView.setVisibility(progress.isExpanded() ? View.VISIBLE : View.GONE);
        headerView.setBackground(progress.isExpanded() ? itemView.getContext().getDrawable(R.drawable.bg_progress_section_rounded_top) : itemView.getContext().getDrawable(R.drawable.bg_progress_section_rounded));
        // The first item hides its bottom line with GONE, and the last hides its top line with
        // INVISIBLE, which keeps its space; a single-item list hides both.
        bottomProgressLineView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        topProgressLineView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        collapseImageView.setImageResource(progress.isExpanded() ? R.drawable.ic_up_grey_24dp : R.drawable.ic_down_grey_24dp);
        // The count is put into the session_count_text format string with String.format.
        totalSessionCountTextView.setText(String.format(itemView.getContext().getString(R.string.session_count_text), progress.getCount()));
        // isExpandable true gives colorSecondary lines and the green check, false gives silver
        // lines and the empty icon; both lines follow the same rule, written with opposite
        // conditions.
        bottomProgressLineView.setBackgroundColor(itemView.getResources().getColor(progress.isExpandable ? R.color.colorSecondary : R.color.silver));
        topProgressLineView.setBackgroundColor(itemView.getResources().getColor(!progress.isExpandable ? R.color.silver : R.color.colorSecondary));
        checkboxImageView.setImageResource(progress.isExpandable ? R.drawable.ic_check_circle_green_24dp : R.drawable.ic_empty_progress);
    }
}
