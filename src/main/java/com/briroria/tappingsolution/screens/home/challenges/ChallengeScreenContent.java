package com.briroria.tappingsolution.screens.home.challenges;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.challenges.IntroModel;
import com.briroria.tappingsolution.screens.composables.AppComposables;
/* held out (the sign-in options body, on CredentialsComposables, which exists nowhere, and the X2 copy abtestingv3.b_2, out by rule 1; nothing builds kind 1: README P04)
import androidx.compose.material3.o6_2;
import androidx.compose.ui.graphics.x_2;
import androidx.compose.ui.layout.u0_2;
import com.briroria.tappingsolution.constants.OnboardingActionType;
import com.briroria.tappingsolution.screens.media.components.IndexedCallback;
import com.briroria.tappingsolution.screens.onboarding.credentials.CredentialsComposables;
import com.briroria.tappingsolution.screens.onboarding.landingcomposables.LandingComposables;
import d0.t;
import d0.v0_2;
import app.theme.AppTypography;
import w1.m0_2;
*/

import d0.u1_2;
import d0.v_2;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import theme.Dimens;


/**
 * Holds one of two composable bodies, chosen by kind. The fields are shared, and their runtime
 * types differ per kind, so each branch of invoke casts them back.
 */
public final class ChallengeScreenContent implements Function2 {
	public final int kind;
	public final Object stateOne;
	public final Object stateTwo;
	public final Object stateThree;
	public final Object context;
	public final Object navigator;
	public final Object stateFour;

	/**
	 * Kind 1 is the sign-in options body. The field named context holds the footer callback here,
	 * and navigator holds the action type.
	 */
	/* held out (the sign-in options body, on CredentialsComposables, which exists nowhere, and the X2 copy abtestingv3.b_2, out by rule 1; nothing builds kind 1: README P04)
	public ChallengeScreenContent(Function0 stateOne, Function0 stateTwo, Function0 stateThree, Function0 stateFour, Function0 context, OnboardingActionType navigator) {
		this.kind = 1;
		this.stateOne = stateOne;
		this.stateTwo = stateTwo;
		this.stateThree = stateThree;
		this.stateFour = stateFour;
		this.context = context;
		this.navigator = navigator;
	}
	*/

