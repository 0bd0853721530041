/*
 * Maps integer sport ids to display resources: names, plain or localized, icon ids, image urls by
 * gender and whole SportData records. It also gives welcome image urls by gender and brand holder.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.SportData;
import com.torrodex.coach.domain.entities.image.Gender;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;

import java.util.List;
import java.util.Locale;

public interface SportResourcesGatewayApi {

	String getSportName(int sportId);

	String getSportNameLocalized(int sportId, Locale workoutLocale);

	Integer getIconId(int sportId);

	String getSportImageUrl(int sportId, Gender gender);

	String getWelcomeImageUrl(Gender gender, SportBrandHolder brand);

	SportData getSportData(int sportId);

	List<SportData> getSportDataList(List<Integer> sportIds);

}
