/*
 * Contract to initialize with an Android Context and list ServiceInfo entries.
 */
package com.torrodex.coach.articles.services;

import android.content.Context;

import java.util.List;

public interface ServiceProvider {
	List<ServiceInfo> getServices(Context context);
	void initialize(Context context);
}
