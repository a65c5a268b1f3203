/*
 * Implements a two-argument composable callback whose behaviour depends on the kind set by each
 * constructor. Kind 0 reads status, loading, content, shortcut and tab state holders. It then
 * draws a loading indicator, an error view, nothing, or a scrolling library page. That page holds
 * a shortcuts row, Popular and Recommended rows, a block for non-subscribers, a category grid and
 * a foundation list. Kind 1 holds the email setup state, messages and callbacks, and hands them
 * all to another composable in one call. Both kinds share the same untyped fields, so invoke must
 * cast each field back to the type its constructor stored.
 */
package com.briroria.tappingsolution.screens.home.library;

import android.content.Context;

/* held out until X2 (r0_2 stays out by rule 1, a merged class: StoryEventAnalytics serves its kind 9)
import androidx.compose.foundation.r0_2;
*/
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.work.y_2;

import app.auth.EmailSetupMessage;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.tapping.LibraryContent;
import com.briroria.tappingsolution.models.tapping.TappingMedia;
import com.briroria.tappingsolution.network.utils.Status;
import com.briroria.tappingsolution.screens.composables.AppComposables;
import com.briroria.tappingsolution.screens.settings.editprofile.emailsetup.EmailSetupState;

import d0.u1_2;
import d0.v_2;


import com.briroria.tappingsolution.screens.home.challenges.ChallengeLambda;
/* held out until X2 (DispatchLambda stays out by rule 5, a merged class: ShortcutSearchAction serves its kind 3)
import com.briroria.tappingsolution.screens.home.dashboard.dailyinspiration.detail.DispatchLambda;
*/
import handlers.UserActionHandler;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.theme.AppTheme;

public final class LibraryContentComposable implements Function2 {
    /**
     * Chooses the branch in invoke. The library-page constructor stores 0 and the email-setup
     * constructor stores 1, and every value other than 0 takes the default branch.
     */
    public final int kind;
    /**
     * The seven Object fields mean different things per kind. For kind 0 they hold what their
     * names say. For kind 1, statusState, loadingState, contentState, listState and tabState hold
     * the email setup state, the state callback, the message, the message callback and the
     * secondary message, while viewModel holds onSubmit and context holds onBack.
     */
    public final Object statusState;
    public final Object loadingState;
    public final Object viewModel;
    public final Object context;
    public final Object contentState;
    public final Object listState;
    public final Object tabState;

    /**
     * Builds kind 1, spreading the email setup arguments over the shared fields in the same
     * mapping that the default branch of invoke reads back.
     */
    public LibraryContentComposable(EmailSetupState emailSetupState, Function1 onStateChange, EmailSetupMessage message, Function1 onMessageChange, EmailSetupMessage secondaryMessage, Function0 onSubmit, Function0 onBack, int i) {
        this.kind = 1;
        this.statusState = emailSetupState;
        this.loadingState = onStateChange;
        this.contentState = message;
        this.listState = onMessageChange;
        this.tabState = secondaryMessage;
        this.viewModel = onSubmit;
        this.context = onBack;
    }

    /**
     * Builds kind 0. Every holder here is read through getValue during invoke, so each run sees
     * the holders' values at that moment rather than values captured at construction.
     */
    public LibraryContentComposable(androidx.compose.runtime.MutableState statusState, androidx.compose.runtime.MutableState loadingState, LibraryViewModel libraryViewModel, Context context, androidx.compose.runtime.MutableState contentState, androidx.compose.runtime.MutableState listState, androidx.compose.runtime.MutableState tabState) {
        this.kind = 0;
        this.statusState = statusState;
        this.loadingState = loadingState;
        this.viewModel = libraryViewModel;
        this.context = context;
        this.contentState = contentState;
        this.listState = listState;
        this.tabState = tabState;
    }

