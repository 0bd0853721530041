/*
 * Walks the app storage directory, passes each managed file to Encryptor.c, then deletes those
 * same files, and finally records a cleanup try count of 2. For a managed subdirectory, its direct
 * entries are handled one level down, and the subdirectory itself is not passed on. The single
 * instance is created in the static initializer.
 */
package com.torrodex.coach.articles.encryption;

import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.instabug.FileUtils;
import com.torrodex.coach.articles.instabug.DirectoryUtils;
import com.torrodex.coach.articles.storage.StorageUtils;
import com.instabug.library.internal.storage.Encryptor;

import java.io.File;

public final class FileCleaner {

	private final void encryptFiles(){
		// Without an application context there is no storage directory to scan, so the method
		// returns at once.
		if (AppContextHolder.getApplicationContext() == null) return;
		File instabugFileContainer = StorageUtils.getStorageDirectory(AppContextHolder.getApplicationContext());
		for (File file : DirectoryUtils.listFiles(instabugFileContainer)) {
			if (FileUtils.isManagedFile(file.getPath())) {
				if (!file.isDirectory()) {
					// Encrypt the file
					Encryptor.c(file.getPath());
				}else if (file.isDirectory()){
					for (File file2 : DirectoryUtils.listFiles(file)) {
						Encryptor.c(file2.getPath());
					}
				}
			}
		}
	}

	private final void deleteFiles(){
		if (AppContextHolder.getApplicationContext() == null) return;
		File instabugFileContainer = StorageUtils.getStorageDirectory(AppContextHolder.getApplicationContext());
		for (File file : DirectoryUtils.listFiles(instabugFileContainer)) {
			if (FileUtils.isManagedFile(file.getPath())) {
				if (!file.isDirectory()) {
					// Delete the file
					FileUtils.deleteFile(file.getPath());
				}else if (file.isDirectory()){
					for (File file2 : DirectoryUtils.listFiles(file)) {
						FileUtils.deleteFile(file2.getPath());
					}
				}
			}
		}
	}

	/**
	 * The Encryptor.c pass runs before deletion over the same set of files, and the count of 2
	 * written afterwards keeps SdkCleanup.cleanup, which acts only on 1, from starting this again.
	 */
	public final void clearFiles(){
		encryptFiles();
		deleteFiles();


		//Update the clean up tries
		int updatedCleanUpCounter = 2;
		FeatureFlags.setCleanUpTryCount(updatedCleanUpCounter);
	}

	private FileCleaner() {}

	static {
		FileCleaner sdkCleanUp = new FileCleaner();
		instance = sdkCleanUp;
	}

	public static final FileCleaner instance;
}
