/*
 * Supplies PDFDownloaderImplementation to the Toothpick injector, pairing a FileDownloadApiManager
 * and a FileSaver with a SchedulersWrapper, all resolved from the requesting scope. The downloader
 * is unscoped and not releasable, so each injection gets its own object.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.data.distant.coaching_media.FileDownloadApiManager;
import com.torrodex.coach.data.distant.coaching_media.FileSaver;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PDFDownloaderImplementation__Factory implements Factory<PDFDownloaderImplementation> {
  @Override
  public PDFDownloaderImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The two coaching_media collaborators are resolved first, then the scheduler wrapper,
    // matching the constructor's parameter order.
    FileDownloadApiManager fileDownloadApiManager = targetScope.getInstance(FileDownloadApiManager.class);
    FileSaver fileSaver = targetScope.getInstance(FileSaver.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    PDFDownloaderImplementation pDFDownloaderImplementation = new PDFDownloaderImplementation(fileDownloadApiManager, fileSaver, schedulersWrapper);
    return pDFDownloaderImplementation;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    // No releasable marking is reported, in line with the type not being flagged as a singleton.
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
