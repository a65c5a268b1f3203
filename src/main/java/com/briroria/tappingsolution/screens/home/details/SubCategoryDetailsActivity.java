/*
 * Shows one subcategory: its image, title, category subtitle, an expandable description and a list
 * of its sessions. Callers start it through the static launch methods, which put the
 * SubCategorySorted under "CATEGORY_DATA" and the position under "ITEM_POSITION". onCreate binds
 * views, reads the subcategory and hands off to setupViews. setupViews styles the screen and
 * creates the adapter before filling it through loadSessions. The read-more control toggles the
 * description between a three-line ellipsized view and full length.
 */
package com.briroria.tappingsolution.screens.home.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.categories.Category;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategoryGeneric;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.squareup.picasso.Picasso;

import adapters.SessionListAdapter;

import java.util.ArrayList;
import java.util.List;

import utils.DisplayUtils;
import utils.TextLayoutUtils;
import colors.ProgressColors;
import types.ItemType;
import decorations.SpacingItemDecoration;

public class SubCategoryDetailsActivity extends AppCompatActivity {
  @BindView(R.id.collapsing_toolbar)
  Toolbar toolbar;

  @BindView(R.id.categoryImageView)
  ImageView categoryImageView;

  @BindView(R.id.itemTitle)
  TextView itemTitle;

  @BindView(R.id.subTitle)
  TextView subTitle;

  @BindView(R.id.gradientView)
  View gradientView;

  @BindView(R.id.subCategorySessionsRecyclerView)
  RecyclerView sessionsRecyclerView;

  @BindView(R.id.chapterDescriptionTextView)
  TextView chapterDescriptionTextView;

  @BindView(R.id.readMoreTextView)
  TextView readMoreTextView;

  @BindView(R.id.constraintSubCategory)
  CoordinatorLayout constraintSubCategory;

  /**
   * False until the first read-more tap, and nothing collapses the description before then, so the
   * first tap always expands it.
   */
  private boolean descriptionExpanded = false;

  public static void launch(Context context, SubCategorySorted subCategory, int itemPosition) {
    Intent intent = new Intent(context, SubCategoryDetailsActivity.class);
    intent.putExtra("CATEGORY_DATA", subCategory);
    intent.putExtra("ITEM_POSITION", itemPosition);
    context.startActivity(intent);
  }

  /**
   * Starts the screen with a shared-element transition; "itemTitle", "itemImage" and
   * "gradientView" must match the transition names on the destination views for the animation to
   * pair them. context is cast to Activity, so any other context throws ClassCastException.
   */
  public static void launchWithTransition(Context context, SubCategorySorted subCategory,
                                          int itemPosition, View itemTitle, View categoryImageView,
                                          View gradientView) {
    Intent intent = new Intent(context, SubCategoryDetailsActivity.class);
    intent.putExtra("CATEGORY_DATA", subCategory);
    intent.putExtra("ITEM_POSITION", itemPosition);

    Pair<View, String> pairTitle = Pair.create(itemTitle, "itemTitle");
    Pair<View, String> pairImage = Pair.create(categoryImageView, "itemImage");
    Pair<View, String> pairGradient = Pair.create(gradientView, "gradientView");

    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
        (Activity) context,
        pairTitle,
        pairImage,
        pairGradient
    );

    context.startActivity(intent, options.toBundle());
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is added only on request, which Android needs when starting from a
   * non-Activity context.
   */
  public static void launchNewTask(Context context, SubCategorySorted subCategory,
                                   int itemPosition, boolean newTask) {
    Intent intent = new Intent(context, SubCategoryDetailsActivity.class);
    if (newTask) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("CATEGORY_DATA", subCategory);
    intent.putExtra("ITEM_POSITION", itemPosition);
    context.startActivity(intent);
  }

