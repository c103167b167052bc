/*
 * Gives an OtherFoodSearchFragment the NutritionApi stored in its nutritionApi field. The Provider
 * is held from construction. injectMembers calls get() once per fragment, so whether fragments
 * share one NutritionApi depends on that Provider's binding.
 */
package com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood;

import com.fenvinex.jennycraigandroid.network.NutritionApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class OtherFoodSearchFragment_MembersInjector implements MembersInjector<OtherFoodSearchFragment> {
  private final Provider<NutritionApi> nutritionApiProvider;

  public OtherFoodSearchFragment_MembersInjector(Provider<NutritionApi> nutritionApiProvider) {
    this.nutritionApiProvider = nutritionApiProvider;
  }

  public static MembersInjector<OtherFoodSearchFragment> create(Provider<NutritionApi> nutritionApiProvider) {
    return new OtherFoodSearchFragment_MembersInjector(nutritionApiProvider);
  }

  @Override
  public void injectMembers(OtherFoodSearchFragment instance) {
    injectNutritionApi(instance, nutritionApiProvider.get());
  }

  /**
   * The field is assigned directly, so it must be visible within this package. A null value is
   * stored as it is.
   */
  @InjectedFieldSignature("com.fenvinex.jennycraigandroid.view.ui.home.selfmonitor.foodmenu.otherfood.OtherFoodSearchFragment.nutritionApi")
  public static void injectNutritionApi(OtherFoodSearchFragment instance, NutritionApi nutritionApi) {
    instance.nutritionApi = nutritionApi;
  }
}
