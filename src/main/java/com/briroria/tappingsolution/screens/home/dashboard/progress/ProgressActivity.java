/*
 * Shows the user's session history as a list that loads one page at a time as it is scrolled.
 * WelcomeVideoCallbacks fetches the pages and reports back through onHistoryLoaded and
 * showProgress. Page 0 is requested in onCreate, and the scroll listener asks for the next page
 * whenever the list reaches its bottom. isLoading allows only one request at a time, and
 * isLastPage stops further requests after a null or empty page. The loader is attached in onCreate
 * and is detached and dropped in onDestroy.
 */
package com.briroria.tappingsolution.screens.home.dashboard.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.progress.Progress;

import java.util.List;

import navigation.NavigationState;

import adapters.ProgressAdapter;

import preferences.AppPreferences;

public class ProgressActivity extends AppCompatActivity implements WelcomeVideoCallbacks.WelcomeVideoListener
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.settingsButton)
    ImageButton settingsButton;

    @BindView(R.id.searchButton)
    ImageButton searchButton;

    @BindView(R.id.backButton)
    ImageButton backButton;

    @BindView(R.id.progressRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sessionsProgressProgressBar)
    ProgressBar progressBar;


    private ProgressAdapter adapter;
    private WelcomeVideoCallbacks historyLoader;

    /**
     * Next page to request after the initial page 0; it is post-incremented on each scroll load,
     * so requests go 1, 2, 3 and so on.
     */
    private int pageNumber = 1;

    /**
     * True while a page request is outstanding.
     */
    private boolean isLoading;

    /**
     * Set once a page comes back empty, so no further pages are requested.
     */
    private boolean isLastPage;

    public static void start(Context context)
    {
        Intent starter = new Intent(context, ProgressActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance and removes the activities above it,
        // instead of stacking a second copy.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    public static void startWithNewTask(Context context, boolean newTask)
    {
        Intent starter = new Intent(context, ProgressActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (newTask)
        {
            // Needed when the caller is not an activity, because Android requires NEW_TASK to
            // start an activity from outside one.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        ButterKnife.bind(this);

        historyLoader = new WelcomeVideoCallbacks();
        historyLoader.attachView(this);
        // Set before the first request, so a scroll event during the initial load cannot fire a
        // duplicate request.
        isLoading = true;
        historyLoader.loadHistory(this, 0);

        setUpList();

        // screenSource is cleared after logging, so the next logged screen view does not inherit
        // this screen's source.
        AppPreferences.getInstance().logScreenView("My Progress See All Screen", NavigationState.getInstance().screenSource);
        NavigationState.getInstance().screenSource = "";

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches before dropping the reference, so the loader no longer holds this activity.
        historyLoader.detachView();
        historyLoader = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpList()
    {
        tvTitle.setText("History");
        settingsButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        adapter = new ProgressAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isLastPage)
                {
                    // canScrollVertically(1) turns false once the list cannot move further down;
                    // raising the flag before the request makes later scroll events skip it.
                    isLoading = true;
                    historyLoader.loadHistory(ProgressActivity.this, pageNumber++);
                }
            }
        });
    }

    @Override
    public void onHistoryLoaded(List<Progress> list)
    {
        isLoading = false;
        // A null or empty page marks the end and stops further requests, but the list is still
        // passed to the adapter.
        if (list == null || list.isEmpty())
        {
            isLastPage = true;
        }
        adapter.addItems(list);
    }

    @Override
    public void showProgress(boolean showProgress)
    {
        if (showProgress)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding the spinner also clears isLoading, so scrolling can request again even if
            // onHistoryLoaded was never called.
            isLoading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.backButton)
    public void clickBack()
    {
        super.onBackPressed();
    }
}