  private int itemPosition;
  private SubCategorySorted subCategory;
  private SessionListAdapter adapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sub_category_details);

    // Binding must run before setupViews, which uses every bound view; subCategory is read next
    // because setupViews and loadSessions both rely on it.
    ButterKnife.bind(this);

    subCategory = (SubCategorySorted) getIntent().getExtras().getSerializable("CATEGORY_DATA");
    setupViews();


  }

  /**
   * Wraps each session in a SubCategoryGeneric tagged ItemType.CATEGORY and replaces the adapter's
   * items; an empty allSessions gives an empty list. This must run after setupViews has created
   * the adapter.
   */
  private void loadSessions() {
    List<SubCategoryGeneric> list = new ArrayList<>();

    for (Session session : subCategory.allSessions) {
      SubCategoryGeneric item = new SubCategoryGeneric(ItemType.CATEGORY, session);
      list.add(item);
    }

    adapter.setItems(list);
  }

  private void navigateBack(View view) {
    onBackPressed();
  }

  private void setupViews() {

    // The subcategory's dark styling applies only while the app itself is not in night mode.
    if (subCategory.isDarkMode() && !MyApp.isNightModeActive()) {
      chapterDescriptionTextView.setBackgroundColor(Color.TRANSPARENT);
      int color = getResources().getColor(android.R.color.secondary_text_dark);
      chapterDescriptionTextView.setTextColor(color);
      readMoreTextView.setBackgroundColor(Color.TRANSPARENT);
      constraintSubCategory.setBackgroundResource(R.drawable.gradient_night);
    }
    toolbar.getMenu().clear();
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back,
        null));
    toolbar.setNavigationOnClickListener(backClickListener);

    // Check if we need the read more button on this description
    chapterDescriptionTextView.setText(this.subCategory.getDescription());
    if (this.subCategory.getDescription() != null && !this.subCategory.getDescription().isEmpty()) {

      // Estimates the description's line count at 79% of screen width in 16dp Asap text; on a
      // 1080px-wide screen the measuring width is 853.2px.
      int lineCount = TextLayoutUtils.measureLineCount(
          null,
          this.subCategory.getDescription(),
          (float) (DisplayUtils.getScreenWidth() * 0.79),
          DisplayUtils.dpToPx(16.0F),
          Typeface.createFromAsset(MyApp.getAppContext().getAssets(),
              "fonts/asap_regular.ttf")
      );

      // Read-more appears for three or more measured lines; two lines hide it.
      if (lineCount > 2) {
        readMoreTextView.setVisibility(View.VISIBLE);
      } else {
        readMoreTextView.setVisibility(View.GONE);
      }
    } else {
      readMoreTextView.setVisibility(View.GONE);
    }

    // Update display to have appropriate info
    itemPosition = (Integer) getIntent().getExtras().getSerializable("ITEM_POSITION");
    Picasso.get()
        .load(this.subCategory.getImageUrl())
        .into(this.categoryImageView);
    this.itemTitle.setText(this.subCategory.getTitle());

    // The subtitle and the adapter label fall back in order: the subcategory's category title,
    // then the linked category's title, then an empty string, and both receive the same text.
    if (this.subCategory.getCategoryTitle() != null && !this.subCategory.getCategoryTitle()
        .isEmpty()) {
      this.subTitle.setText(this.subCategory.getCategoryTitle());

      adapter = new SessionListAdapter(this,
          this.subCategory.getCategoryTitle());
    } else if (this.subCategory.category != null && this.subCategory.category.categoryTitle !=
        null) {
      this.subTitle.setText(this.subCategory.category.categoryTitle);
      adapter = new SessionListAdapter(this,
          this.subCategory.category.categoryTitle);
    } else {
      this.subTitle.setText("");
      adapter = new SessionListAdapter(this, "");

    }
    // The tint comes from the position the caller passed, so one subcategory opened from different
    // positions can show different colors; ProgressColors.alpha sets its opacity.
    gradientView.setBackgroundColor(MyApp.getAppContext().getResources().getColor(ProgressColors
        .getColorResource(itemPosition)));
    gradientView.setAlpha(ProgressColors.alpha);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    sessionsRecyclerView.setAdapter(adapter);
    sessionsRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 8, 0, false,
        true, false, false));
    sessionsRecyclerView.setLayoutManager(layoutManager);

    loadSessions();

  }

  @OnClick(R.id.readMoreTextView)
  public void onReadMoreClicked(View view) {
    if (descriptionExpanded) {
      this.collapseDescription();
    } else {
      this.expandDescription();
    }

    descriptionExpanded = !descriptionExpanded;
  }

  /**
   * Limits the description to three lines ending in an ellipsis and relabels the control as
   * read-more.
   */
  public void collapseDescription() {
    this.chapterDescriptionTextView.setMaxLines(3);
    this.chapterDescriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
    this.readMoreTextView.setText(this.getResources().getString(R.string
        .subcategory_desc_read_more));
  }

  /**
   * Removes the line limit and ellipsis and relabels the control as read-less.
   */
  public void expandDescription() {
    this.chapterDescriptionTextView.setMaxLines(Integer.MAX_VALUE);
    this.chapterDescriptionTextView.setEllipsize(null);
    this.readMoreTextView.setText(this.getResources().getString(R.string
        .subcategory_desc_read_less));
  }

  /**
   * Initialized with the instance, before onCreate, so it is ready when setupViews sets it on the
   * toolbar; navigateBack ignores the view it receives.
   */
  private View.OnClickListener backClickListener = view -> navigateBack(view);
}
