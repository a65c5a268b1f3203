package com.briroria.tappingsolution.database.converters;

import com.briroria.tappingsolution.models.challenges.OfflineChallengesData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for a list of OfflineChallengesData.
 */
class OfflineChallengesListType extends TypeToken<List<OfflineChallengesData>> {
}