    /**
     * Casts the composer and change flags, runs the branch chosen by kind, and returns
     * Unit.INSTANCE. A field holding a type other than the one its branch casts to raises
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                // statusState is cast as androidx.compose.runtime.MutableState while the other holders are cast as androidx.compose.runtime.State. Only
                // getValue is used on each of them.
                androidx.compose.runtime.State status = (androidx.compose.runtime.MutableState) this.statusState;
                androidx.compose.runtime.State loading = (androidx.compose.runtime.State) this.loadingState;
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.viewModel;
                Context context = (Context) this.context;
                androidx.compose.runtime.State content = (androidx.compose.runtime.State) this.contentState;
                androidx.compose.runtime.State shortcuts = (androidx.compose.runtime.State) this.listState;
                androidx.compose.runtime.State tabs = (androidx.compose.runtime.State) this.tabState;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                // Bits 0 and 1 of the flags decide whether to run. For flags 2 the low bits equal
                // 2, changed is false and shouldExecute may let the group be skipped, while flags
                // 0, 1 or 3 make changed true. flag keeps bit 0 on its own.
                boolean changed = (flags & 3) != 2;
                int flag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Object applier = composerImpl.getApplier();
                if (composerImpl.shouldExecute(changed, flag)) {
                    // Branch order decides what is shown. LOADING without the loading flag shows
                    // the indicator, and ERROR shows the error view. Any other non-SUCCESS status
                    // without the flag draws nothing. Everything else falls through to the
                    // content, including LOADING with the flag set. Each branch pairs
                    // startReplaceGroup under its own key with endReplaceGroup.
                    if ((Status) status.getValue() == Status.LOADING && !(Boolean) loading.getValue()) {
                        // Giving each branch a different key makes the composer treat a switch
                        // between, for example, LOADING and ERROR as replacing the group's content
                        // rather than updating it in place.
                        composerImpl.startReplaceGroup(708813131);
                        AppComposables.LoadingIndicator(null, 0.0F, 0L, false, 0L, composer, 0, 63);
                        composerImpl.endReplaceGroup();
                    } else if ((Status) status.getValue() == Status.ERROR) {
                        composerImpl.startReplaceGroup(708915245);
                        AppComposables.ErrorView(null, null, null, null, composer, 0, 15);
                        composerImpl.endReplaceGroup();
                    } else if ((Status) status.getValue() != Status.SUCCESS && !(Boolean) loading.getValue()) {
                        // Nothing is drawn for this case, but the startReplaceGroup and
                        // endReplaceGroup pair is kept as in the other branches.
                        composerImpl.startReplaceGroup(719766671);
                        composerImpl.endReplaceGroup();
                    } else {
                        // Traced through the tests above, this branch runs for SUCCESS whatever
                        // the loading flag, and for LOADING or any other non-ERROR status once the
                        // flag is true.
                        composerImpl.startReplaceGroup(709371100);
                        Modifier modifierCompanion = androidx.compose.ui.l_2.a;
                        // Scrollable outer column holding all library sections.
                        Modifier scrollModifier = androidx.compose.foundation.i_2.n(u1_2.c(modifierCompanion, 1.0F),
                                androidx.compose.foundation.i_2.m(composer), true, true);
                        androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = d0.i_2.c;
                        androidx.compose.ui.Alignment.Horizontal startAlignment = androidx.compose.ui.b_2.m;
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = v_2.a(verticalArrangement, startAlignment, composer, 0);
                        // Long.hashCode folds the 64-bit composite key into an int by XORing its
                        // upper and lower halves. For example, 0x100000002 gives 1 XOR
                        // 0x100000002, truncated to 3.
                        int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materialized = androidx.compose.ui.a_2.c(composer, scrollModifier);
                        androidx.compose.ui.node.g_2.L.getClass();
                        Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                        // The outer node opened here stays open through every section below, so
                        // everything emitted before its endNode becomes its child.
                        composerImpl.startReusableNode();
                        // While inserting, a node is created from nodeFactory, otherwise useNode runs.
                        // Either way the setters below then run in a fixed order: policy, local
                        // map, key hash, init, then modifier.
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // setPolicy, setLocalMap, setKeyHash, initNode and setModifier are read
                        // once here and reused for the inner column, which repeats the same five
                        // steps in the same order.
                        Function2 setPolicy = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.g_2.M(composer, columnPolicy, setPolicy);
                        Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
                        Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.g_2.M(composer, keyHash, setKeyHash);
                        Function1 initNode = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.g_2.I(composer, initNode);
                        Function2 setModifier = androidx.compose.ui.node.f_2.c;
                        androidx.compose.runtime.g_2.M(composer, materialized, setModifier);
                        // Every remembered callback below follows the same rule. It is rebuilt and
                        // stored through updateRememberedValue only when one of its inputs reports a
                        // change or rememberedValue returns the empty marker. Otherwise the stored
                        // instance is passed again. Keep each rememberedValue call directly before
                        // its updateRememberedValue.
                        Object empty = androidx.compose.runtime.i_2.a;
                        // changedInstance compares the view model by identity, so only a different
                        // view model object invalidates the callbacks keyed on it.
                        boolean viewModelChanged = composerImpl.changedInstance(libraryViewModel);
                        Object userIdAction = composerImpl.rememberedValue();
                        if (viewModelChanged || userIdAction == empty) {
                            userIdAction = new LibraryViewModelAction(libraryViewModel, 2);
                            composerImpl.updateRememberedValue(userIdAction);
                        }
                        // The provider, the story handler and the consumer are all keyed only on
                        // libraryViewModel. A new Context therefore leaves all three untouched,
                        // while a new view model rebuilds all three.
                        Function0 userIdProvider = (Function0) userIdAction;
                        boolean viewModelChanged2 = composerImpl.changedInstance(libraryViewModel);
                        Object storyHandler = composerImpl.rememberedValue();
                        if (viewModelChanged2 || storyHandler == empty) {
                            storyHandler = new StoryEventAnalytics(libraryViewModel);
                            composerImpl.updateRememberedValue(storyHandler);
                        }
                        UserActionHandler userActionHandler = (UserActionHandler) storyHandler;
                        boolean viewModelChanged3 = composerImpl.changedInstance(libraryViewModel);
                        Object loadFailedAction = composerImpl.rememberedValue();
                        if (viewModelChanged3 || loadFailedAction == empty) {
                            loadFailedAction = new LibraryViewModelConsumer(libraryViewModel, 0);
                            composerImpl.updateRememberedValue(loadFailedAction);
                        }
                        // Receives the provider, the story event handler and the consumer built
                        // above, in that order, before the inner column is opened.
                        com.bumptech.glide.f_2.b(null, userIdProvider, userActionHandler, (Function1) loadFailedAction, composer, 0);
                        // Inner column with the section rows.
                        Modifier fullWidth = u1_2.d(modifierCompanion, 1.0F);
                        androidx.compose.ui.layout.MeasurePolicy innerPolicy = v_2.a(verticalArrangement, androidx.compose.ui.b_2.n, composer, 48);
                        int innerKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                        androidx.compose.runtime.CompositionLocalMap innerLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier innerMaterialized = androidx.compose.ui.a_2.c(composer, fullWidth);
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        androidx.compose.runtime.g_2.M(composer, innerPolicy, setPolicy);
                        androidx.compose.runtime.g_2.M(composer, innerLocalMap, setLocalMap);
                        androidx.compose.runtime.g_2.M(composer, innerKeyHash, setKeyHash);
                        androidx.compose.runtime.g_2.I(composer, initNode);
                        androidx.compose.runtime.g_2.M(composer, innerMaterialized, setModifier);
                        // Unlike the Popular and Recommended headers, this one gets false and a
                        // null callback where those pass true and their see-all action, and its
                        // flags argument is 0 rather than 1572864.
                        AppComposables.SectionHeader(y_2.z(composer, R.string.shortcuts), null, R.drawable.ic_search, 0L,
                                null, 0L, false, 0, null, composer, 0, 506);
                        List list = (List) shortcuts.getValue();
                        // The non-short-circuit | makes both changedInstance calls run on every
                        // pass. The composer records each checked value in call order, so skipping
                        // one would misalign later checks.
                        boolean shortcutsChanged = composerImpl.changedInstance(libraryViewModel) | composerImpl.changedInstance(context);
                        Object shortcutAction = composerImpl.rememberedValue();
                        if (shortcutsChanged || shortcutAction == empty) {
                            shortcutAction = new ShortcutSearchAction(libraryViewModel, context);
                            composerImpl.updateRememberedValue(shortcutAction);
                        }
                        AppComposables.ShortcutsRow(list, (Function1) shortcutAction, composer, 0);
                        String popularTitle = y_2.z(composer, R.string.popular);
                        Integer popularIcon = R.drawable.ic_popular;
                        boolean contextChanged = composerImpl.changedInstance(context);
                        Object popularSeeAll = composerImpl.rememberedValue();
                        if (contextChanged || popularSeeAll == empty) {
                            // Keyed only on context because the list type is a fixed constant.
                            // Recommended below repeats the pattern with RECOMMENDED.
                            popularSeeAll = new SeeAllListAction(context, com.briroria.tappingsolution.enums.details.DetailsListEnum.POPULAR);
                            composerImpl.updateRememberedValue(popularSeeAll);
                        }
                        AppComposables.SectionHeader(popularTitle, null, popularIcon, 0L, null, 0L, true, 0,
                                (Function0) popularSeeAll, composer, 1572864, 186);
                        androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
                        Modifier popularRowModifier = columnScope.align(modifierCompanion, startAlignment);
                        float itemSpacing = AppTheme.itemSpacing;
                        androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical popularArrangement = d0.i_2.g(itemSpacing);
                        float horizontalPadding = AppTheme.horizontalPadding;
                        androidx.compose.foundation.layout.PaddingValues popularPadding = d0.c_2.d(horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10);
                        // changed(content) compares the holder object, not the value inside it. A
                        // new value in the same holder therefore keeps the existing callback,
                        // which still refers to that holder, while a new holder, view model or
                        // Context rebuilds it.
                        boolean popularChanged = composerImpl.changed(content) | composerImpl.changedInstance(libraryViewModel) | composerImpl.changedInstance(context);
                        Object popularItems = composerImpl.rememberedValue();
                        if (popularChanged || popularItems == empty) {
                            // Popular builds LibraryRowItems with selector 1 and Recommended with
                            // selector 0, both over the same content holder.
                            popularItems = new LibraryRowItems(content, libraryViewModel, context, 1);
                            composerImpl.updateRememberedValue(popularItems);
                        }
                        androidx.compose.foundation.lazy.o_2.c(popularRowModifier, null, popularPadding, popularArrangement,
                                null, null, false, null, (Function1) popularItems, composer, 24960, 490);
                        String recommendedTitle = y_2.z(composer, R.string.recommended_for_you);
                        Integer recommendedIcon = R.drawable.ic_recommended;
                        boolean contextChanged2 = composerImpl.changedInstance(context);
                        Object recommendedSeeAll = composerImpl.rememberedValue();
                        if (contextChanged2 || recommendedSeeAll == empty) {
                            recommendedSeeAll = new SeeAllListAction(context, com.briroria.tappingsolution.enums.details.DetailsListEnum.RECOMMENDED);
                            composerImpl.updateRememberedValue(recommendedSeeAll);
                        }
                        AppComposables.SectionHeader(recommendedTitle, null, recommendedIcon, 0L, null, 0L, true, 0,
                                (Function0) recommendedSeeAll, composer, 1572864, 186);
                        // Recommended rebuilds the same modifier, spacing and padding as Popular,
                        // so both rows receive identical layout arguments.
                        Modifier recommendedRowModifier = columnScope.align(modifierCompanion, startAlignment);
                        androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical recommendedArrangement = d0.i_2.g(itemSpacing);
                        androidx.compose.foundation.layout.PaddingValues recommendedPadding = d0.c_2.d(horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10);
                        boolean recommendedChanged = composerImpl.changed(content) | composerImpl.changedInstance(libraryViewModel) | composerImpl.changedInstance(context);
                        Object recommendedItems = composerImpl.rememberedValue();
                        if (recommendedChanged || recommendedItems == empty) {
                            recommendedItems = new LibraryRowItems(content, libraryViewModel, context, 0);
                            composerImpl.updateRememberedValue(recommendedItems);
                        }
                        androidx.compose.foundation.lazy.o_2.c(recommendedRowModifier, null, recommendedPadding,
                                recommendedArrangement, null, null, false, null, (Function1) recommendedItems, composer, 24960, 490);
                        // The block is visible only while isSubscribed() returns false. That value
                        // is read directly on each run of this branch, not remembered, and the
                        // block's body is a ChallengeLambda over the tabs holder with selector 2.
                        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(columnScope, !libraryViewModel.userManager.isSubscribed(), null, null,
                                null, null, (kotlin.jvm.functions.Function3) c1.g_2.d(-1384464508, new ChallengeLambda(tabs, 2), composer), composer,
                                1572870, 30);
                        AppComposables.SectionHeader(y_2.z(composer, R.string.tapping_by_category), null, null, 0L,
                                null, 0L, false, 0, null, composer, 0, 510);
                        // content is read again here rather than reusing an earlier value. A null
                        // LibraryContent and a null category list both end up as
                        // EmptyList.INSTANCE, so the grid never receives null.
                        LibraryContent libraryContent = (LibraryContent) content.getValue();
                        List<TappingMedia> categoryList;
                        if (libraryContent != null) {
                            categoryList = libraryContent.getCategoryList();
                        } else {
                            categoryList = null;
                        }
                        // The grid also gets itemSpacing, the same gap passed to the Popular and
                        // Recommended rows.
                        AppComposables.CategoryGrid(categoryList == null ? EmptyList.INSTANCE : categoryList,
                                u1_2.o(u1_2.d(d0.c_2.x(modifierCompanion, horizontalPadding, 0.0F, horizontalPadding,
                                        horizontalPadding, 2), 1.0F)), 2, itemSpacing,
                                c1.g_2.d(71277013, new CategoryItemContent(libraryViewModel, context), composer), composer,
                                28080);
                        // Closes the inner column. The endNode after the foundation list closes
                        // the outer scroll column, and the final endReplaceGroup closes the branch
                        // group opened by startReplaceGroup.
                        composerImpl.endNode();
                        // This call and the foundation list come after the inner column has been
                        // closed, so they are emitted into the outer scroll column after it.
                        d0.c_2.e(composer, u1_2.e(modifierCompanion, 24));
                        LibraryContent libraryContent2 = (LibraryContent) content.getValue();
                        List<TappingMedia> ttsFoundationList;
                        if (libraryContent2 != null) {
                            ttsFoundationList = libraryContent2.getTtsFoundationList();
                        } else {
                            ttsFoundationList = null;
                        }
                        // Uses the same null fallback as the category grid, and calls isSubscribed
                        // again rather than sharing the value used for the visibility block.
                        LibraryComposables.LibraryContent(modifierCompanion, ttsFoundationList == null ? EmptyList.INSTANCE : ttsFoundationList,
                                libraryViewModel.userManager.isSubscribed(), composer, 0, 0);
                        composerImpl.endNode();
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    // Reached when shouldExecute returns false. skipToGroupEnd skips this group's
                    // content, so the output of the previous run is kept.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Casts back with the mapping from the kind 1 constructor, so viewModel becomes
                // onSubmit and context becomes onBack.
                EmailSetupState emailSetupState = (EmailSetupState) this.statusState;
                Function1 onStateChange = (Function1) this.loadingState;
                EmailSetupMessage message = (EmailSetupMessage) this.contentState;
                Function1 onMessageChange = (Function1) this.listState;
                EmailSetupMessage secondaryMessage = (EmailSetupMessage) this.tabState;
                Function0 onSubmit = (Function0) this.viewModel;
                Function0 onBack = (Function0) this.context;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                com.bumptech.glide.d_2.a(emailSetupState, onStateChange, message, onMessageChange, secondaryMessage,
                        onSubmit, onBack, composer, androidx.compose.runtime.g_2.Q(1));
                return Unit.INSTANCE;
            }
        }
    }
}
