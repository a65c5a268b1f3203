package com.briroria.tappingsolution.managers.challenges;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.challenges.IntroModel;
import com.briroria.tappingsolution.models.meditations.ListResponse;

import io.ResultUtils;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.x0_2;

/**
 * Writes a challenge response into one of ChallengeManager's holders: kind 0 completed, 1
 * favorites, 2 all challenges, and any other value the selected challenge.
 */
public final class ChallengeListCallback extends ResultUtils {
    public final int kind;

    public final ChallengeManager viewModel;


    public ChallengeListCallback(ChallengeManager challengeManager, int i) {
        this.kind = i;
        this.viewModel = challengeManager;
    }

    @Override
    public final void onError(Error error) {
        switch (this.kind) {
            // A failed load publishes EmptyList.a. A null response or a null object list gives the
            // same value, so observers can't tell a failure from an empty result.
            case 0:
                this.viewModel.mutableCompletedChallenges.j(EmptyList.a);
                return;
            case 1:
                this.viewModel.mutableFavoriteChallenges.j(EmptyList.a);
                return;
            case 2:
                this.viewModel.mutableChallenges.j(EmptyList.a);
                return;
            default:
                // Any kind other than 0 to 2 ends here. An error resets the selected challenge to
                // a new IntroModel instead of leaving the old one.
                IntroModel introModel = new IntroModel(null, 1, null);
                x0_2 mutableStateFlow = this.viewModel.mutableSelectedChallenge;
                mutableStateFlow.getClass();
                mutableStateFlow.k(null, introModel);
                return;
        }
    }

    @Override
    public final void onSuccess(final BaseResponse base) {
        switch (this.kind) {
            case 0:
                ListResponse listResponse = (ListResponse) base;
                x0_2 mutableStateFlow = this.viewModel.mutableCompletedChallenges;
                // A null response and a null getObjects() both fall back to EmptyList.a, so j
                // never receives null for the list kinds.
                List list = null;
                if (listResponse != null) {
                    list = listResponse.getObjects();
                }
                if (list == null) {
                    list = EmptyList.a;
                }
                mutableStateFlow.j(list);
                return;
            case 1:
                ListResponse listResponse2 = (ListResponse) base;
                x0_2 mutableStateFlow2 = this.viewModel.mutableFavoriteChallenges;
                List list2 = null;
                if (listResponse2 != null) {
                    list2 = listResponse2.getObjects();
                }
                if (list2 == null) {
                    list2 = EmptyList.a;
                }
                mutableStateFlow2.j(list2);
                return;
            case 2:
                ListResponse listResponse3 = (ListResponse) base;
                x0_2 mutableStateFlow3 = this.viewModel.mutableChallenges;
                List list3 = null;
                if (listResponse3 != null) {
                    list3 = listResponse3.getObjects();
                }
                if (list3 == null) {
                    list3 = EmptyList.a;
                }
                mutableStateFlow3.j(list3);
                return;
            default:
                // There is no null check here, so a null response is published as null.
                IntroModel introModel = (IntroModel) base;
                this.viewModel.mutableSelectedChallenge.j(introModel);
                return;
        }
    }
}
