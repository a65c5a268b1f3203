package com.briroria.tappingsolution.managers.challenges;

import com.briroria.tappingsolution.models.BaseResponse;
import com.briroria.tappingsolution.models.challenges.IntroModel;
import com.briroria.tappingsolution.models.meditations.ListResponse;

import io.ResultUtils;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;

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
            default:
                // Any kind other than 0 to 2 ends here. An error resets the selected challenge to
                // a new IntroModel instead of leaving the old one.
                IntroModel introModel = new IntroModel();
                MutableStateFlow mutableStateFlow = this.viewModel.mutableSelectedChallenge;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(introModel);
                return;
        }
    }

    @Override
    public final void onResponse(final BaseResponse base) {
        switch (this.kind) {
            case 0:
                ListResponse listResponse = (ListResponse) base;
                MutableStateFlow mutableStateFlow = this.viewModel.mutableCompletedChallenges;
                // A null response and a null getObjects() both fall back to EmptyList.INSTANCE, so j
                // never receives null for the list kinds.
                List list = null;
                if (listResponse != null) {
                    list = listResponse.getObjects();
                }
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                mutableStateFlow.setValue(list);
                return;
            case 1:
                ListResponse listResponse2 = (ListResponse) base;
                MutableStateFlow mutableStateFlow2 = this.viewModel.mutableFavoriteChallenges;
                List list2 = null;
                if (listResponse2 != null) {
                    list2 = listResponse2.getObjects();
                }
                if (list2 == null) {
                    list2 = EmptyList.INSTANCE;
                }
                mutableStateFlow2.setValue(list2);
                return;
            case 2:
                ListResponse listResponse3 = (ListResponse) base;
                MutableStateFlow mutableStateFlow3 = this.viewModel.mutableChallenges;
                List list3 = null;
                if (listResponse3 != null) {
                    list3 = listResponse3.getObjects();
                }
                if (list3 == null) {
                    list3 = EmptyList.INSTANCE;
                }
                mutableStateFlow3.setValue(list3);
                return;
            default:
                // There is no null check here, so a null response is published as null.
                IntroModel introModel = (IntroModel) base;
                this.viewModel.mutableSelectedChallenge.setValue(introModel);
                return;
        }
    }
}
