/*
 * Creates PdfInteractor for Toothpick from the PDFDownloader and ErrorClassifierApi bound in the
 * requesting scope. No scope, singleton or releasable annotation is reported, so each lookup
 * yields a new interactor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.PDFDownloader;

import toothpick.Factory;
import toothpick.Scope;

public final class PdfInteractor__Factory implements Factory<PdfInteractor> {
  @Override
  public PdfInteractor createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so both dependencies are resolved where the
    // injection was asked for.
    Scope targetScope = getTargetScope(scope);
    PDFDownloader pDFDownloader = (PDFDownloader) targetScope.getInstance(PDFDownloader.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    return new PdfInteractor(pDFDownloader, errorClassifierApi);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
