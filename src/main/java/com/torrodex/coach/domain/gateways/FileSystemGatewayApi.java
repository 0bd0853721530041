/*
 * Declares file handling for each nested Type (LOG, GPX, BLE): clearing files, reading one by
 * label, and Flowable streams of file lists and available days. It also collects logs for one date
 * and clears preference files by prefix.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import org.joda.time.LocalDate;

public interface FileSystemGatewayApi {
	String ARCHIVE_FILE_PREFIX = "decathlon-coach-archive";
	String LOG_FILE_PREFIX = "decathlon-coach-log";
	/**
	 * A year-month-day date pattern, followed by a time pattern with milliseconds.
	 */
	String LOG_FILE_DATE = "yyyy-MM-dd";
	String LOG_TIME_FORMAT = "HH:mm:ss.SSS";

	Completable clearFiles(Type type);

	void notifyFolderChanged(Type type);

	Flowable<List<DCFileDescriptor>> observeFiles(Type type);

	Flowable<List<LocalDate>> observeAvailableDays(Type type);

	String readFile(Type type, String label);

	DCFileDescriptor collectLogs(LocalDate date);

	Completable clearPreferencesFiles(String filePrefix);

	enum Type {
		LOG, GPX, BLE
	}

}
