/*
 * Sets the pdfApi field of a DnaActivity. injectMembers takes one PdfApi from the held provider
 * and passes it to the static injectPdfApi, which only assigns it.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.settings;

import com.fenvinex.jennycraigandroid.network.PdfApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DnaActivity_MembersInjector implements MembersInjector<DnaActivity> {
  private final Provider<PdfApi> pdfApiProvider;

  public DnaActivity_MembersInjector(Provider<PdfApi> pdfApiProvider) {
    this.pdfApiProvider = pdfApiProvider;
  }

  public static MembersInjector<DnaActivity> create(Provider<PdfApi> pdfApiProvider) {
    return new DnaActivity_MembersInjector(pdfApiProvider);
  }

  @Override
  public void injectMembers(DnaActivity instance) {
    // Each call asks the provider again, and nothing checks whether the value is null.
    injectPdfApi(instance, pdfApiProvider.get());
  }

  public static void injectPdfApi(DnaActivity instance, PdfApi pdfApi) {
    instance.pdfApi = pdfApi;
  }
}
