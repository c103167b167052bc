/*
 * Supplies an UpdateMotivationActivity with the ApiDataSource kept in its mRepository field. The
 * Provider given to create or the constructor is held as it is. injectMembers takes one value from
 * it for each activity and assigns that value through injectMRepository.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu;

import com.fenvinex.jennycraigandroid.network.ApiDataSource;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpdateMotivationActivity_MembersInjector implements MembersInjector<UpdateMotivationActivity> {
  private final Provider<ApiDataSource> mRepositoryProvider;

  public UpdateMotivationActivity_MembersInjector(Provider<ApiDataSource> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<UpdateMotivationActivity> create(Provider<ApiDataSource> mRepositoryProvider) {
    return new UpdateMotivationActivity_MembersInjector(mRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateMotivationActivity instance) {
    // Injecting the same activity a second time overwrites mRepository with whatever the Provider
    // returns on the next get().
    injectMRepository(instance, mRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.UpdateMotivationActivity.mRepository")
  public static void injectMRepository(UpdateMotivationActivity instance, ApiDataSource mRepository) {
    instance.mRepository = mRepository;
  }
}
