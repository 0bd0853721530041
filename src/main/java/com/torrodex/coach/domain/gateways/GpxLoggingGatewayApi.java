/*
 * Declares location logging: an on/off switch, putting and observing DCLocation values, writing
 * part files, and building a final file from a prefix, a suffix, the last locations and a part
 * count.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.DCLocation;

import io.reactivex.Flowable;

import java.util.List;

public interface GpxLoggingGatewayApi {

	void activate(boolean active);

	void putLocation(DCLocation location);

	Flowable<DCLocation> observeLocations();

	void writePartFile(String fileNamePrefix, String fileNameSuffix, List<DCLocation> locations);

	void composeFinalFile(String writingPartFileNamePrefix, String fileNameSuffix, List<DCLocation> lastLocations, int partsCount);
}
