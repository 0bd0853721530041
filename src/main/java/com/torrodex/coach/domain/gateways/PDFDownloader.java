/*
 * Declares an asynchronous download that turns a url into a local File.
 */
package com.torrodex.coach.domain.gateways;

import io.reactivex.Single;

import java.io.File;

public interface PDFDownloader {

	Single<File> downloadPDF(String url);
}
