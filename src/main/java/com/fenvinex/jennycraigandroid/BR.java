/*
 * Gives each layout variable one int id shared by every binding: setVariable compares the incoming
 * id against these to pick the setter, and the change handlers compare the reported field id
 * against them to decide whether to mark a dirty bit.
 */
package com.fenvinex.jennycraigandroid;

/**
 * Ids of the bindable variables of the data-binding layouts. 0 stands for all of them; the
 * others are numbered in alphabetical order, as DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  /**
   * The change handlers in the bindings here mark a dirty bit only when the reported field id
   * equals this value; any other id is ignored.
   */
  public static final int _all = 0;

  public static final int btnDrawable = 1;

  public static final int btnDrawable2 = 2;

  public static final int ctaEnabled = 3;

  public static final int ctaText = 4;

  public static final int date = 5;

  public static final int duration = 6;

  public static final int editMode = 7;

  public static final int fastingTime = 8;

  public static final int hasLostWeight = 9;

  public static final int header = 10;

  public static final int headerText = 11;

  public static final int hours = 12;

  public static final int instructions = 13;

  public static final int isConfirmed = 14;

  public static final int isErrorState = 15;

  public static final int isFastOvertime = 16;

  public static final int isFasting = 17;

  public static final int isFastingEnabled = 18;

  public static final int isLoading = 19;

  public static final int isMealTracked = 20;

  public static final int mealPlanName = 21;

  public static final int minutes = 22;

  public static final int showScaleUpSell = 23;

  public static final int startDate = 24;

  public static final int startTime = 25;

  public static final int stopDate = 26;

  public static final int stopTime = 27;

  public static final int subheader = 28;

  public static final int text = 29;

  public static final int title = 30;

  /**
   * The Update Info and wearable option bindings route this id to setViewModel.
   */
  public static final int viewModel = 31;

  public static final int wearable = 32;

  public static final int weight = 33;
}
