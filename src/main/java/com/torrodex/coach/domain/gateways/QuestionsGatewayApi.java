/*
 * Declares sending a user question with a locale, message and subject, which emits a list of
 * results. It also queries which locales are available for programs, for a sport, or for every
 * entry keyed by integer.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.QuestionSentResult;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;

import io.reactivex.Single;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface QuestionsGatewayApi {

	Single<List<QuestionSentResult>> sendQuestion(String locale, String message, String subject, DCUser user);

	Single<List<Locale>> getProgramQuestionAvailability(SportBrandHolder key);

	Single<List<Locale>> getSportAvailabilityInfo(SportBrandHolder key);

	Single<Map<Integer, List<Locale>>> getAllAvailabilityInfo();

}
