/*
 * Publishes the result of a challenge request into one of four state flows on a ChallengeManager,
 * chosen by kind. Kinds 0, 1 and 2 fill the completed, favorite and full challenge lists from a
 * ListResponse's objects, and any other kind sets the selected challenge from an IntroModel. Each
 * call writes one value to one flow. A failure writes a fallback value there and throws no
 * exception.
 */
package com.briroria.tappingsolution.managers.challenges;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.challenges.IntroModel;
import com.briroria.tappingsolution.models.meditations.ListResponse;

import io.ResultUtils;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChallengeListCallback extends ResultUtils {
    /**
     * Fixed at construction. 0 means completed, 1 favorites and 2 all challenges. Any other value,
     * including negative ones, takes the default branch and targets mutableSelectedChallenge with
     * an IntroModel.
     */
    public final int kind;

    public final ChallengeManager viewModel;


    public ChallengeListCallback(ChallengeManager challengeManager, int kind) {
        this.kind = kind;
        this.viewModel = challengeManager;
    }

    @Override
    public final void onFailure(Error error) {
        switch (this.kind) {
            // A failed load publishes EmptyList.INSTANCE. A null response or a null object list gives the
            // same value, so observers can't tell a failure from an empty result.
            case 0:
                this.viewModel.mutableCompletedChallenges.setValue(EmptyList.INSTANCE);
                return;
            case 1:
                this.viewModel.mutableFavoriteChallenges.setValue(EmptyList.INSTANCE);
                return;
            case 2:
                this.viewModel.mutableChallenges.setValue(EmptyList.INSTANCE);
                return;
            // A failure on the selected-challenge kind publishes a newly constructed IntroModel
            // rather than null. Observers receive a fresh object each time.
            default:
                IntroModel introModel = new IntroModel();
                MutableStateFlow mutableStateFlow = this.viewModel.mutableSelectedChallenge;
                // getClass() throws NullPointerException here if the flow field is null, before
                // any IntroModel reaches setValue.
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(introModel);
                return;
        }
    }

    @Override
    public final void onResponse(final BaseResponse base) {
        switch (this.kind) {
            case 0:
                // A null base passes this cast. A non-null response of another type throws
                // ClassCastException before the flow is touched.
                ListResponse completedResponse = (ListResponse) base;
                // A null response and a null getObjects() both fall back to EmptyList.INSTANCE, so the
                // holder never receives null for the list kinds.
                List completedChallenges = null;
                if (completedResponse != null) {
                    completedChallenges = completedResponse.getObjects();
                }
                if (completedChallenges == null) {
                    completedChallenges = EmptyList.INSTANCE;
                }
                this.viewModel.mutableCompletedChallenges.setValue(completedChallenges);
                return;
            case 1:
                ListResponse favoritesResponse = (ListResponse) base;
                List favoriteChallenges = null;
                if (favoritesResponse != null) {
                    favoriteChallenges = favoritesResponse.getObjects();
                }
                if (favoriteChallenges == null) {
                    favoriteChallenges = EmptyList.INSTANCE;
                }
                this.viewModel.mutableFavoriteChallenges.setValue(favoriteChallenges);
                return;
            case 2:
                ListResponse challengesResponse = (ListResponse) base;
                List challenges = null;
                if (challengesResponse != null) {
                    challenges = challengesResponse.getObjects();
                }
                if (challenges == null) {
                    challenges = EmptyList.INSTANCE;
                }
                this.viewModel.mutableChallenges.setValue(challenges);
                return;
            default:
                // Unlike the list kinds, there is no fallback here. A null response goes to
                // setValue as it is, and a non-IntroModel response throws ClassCastException.
                IntroModel introModel = (IntroModel) base;
                this.viewModel.mutableSelectedChallenge.setValue(introModel);
                return;
        }
    }
}