	/**
	 * Kind 0 is the challenges list body. The casts in invoke rely on these exact argument
	 * positions.
	 */
	public ChallengeScreenContent(State stateOne, State stateTwo, State stateThree, Context context, ChallengesViewModel navigator, State stateFour) {
		this.kind = 0;
		this.stateOne = stateOne;
		this.stateTwo = stateTwo;
		this.stateThree = stateThree;
		this.context = context;
		this.navigator = navigator;
		this.stateFour = stateFour;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0: {
				State challengesState = (State) this.stateOne;
				State introState = (State) this.stateTwo;
				State userChallengesState = (State) this.stateThree;
				Context context = (Context) this.context;
				ChallengesViewModel challengesViewModel = (ChallengesViewModel) this.navigator;
				State footerState = (State) this.stateFour;
				Composer composer = (Composer) obj;
				int changed = (Integer) obj2;
				// A low two-bit value of 2 marks the body as a candidate for skipping. Bit 0 is
				// passed on as the force flag.
				boolean shouldCompose = (changed & 3) != 2;
				int forceFlag = changed & 1;
				ComposerImpl composerImpl = (ComposerImpl) composer;
				androidx.compose.runtime.Applier applier = composerImpl.getApplier();
				if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
					Modifier.Companion companion = androidx.compose.ui.l_2.a;
					// The whole column scrolls vertically and fills the full width.
					Modifier scrollModifier = androidx.compose.foundation.i_2.n(u1_2.c(companion, 1.0F),
							androidx.compose.foundation.i_2.m(composer), true, true);
					androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = d0.i_2.c;
					MeasurePolicy columnPolicy = v_2.a(verticalArrangement, androidx.compose.ui.b_2.m, composer, 0);
					int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
					CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
					Modifier materializedModifier = androidx.compose.ui.a_2.c(composer, scrollModifier);
					androidx.compose.ui.node.g_2.L.getClass();
					Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
					// Every startReusableNode here opens a node that a later endNode must close.
					// There are three in this branch: the outer column, the header closed at the
					// first endNode, and the footer closed just before the outer one.
					composerImpl.startReusableNode();
					// While inserting, a new node is built from nodeFactory. Otherwise the existing
					// node is reused, and the setters below update it.
					if (composerImpl.getInserting()) {
						composerImpl.createNode(nodeFactory);
					} else {
						composerImpl.useNode();
					}
					// The setters run in this order each time: measure policy, locals, key hash,
					// reuse hook, then modifier. The later nested nodes repeat the same order.
					Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
					androidx.compose.runtime.g_2.M(composer, columnPolicy, setMeasurePolicy);
					Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
					androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
					Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
					androidx.compose.runtime.g_2.M(composer, keyHash, setKeyHash);
					Function1 onReuse = androidx.compose.ui.node.f_2.g;
					androidx.compose.runtime.g_2.I(composer, onReuse);
					Function2 setModifier = androidx.compose.ui.node.f_2.c;
					androidx.compose.runtime.g_2.M(composer, materializedModifier, setModifier);
					Modifier headerModifier = u1_2.o(u1_2.d(d0.c_2.v(companion, 0.0F, 8, 1), 1.0F));
					androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.b_2.n;
					MeasurePolicy headerPolicy = v_2.a(verticalArrangement, centerHorizontally, composer, 48);
					int headerKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
					CompositionLocalMap headerLocalMap = composerImpl.getCurrentCompositionLocalMap();
					Modifier headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier);
					composerImpl.startReusableNode();
					if (composerImpl.getInserting()) {
						composerImpl.createNode(nodeFactory);
					} else {
						composerImpl.useNode();
					}
					androidx.compose.runtime.g_2.M(composer, headerPolicy, setMeasurePolicy);
					androidx.compose.runtime.g_2.M(composer, headerLocalMap, setLocalMap);
					androidx.compose.runtime.g_2.M(composer, headerKeyHash, setKeyHash);
					androidx.compose.runtime.g_2.I(composer, onReuse);
					androidx.compose.runtime.g_2.M(composer, headerMaterialized, setModifier);
					// A missing intro or a null intro text falls back to an empty header string
					// instead of failing.
					IntroModel intro = (IntroModel) introState.getValue();
					String challengeIntroText;
					if (intro != null) {
						challengeIntroText = intro.getChallengeIntroText();
					} else {
						challengeIntroText = null;
					}
					String introText = challengeIntroText == null ? "" : challengeIntroText;
					AppComposables.IconHeader(introText, null, R.drawable.tab_challenges, 0L, composer, 0, 10);
					// The user-challenges value must be a non-null Collection. An empty one hides
					// the section through the animated visibility below, while still composing it
					// in the tree.
					boolean hasUserChallenges = !((Collection) userChallengesState.getValue()).isEmpty();
					// The lambdas go to the library as they are: its composable-lambda wrapper (c1.g_2.d) is no
					// Function3 on the JVM.
					Object userChallengesContent = new UserChallengesContent(context, userChallengesState, challengesViewModel);
					ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
					AnimatedVisibilityKt.AnimatedVisibility(columnScope, hasUserChallenges, null, null, null, null, (kotlin.jvm.functions.Function3) userChallengesContent, composer, 1572870, 30);
					AppComposables.TitleText(androidx.work.y_2.z(composer, R.string.join_a_challenge), null, null, 0L, null, 0L,
							false, 0, null, composer, 1572864, 446);
					composerImpl.endNode();
					Modifier gridModifier = u1_2.o(u1_2.d(d0.c_2.v(companion, Dimens.horizontalPadding, 0.0F, 2), 1.0F));
					// The grid gets a fresh ArrayList copy of the current challenges and lays it
					// out in 2 columns.
					AppComposables.ItemGrid(new ArrayList<>((Collection) challengesState.getValue()),
							gridModifier, 2, Dimens.gridSpacing, new ChallengesListLambda(0, challengesViewModel, context), composer, 28080);
					Modifier footerModifier = u1_2.o(u1_2.d(d0.c_2.x(companion, 0.0F, 0.0F, 0.0F, Dimens.bottomPadding, 7), 1.0F));
					MeasurePolicy footerPolicy = v_2.a(verticalArrangement, centerHorizontally, composer, 48);
					int footerKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
					CompositionLocalMap footerLocalMap = composerImpl.getCurrentCompositionLocalMap();
					Modifier footerMaterialized = androidx.compose.ui.a_2.c(composer, footerModifier);
					composerImpl.startReusableNode();
					if (composerImpl.getInserting()) {
						composerImpl.createNode(nodeFactory);
					} else {
						composerImpl.useNode();
					}
					androidx.compose.runtime.g_2.M(composer, footerPolicy, setMeasurePolicy);
					androidx.compose.runtime.g_2.M(composer, footerLocalMap, setLocalMap);
					androidx.compose.runtime.g_2.M(composer, footerKeyHash, setKeyHash);
					androidx.compose.runtime.g_2.I(composer, onReuse);
					androidx.compose.runtime.g_2.M(composer, footerMaterialized, setModifier);
					// The footer content shows only while isUserSubscribed() returns false.
					AnimatedVisibilityKt.AnimatedVisibility(columnScope, !challengesViewModel.isUserSubscribed(), null, null, null, null, (kotlin.jvm.functions.Function3)
							new ChallengeLambda(footerState, 0), composer, 1572870, 30);
					composerImpl.endNode();
					composerImpl.endNode();
				} else {
					composerImpl.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			}
			default: {
				/* held out (the sign-in options body, on CredentialsComposables, which exists nowhere, and the X2 copy abtestingv3.b_2, out by rule 1; nothing builds kind 1: README P04)
				Function0 onFirstOption = (Function0) this.stateOne;
				Function0 onFacebook = (Function0) this.stateTwo;
				Function0 onThirdOption = (Function0) this.stateThree;
				Function0 onSecondaryAction = (Function0) this.stateFour;
				Function0 onFooterAction = (Function0) this.context;
				OnboardingActionType onboardingActionType = (OnboardingActionType) this.navigator;
				androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
				int changed = (Integer) obj2;
				boolean shouldCompose = (changed & 3) != 2;
				int forceFlag = changed & 1;
				e0_2 composerImpl = (e0_2) composer;
				androidx.compose.ui.node.m applier = composerImpl.a;
				if (composerImpl.P(forceFlag, shouldCompose)) {
					u0_2 boxPolicy = d0.o_2.d(androidx.compose.ui.b_2.a, false);
					int keyHash = Long.hashCode(composerImpl.T);
					o1_2 localMap = composerImpl.m();
					androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
					androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, companion);
					androidx.compose.ui.node.g_2.L.getClass();
					Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
					composerImpl.c0();
					if (composerImpl.S) {
						composerImpl.l(nodeFactory);
					} else {
						composerImpl.m0();
					}
					Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.e;
					androidx.compose.runtime.g_2.M(composer, boxPolicy, setMeasurePolicy);
					Function2 setLocalMap = androidx.compose.ui.node.f_2.d;
					androidx.compose.runtime.g_2.M(composer, localMap, setLocalMap);
					Integer boxedKeyHash = keyHash;
					Function2 setKeyHash = androidx.compose.ui.node.f_2.f;
					androidx.compose.runtime.g_2.M(composer, boxedKeyHash, setKeyHash);
					Function1 onReuse = androidx.compose.ui.node.f_2.g;
					androidx.compose.runtime.g_2.I(composer, onReuse);
					Function2 setModifier = androidx.compose.ui.node.f_2.c;
					androidx.compose.runtime.g_2.M(composer, materializedModifier, setModifier);
					androidx.compose.ui.g_2 centerHorizontally = androidx.compose.ui.b_2.n;
					androidx.compose.ui.o_2 scrollModifier = androidx.compose.foundation.i_2.n(u1_2.c(companion, 1.0F),
							androidx.compose.foundation.i_2.m(composer), true, true);
					androidx.compose.ui.i_2 topAlignment = androidx.compose.ui.b_2.b;
					androidx.compose.ui.o_2 alignedModifier = t.a.a(scrollModifier, topAlignment);
					float endPadding;
					// 16 serves as both the horizontal padding and the gap height of the spacers
					// that use padding.
					float padding = endPadding = 16;
					androidx.compose.ui.o_2 contentModifier = d0.c_2.m(d0.c_2.o(d0.c_2.y(d0.c_2.x(alignedModifier, padding, 0.0F, endPadding, 0.0F, 10))));
					d0.d_2 verticalArrangement = d0.i_2.c;
					w_2 contentPolicy = v_2.a(verticalArrangement, centerHorizontally, composer, 48);
					int contentKeyHash = Long.hashCode(composerImpl.T);
					o1_2 contentLocalMap = composerImpl.m();
					androidx.compose.ui.o_2 contentMaterialized = androidx.compose.ui.a_2.c(composer, contentModifier);
					composerImpl.c0();
					if (composerImpl.S) {
						composerImpl.l(nodeFactory);
					} else {
						composerImpl.m0();
					}
					androidx.compose.runtime.g_2.M(composer, contentPolicy, setMeasurePolicy);
					androidx.compose.runtime.g_2.M(composer, contentLocalMap, setLocalMap);
					com.algolia.client.model.abtestingv3.b_2.m(contentKeyHash, composer, setKeyHash, composer, onReuse);
					androidx.compose.runtime.g_2.M(composer, contentMaterialized, setModifier);
					w_2 titlePolicy = v_2.a(verticalArrangement, androidx.compose.ui.b_2.m, composer, 0);
					int titleKeyHash = Long.hashCode(composerImpl.T);
					o1_2 titleLocalMap = composerImpl.m();
					androidx.compose.ui.o_2 titleMaterialized = androidx.compose.ui.a_2.c(composer, companion);
					composerImpl.c0();
					if (composerImpl.S) {
						composerImpl.l(nodeFactory);
					} else {
						composerImpl.m0();
					}
					androidx.compose.runtime.g_2.M(composer, titlePolicy, setMeasurePolicy);
					androidx.compose.runtime.g_2.M(composer, titleLocalMap, setLocalMap);
					com.algolia.client.model.abtestingv3.b_2.m(titleKeyHash, composer, setKeyHash, composer, onReuse);
					androidx.compose.runtime.g_2.M(composer, titleMaterialized, setModifier);
					// Ordinal 0 uses lets_setup_account, 1 uses signup_activate_subscription and 2
					// uses create_free_account. Any other ordinal ends in the exception built by
					// f.a_2.v. Each branch has its own group key, so switching type does not reuse
					// another branch's slots.
					int ordinal = onboardingActionType.ordinal();
					int groupKey;
					int titleRes;
					if (ordinal != 0) {
						if (ordinal != 1) {
							if (ordinal != 2) {
								throw f.a_2.v(composerImpl, 1604750287, false);
							}
							groupKey = 1604760394;
							titleRes = R.string.create_free_account;
						} else {
							groupKey = 1604756627;
							titleRes = R.string.signup_activate_subscription;
						}
					} else {
						groupKey = 1604752873;
						titleRes = R.string.lets_setup_account;
					}
					String title = ti.g_2.d(composerImpl, groupKey, titleRes, composer, false);
					long textColor = x_2.e;
					long fontSize = au.g_2.t(21);
					androidx.compose.ui.o_2 titleModifier = d0.c_2.v(u1_2.d(companion, 1.0F), 20, 0.0F, 2);
					m0_2 style = AppTypography.underlinedBoldStyle;
					o6_2.c(title, titleModifier, textColor, fontSize, null, null, null, 0L, null, new f2.j_2(3), 0L, 0, false, 0, 0, null, style,
							composer, 25008, 12582912, 130024);
					d0.c_2.e(composer, u1_2.e(companion, padding));
					CredentialsComposables.ActionTypeHeader(onboardingActionType, composer, 0);
					composerImpl.q(true);
					d0.c_2.e(composer, u1_2.e(companion, 31));
					// The wrapper is rebuilt only when onFirstOption changes or the slot is still
					// empty. Otherwise the same instance is handed back on recomposition. The
					// three buttons below follow the same pattern.
					boolean firstChanged = composerImpl.g(onFirstOption);
					Object firstCallback = composerImpl.M();
					androidx.compose.runtime.d_2 emptySlot = androidx.compose.runtime.i_2.a;
					if (firstChanged || firstCallback == emptySlot) {
						firstCallback = new IndexedCallback(5, onFirstOption);
						composerImpl.j0(firstCallback);
					}
					CredentialsComposables.SignInOptionButton(null, (Function0) firstCallback,
							composer, 0, 1);
					float buttonSpacing = 10;
					d0.c_2.e(composer, u1_2.e(companion, buttonSpacing));
					String facebookLabel = androidx.work.y_2.z(composer,
							R.string.continue_with_facebook);
					boolean facebookChanged = composerImpl.g(onFacebook);
					Object facebookCallback = composerImpl.M();
					if (facebookChanged || facebookCallback == emptySlot) {
						facebookCallback = new IndexedCallback(6, onFacebook);
						composerImpl.j0(facebookCallback);
					}
					CredentialsComposables.LabeledOptionButton(facebookLabel, (Function0) facebookCallback, composer,
							0);
					d0.c_2.e(composer, u1_2.e(companion, buttonSpacing));
					boolean thirdChanged = composerImpl.g(onThirdOption);
					Object thirdCallback = composerImpl.M();
					if (thirdChanged || thirdCallback == emptySlot) {
						thirdCallback = new IndexedCallback(7, onThirdOption);
						composerImpl.j0(thirdCallback);
					}
					CredentialsComposables.SecondaryOptionButton(null, (Function0) thirdCallback,
							composer, 0, 1);
					d0.c_2.e(composer, u1_2.e(companion, padding));
					LandingComposables.SecondaryAction(onSecondaryAction, composer, 0);
					if (!(1.0F > 0.0)) {
						e0.a_2.a("invalid weight; must be greater than zero");
					}
					// A weight of 1 with fill takes up the height left in the column, which pushes
					// the footer action to the bottom.
					d0.c_2.e(composer, new v0_2(1.0F, true));
					boolean footerChanged = composerImpl.g(onFooterAction);
					Object footerCallback = composerImpl.M();
					if (footerChanged || footerCallback == emptySlot) {
						footerCallback = new IndexedCallback(9, onFooterAction);
						composerImpl.j0(footerCallback);
					}
					CredentialsComposables.FooterAction(0, composer, null,
							(Function0) footerCallback);
					// Closes the content column and then the outer box, in reverse order of
					// opening.
					composerImpl.q(true);
					composerImpl.q(true);
				} else {
					composerImpl.S();
				}
				return Unit.a;
				*/
				return Unit.INSTANCE;
			}
		}
	}
}
