/*
 * Declares three activity history lookups, each a Single list: by personalized session id, by
 * program plus session id, or by simple session id.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivity;

import io.reactivex.Single;

import java.util.List;

public interface ActivityHistoryProvider {
    Single<List<DCActivity>> fetchPersonalizedSessionHistory(String sessionId);
    Single<List<DCActivity>> fetchProgramSessionHistory(String programId, String sessionId);
    Single<List<DCActivity>> fetchSimpleSessionHistory(String sessionId);
}
