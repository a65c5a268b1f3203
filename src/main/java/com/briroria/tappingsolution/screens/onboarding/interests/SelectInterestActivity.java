/*
 * Shows a selectable list of categories and saves the user's picks through
 * SelectInterestPresenter, acting as the view that the presenter drives. A static flag, set by the
 * start methods before onCreate runs, decides whether the screen is in onboarding mode. In that
 * mode the header shows, the toolbar hides and back presses are ignored. onCreate binds the views,
 * attaches the presenter, sets up the adapter and only then asks for categories. The presenter
 * answers through showCategories, setLoading, setDoneButtonEnabled, and navigateToWelcome or
 * close.
 */
package com.briroria.tappingsolution.screens.onboarding.interests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.common.util.ToastUtils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.categories.Category;
import com.briroria.tappingsolution.recycler_views.categories.CategoryAdapter;
import com.briroria.tappingsolution.screens.onboarding.login.LoginActivity;
import com.briroria.tappingsolution.screens.onboarding.signup.SignUpActivity;
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity;
import com.briroria.tappingsolution.views.SpacingItemDecoration;

import java.util.List;

public class SelectInterestActivity extends androidx.appcompat.app.AppCompatActivity implements SelectInterestPresenter.SelectInterestView {
    /**
     * This field is static, so every instance shares it and it survives between launches;
     * whichever start method ran last decides the mode for the next onCreate and for later back
     * presses.
     */
    private static boolean fromOnboarding;
    private SelectInterestPresenter presenter;
    private CategoryAdapter adapter;

    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.doneButton)
    Button doneButton;

    @BindView(R.id.categoriesRecyclerView)
    RecyclerView categoriesRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Must run after the presenter exists, since it hands the adapter's category list to the
     * presenter. It must also run before loadCategories, so that showCategories finds an adapter
     * in place.
     */
    private void setupViews() {
        // make sure we have adapter instance
        adapter = new CategoryAdapter();
        // Onboarding mode shows the header in place of the toolbar; otherwise the header is GONE
        // and takes no space.
        headerView.setVisibility(fromOnboarding ? View.VISIBLE : View.GONE);
        if (fromOnboarding) {
            // make sure toolbar is hidden
            toolbar.setVisibility(View.GONE);
        } else {
            // set up toolbar here.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().s(true);
            getSupportActionBar().t(true);
        }
        presenter.setCategories(adapter.getCategories());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        categoriesRecyclerView.setAdapter(adapter);
        categoriesRecyclerView.setLayoutManager(manager);
        // set up item decor
        categoriesRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 0,
                8, 0, false, false, false, true));
    }
    /**
     * Turns onboarding mode on only when the caller is the sign-up or login screen; any other
     * caller gets the toolbar mode. CLEAR_TOP with SINGLE_TOP reuses an instance already in the
     * task instead of stacking a second one.
     */
    public static void start(Context context) {
        fromOnboarding = context instanceof SignUpActivity || context instanceof LoginActivity;
        Intent intent = new Intent(context, SelectInterestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * Starts this screen in onboarding mode, whatever the calling context is.
     * @param context: the Activity Context that is launching the class
     */
    public static void startFromOnboarding(Context context){
        fromOnboarding = true;
        Intent intent = new Intent(context, SelectInterestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    public void navigateToWelcome() {
        WelcomeActivity.start(this);
        finish();
    }
    @Override
    public void showCategories(List<Category> categories) {
        // send categories to adapter.
        adapter.setCategories(categories);
    }
    @Override
    public void close() {
        finish();
    }
    @Override
    public void showToast(String message) {
        ToastUtils.show(getApplicationContext(), message, 1);
    }
    @Override
    public void setLoading(boolean on) {
        if (on) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // hide view
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Both the system back key and the toolbar up button arrive here; in onboarding mode both are
     * ignored, so neither leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // only call if not from onboarding
        if (!fromOnboarding)
            super.onBackPressed();
    }
    /**
     * Order matters here. Binding must come before setupViews, which touches the bound views, and
     * the presenter must be created and attached before setupViews and loadCategories call into
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        ButterKnife.bind(this);
        // initialize presenter
        presenter = new SelectInterestPresenter(fromOnboarding);
        presenter.attachView(this);
        setupViews();
        presenter.loadCategories();
    }
    @Override
    protected void onDestroy() {
        presenter.detachView();
        presenter = null;
        super.onDestroy();
    }
    /**
     * The click wiring for this method is set up by SelectInterestActivity_ViewBinding through
     * ButterKnife.bind.
     */
    @OnClick(R.id.doneButton)
    void onDoneClicked() {
        // pass the selected ids and titles from the adapter to the presenter
        presenter.saveInterests(this, adapter.getSelectedIds(), adapter.getSelectedTitles());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // make sure back press behaves well.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Called through the view interface, so the button's enabled state is set from outside this
     * class rather than from the selection here.
     */
    @Override
    public void setDoneButtonEnabled(Boolean enabled) {
        doneButton.setEnabled(enabled);
    }
}
