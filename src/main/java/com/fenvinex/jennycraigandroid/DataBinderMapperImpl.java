/*
 * Turns Android layout resource ids and root-view tags into concrete data binding objects for the
 * fifty layouts of this module, and turns binding variable ids back into their names. A caller
 * passes a layout id and an inflated root view to getDataBinder. The id is first narrowed through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local number from 1 to 50, then a switch on that number
 * checks the view's tag string, and only a matching tag yields a new binding instance. getLayoutId
 * runs the other way, from tag string to layout id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads InnerBrLookup. All tables are static, are filled once when their class
 * initializes and are only read after that, so each layout name must appear consistently in the
 * constants, the id table, the switch and the tag table.
 */
package com.fenvinex.jennycraigandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvinex.jennycraigandroid.databinding.ActivityAddCustomFoodBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityAddOtherFoodBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityBarCodeScanBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityDnaResultsBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityExerciseBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityMainNewSelfBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuChecklistBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityMenuPdfBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityOtherFoodBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityScaleBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivitySelectWearableOptionBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityUpdateInfoBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityWearableOptionBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ActivityWebViewBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.DialogSubstituteFoodListBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentAddNewExerciseBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentAddWaterBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentCenterLocatorBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentClearTrackingHistoryBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentConnectDisconnectWearableBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentContactUsBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentDefaultActivityListBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentEditFastingDialogBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentEditMeasurementBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentForgotPasswordBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentHomeDashboardBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentMoreBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentProgressNourishmentBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentProgressWeightBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentResetPasswordBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentSaveLogExerciseBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentStopFastingDialogBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentTermsOfPrivacyPolicyBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateMotivationBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateProgressWeightBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentUpdateWeightBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.FragmentUserConfirmationBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.IncludeDailyExerciseListBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.IncludeJcHeaderBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.IncludeMyExerciseListBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemDialBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemFastingBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemLargeCardBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemProgressScaleUpsellBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemSmallCardBBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.ItemSmallCardBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.LayoutTrainingBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.MenuFragmentBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.NewProgressFragmentBindingImpl;
import com.fenvinex.jennycraigandroid.databinding.NewSelfMonitorFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers lookups only for layouts listed in this class; anything it does not recognise comes back
 * as null or 0, and collectDependencies names one further mapper, from the base adapter library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder treats 0 as a layout it does not handle; a constant set to 0 would make that
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDCUSTOMFOOD = 1;

  private static final int LAYOUT_ACTIVITYADDOTHERFOOD = 2;

  private static final int LAYOUT_ACTIVITYBARCODESCAN = 3;

  private static final int LAYOUT_ACTIVITYDNARESULTS = 4;

  private static final int LAYOUT_ACTIVITYEXERCISE = 5;

  private static final int LAYOUT_ACTIVITYMAINNEWSELF = 6;

  private static final int LAYOUT_ACTIVITYMENUCHECKLIST = 7;

  private static final int LAYOUT_ACTIVITYMENUPDF = 8;

  private static final int LAYOUT_ACTIVITYOTHERFOOD = 9;

  private static final int LAYOUT_ACTIVITYSCALE = 10;

  private static final int LAYOUT_ACTIVITYSELECTWEARABLEOPTION = 11;

  private static final int LAYOUT_ACTIVITYUPDATEINFO = 12;

  private static final int LAYOUT_ACTIVITYWEARABLEOPTION = 13;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 14;

  /**
   * The numbers follow the alphabetical order of the layout names: activity_ first, then dialog_,
   * fragment_, include_, item_, layout_, menu_ and new_.
   */
  private static final int LAYOUT_DIALOGSUBSTITUTEFOODLIST = 15;

  private static final int LAYOUT_FRAGMENTADDNEWEXERCISE = 16;

  private static final int LAYOUT_FRAGMENTADDWATER = 17;

  private static final int LAYOUT_FRAGMENTCENTERLOCATOR = 18;

  private static final int LAYOUT_FRAGMENTCLEARTRACKINGHISTORY = 19;

  private static final int LAYOUT_FRAGMENTCONNECTDISCONNECTWEARABLE = 20;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 21;

  private static final int LAYOUT_FRAGMENTDEFAULTACTIVITYLIST = 22;

  private static final int LAYOUT_FRAGMENTEDITFASTINGDIALOG = 23;

  private static final int LAYOUT_FRAGMENTEDITMEASUREMENT = 24;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 25;

  private static final int LAYOUT_FRAGMENTHOMEDASHBOARD = 26;

  private static final int LAYOUT_FRAGMENTMORE = 27;

  private static final int LAYOUT_FRAGMENTPROGRESSNOURISHMENT = 28;

  private static final int LAYOUT_FRAGMENTPROGRESSWEIGHT = 29;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 30;

  private static final int LAYOUT_FRAGMENTSAVELOGEXERCISE = 31;

  private static final int LAYOUT_FRAGMENTSTOPFASTINGDIALOG = 32;

  private static final int LAYOUT_FRAGMENTTERMSOFPRIVACYPOLICY = 33;

  private static final int LAYOUT_FRAGMENTUPDATEMOTIVATION = 34;

  private static final int LAYOUT_FRAGMENTUPDATEPROGRESSWEIGHT = 35;

  private static final int LAYOUT_FRAGMENTUPDATEWEIGHT = 36;

  private static final int LAYOUT_FRAGMENTUSERCONFIRMATION = 37;

  private static final int LAYOUT_INCLUDEDAILYEXERCISELIST = 38;

  private static final int LAYOUT_INCLUDEJCHEADER = 39;

  private static final int LAYOUT_INCLUDEMYEXERCISELIST = 40;

  private static final int LAYOUT_ITEMDIAL = 41;

  private static final int LAYOUT_ITEMFASTING = 42;

  private static final int LAYOUT_ITEMLARGECARD = 43;

  private static final int LAYOUT_ITEMPROGRESSSCALEUPSELL = 44;

  /**
   * item_small_card and item_small_card_b need distinct numbers because each local number is a
   * switch case label and Java rejects duplicate labels; giving two layouts the same value in the
   * table would send the second one into the first one's case, where its tag check fails.
   */
  private static final int LAYOUT_ITEMSMALLCARD = 45;

  private static final int LAYOUT_ITEMSMALLCARDB = 46;

  private static final int LAYOUT_LAYOUTTRAINING = 47;

  private static final int LAYOUT_MENUFRAGMENT = 48;

  private static final int LAYOUT_NEWPROGRESSFRAGMENT = 49;

  /**
   * The highest number, 50, equals the count of layouts. A new layout would take 51 and would need
   * a matching put below, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_NEWSELFMONITORFRAGMENT = 50;

  /**
   * Maps each R.layout id to its local number, and the initial capacity of 50 matches the 50 puts
   * below. It is declared above the static block because Java runs static initializers in text
   * order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Keys are resource ids taken from the R class, so nothing depends on the order of these puts;
    // SparseIntArray keeps its keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_custom_food, LAYOUT_ACTIVITYADDCUSTOMFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_other_food, LAYOUT_ACTIVITYADDOTHERFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bar_code_scan, LAYOUT_ACTIVITYBARCODESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dna_results, LAYOUT_ACTIVITYDNARESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise, LAYOUT_ACTIVITYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new_self, LAYOUT_ACTIVITYMAINNEWSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_checklist, LAYOUT_ACTIVITYMENUCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_pdf, LAYOUT_ACTIVITYMENUPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_food, LAYOUT_ACTIVITYOTHERFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scale, LAYOUT_ACTIVITYSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_wearable_option, LAYOUT_ACTIVITYSELECTWEARABLEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_info, LAYOUT_ACTIVITYUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wearable_option, LAYOUT_ACTIVITYWEARABLEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_substitute_food_list, LAYOUT_DIALOGSUBSTITUTEFOODLIST);
    // Each put is independent of the others, and only layouts that appear in this block are ever
    // handled by getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_exercise, LAYOUT_FRAGMENTADDNEWEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_water, LAYOUT_FRAGMENTADDWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_center_locator, LAYOUT_FRAGMENTCENTERLOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clear_tracking_history, LAYOUT_FRAGMENTCLEARTRACKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_disconnect_wearable, LAYOUT_FRAGMENTCONNECTDISCONNECTWEARABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_default_activity_list, LAYOUT_FRAGMENTDEFAULTACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_fasting_dialog, LAYOUT_FRAGMENTEDITFASTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_measurement, LAYOUT_FRAGMENTEDITMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_dashboard, LAYOUT_FRAGMENTHOMEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_nourishment, LAYOUT_FRAGMENTPROGRESSNOURISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_weight, LAYOUT_FRAGMENTPROGRESSWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_log_exercise, LAYOUT_FRAGMENTSAVELOGEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stop_fasting_dialog, LAYOUT_FRAGMENTSTOPFASTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_privacy_policy, LAYOUT_FRAGMENTTERMSOFPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_motivation, LAYOUT_FRAGMENTUPDATEMOTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_progress_weight, LAYOUT_FRAGMENTUPDATEPROGRESSWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_weight, LAYOUT_FRAGMENTUPDATEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_confirmation, LAYOUT_FRAGMENTUSERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_daily_exercise_list, LAYOUT_INCLUDEDAILYEXERCISELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_jc_header, LAYOUT_INCLUDEJCHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_my_exercise_list, LAYOUT_INCLUDEMYEXERCISELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dial, LAYOUT_ITEMDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fasting, LAYOUT_ITEMFASTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_large_card, LAYOUT_ITEMLARGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_scale_upsell, LAYOUT_ITEMPROGRESSSCALEUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_card, LAYOUT_ITEMSMALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_small_card_b, LAYOUT_ITEMSMALLCARDB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_training, LAYOUT_LAYOUTTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_progress_fragment, LAYOUT_NEWPROGRESSFRAGMENT);
    // This is the last of the 50 entries. A layout left out of this table makes getDataBinder
    // return null for it instead of throwing, even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_self_monitor_fragment, LAYOUT_NEWSELFMONITORFRAGMENT);
  }

  /**
   * Builds the binding for a single-root layout. For R.layout.item_dial with a root tagged
   * "layout/item_dial_0", the table yields 41, case 41 matches the tag and an ItemDialBindingImpl
   * is returned. The same id with the tag "layout/item_fasting_0" throws IllegalArgumentException.
   * An id that is absent from the table returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The result is 0 when layoutId was never put into the table, which is how layouts from
    // elsewhere fall through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value is one of the constants 1 to 50, since only those constants are stored in
    // the table.
    if(localizedLayoutId > 0) {
      // The view is read only after the layout is known, so an unknown layout returns null even
      // for a null view, while a known layout requires a non-null view.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched against its expected string, so it
      // fails with a plain RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control reaches the final return
      // only for unknown layouts. The switch needs no default because the table holds only the
      // values 1 to 50.
      switch(localizedLayoutId) {
        // Case labels use the named constants, so the table and the switch stay in step only while
        // both refer to the same constant for a given layout.
        case  LAYOUT_ACTIVITYADDCUSTOMFOOD: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, compares as false and leads to the exception below rather than a
          // ClassCastException.
          if("layout/activity_add_custom_food_0".equals(tag)) {
            // A new binding object is built on every call and nothing is cached here, so two calls
            // on the same view give two separate instances.
            return new ActivityAddCustomFoodBindingImpl(component, view);
          }
          // The message repeats the tag actually found, so the mismatch can be read from the
          // exception alone.
          throw new IllegalArgumentException("The tag for activity_add_custom_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDOTHERFOOD: {
          if("layout/activity_add_other_food_0".equals(tag)) {
            return new ActivityAddOtherFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_other_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBARCODESCAN: {
          if("layout/activity_bar_code_scan_0".equals(tag)) {
            return new ActivityBarCodeScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bar_code_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDNARESULTS: {
          if("layout/activity_dna_results_0".equals(tag)) {
            return new ActivityDnaResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dna_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISE: {
          if("layout/activity_exercise_0".equals(tag)) {
            return new ActivityExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEWSELF: {
          if("layout/activity_main_new_self_0".equals(tag)) {
            return new ActivityMainNewSelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new_self is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUCHECKLIST: {
          if("layout/activity_menu_checklist_0".equals(tag)) {
            return new ActivityMenuChecklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_checklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUPDF: {
          if("layout/activity_menu_pdf_0".equals(tag)) {
            return new ActivityMenuPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERFOOD: {
          if("layout/activity_other_food_0".equals(tag)) {
            return new ActivityOtherFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_food is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCALE: {
          if("layout/activity_scale_0".equals(tag)) {
            return new ActivityScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTWEARABLEOPTION: {
          if("layout/activity_select_wearable_option_0".equals(tag)) {
            return new ActivitySelectWearableOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_wearable_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEINFO: {
          if("layout/activity_update_info_0".equals(tag)) {
            return new ActivityUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEARABLEOPTION: {
          if("layout/activity_wearable_option_0".equals(tag)) {
            return new ActivityWearableOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wearable_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSTITUTEFOODLIST: {
          if("layout/dialog_substitute_food_list_0".equals(tag)) {
            return new DialogSubstituteFoodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_substitute_food_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNEWEXERCISE: {
          if("layout/fragment_add_new_exercise_0".equals(tag)) {
            return new FragmentAddNewExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDWATER: {
          if("layout/fragment_add_water_0".equals(tag)) {
            return new FragmentAddWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_water is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCENTERLOCATOR: {
          if("layout/fragment_center_locator_0".equals(tag)) {
            return new FragmentCenterLocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_center_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEARTRACKINGHISTORY: {
          if("layout/fragment_clear_tracking_history_0".equals(tag)) {
            return new FragmentClearTrackingHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clear_tracking_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTDISCONNECTWEARABLE: {
          if("layout/fragment_connect_disconnect_wearable_0".equals(tag)) {
            return new FragmentConnectDisconnectWearableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_disconnect_wearable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULTACTIVITYLIST: {
          if("layout/fragment_default_activity_list_0".equals(tag)) {
            return new FragmentDefaultActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITFASTINGDIALOG: {
          if("layout/fragment_edit_fasting_dialog_0".equals(tag)) {
            return new FragmentEditFastingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_fasting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMEASUREMENT: {
          if("layout/fragment_edit_measurement_0".equals(tag)) {
            return new FragmentEditMeasurementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_measurement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDASHBOARD: {
          if("layout/fragment_home_dashboard_0".equals(tag)) {
            return new FragmentHomeDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSNOURISHMENT: {
          if("layout/fragment_progress_nourishment_0".equals(tag)) {
            return new FragmentProgressNourishmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_nourishment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRESSWEIGHT: {
          if("layout/fragment_progress_weight_0".equals(tag)) {
            return new FragmentProgressWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVELOGEXERCISE: {
          if("layout/fragment_save_log_exercise_0".equals(tag)) {
            return new FragmentSaveLogExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_log_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOPFASTINGDIALOG: {
          if("layout/fragment_stop_fasting_dialog_0".equals(tag)) {
            return new FragmentStopFastingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_fasting_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFPRIVACYPOLICY: {
          if("layout/fragment_terms_of_privacy_policy_0".equals(tag)) {
            return new FragmentTermsOfPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEMOTIVATION: {
          if("layout/fragment_update_motivation_0".equals(tag)) {
            return new FragmentUpdateMotivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_motivation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROGRESSWEIGHT: {
          if("layout/fragment_update_progress_weight_0".equals(tag)) {
            return new FragmentUpdateProgressWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_progress_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEWEIGHT: {
          if("layout/fragment_update_weight_0".equals(tag)) {
            return new FragmentUpdateWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCONFIRMATION: {
          if("layout/fragment_user_confirmation_0".equals(tag)) {
            return new FragmentUserConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDAILYEXERCISELIST: {
          if("layout/include_daily_exercise_list_0".equals(tag)) {
            return new IncludeDailyExerciseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_daily_exercise_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEJCHEADER: {
          if("layout/include_jc_header_0".equals(tag)) {
            return new IncludeJcHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_jc_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYEXERCISELIST: {
          if("layout/include_my_exercise_list_0".equals(tag)) {
            return new IncludeMyExerciseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_my_exercise_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIAL: {
          if("layout/item_dial_0".equals(tag)) {
            return new ItemDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASTING: {
          if("layout/item_fasting_0".equals(tag)) {
            return new ItemFastingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fasting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLARGECARD: {
          if("layout/item_large_card_0".equals(tag)) {
            return new ItemLargeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_large_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRESSSCALEUPSELL: {
          if("layout/item_progress_scale_upsell_0".equals(tag)) {
            return new ItemProgressScaleUpsellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_progress_scale_upsell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSMALLCARD: {
          if("layout/item_small_card_0".equals(tag)) {
            return new ItemSmallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_card is invalid. Received: " + tag);
        }
        // The _b suffix is part of the layout name, so this tag ends in "item_small_card_b_0" and
        // never matches item_small_card's case; the two layouts resolve to separate binding
        // classes.
        case  LAYOUT_ITEMSMALLCARDB: {
          if("layout/item_small_card_b_0".equals(tag)) {
            return new ItemSmallCardBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_small_card_b is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRAINING: {
          if("layout/layout_training_0".equals(tag)) {
            return new LayoutTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_training is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUFRAGMENT: {
          if("layout/menu_fragment_0".equals(tag)) {
            return new MenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPROGRESSFRAGMENT: {
          if("layout/new_progress_fragment_0".equals(tag)) {
            return new NewProgressFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_progress_fragment is invalid. Received: " + tag);
        }
        // This is the final case. All 50 cases follow the same pattern, a tag made of "layout/",
        // the layout name and "_0", and these are the same strings InnerLayoutIdLookup holds.
        case  LAYOUT_NEWSELFMONITORFRAGMENT: {
          if("layout/new_self_monitor_fragment_0".equals(tag)) {
            return new NewSelfMonitorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_self_monitor_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout is not in this class's table.
    return null;
  }

  /**
   * Handles a binding given several root views, with views[0] supplying the tag. Null or empty
   * arrays return null at once, and a known layout with an untagged first view throws; every other
   * path returns null, because no layout is matched in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is checked first so that views[0] below cannot go out of bounds; for these inputs the
    // layout id is never looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method, where 0 means the layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, the tag is read only for layouts listed in this class.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts with a tagged first view, since this
    // method builds no binding for any of the 50 layouts.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string such as
   * "layout/item_dial_0" into R.layout.item_dial. Null tags and unrecognised tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The guard returns before InnerLayoutIdLookup is touched, so a null tag never causes that
    // nested class to load.
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static block, so the 50-entry
    // map is built on first use rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing, because returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name; for example, 31 gives "viewModel" and 0 gives
   * "_all". Ids outside 0 to 33 are absent from the table, SparseArray.get returns null for them,
   * and so callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the tag table, InnerBrLookup is initialized the first time this line runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No fallback is applied, so a missing id returns null as it is.
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding a fresh instance of the base adapter library's mapper;
   * nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in a nested class so that it is filled only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 34 matches the keys 0 to 33 put below. Those keys are contiguous and are
     * assigned in ascending order of name, "_all" included.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 is "_all", the name data binding uses for a change that covers every property at once
      // rather than a single named one.
      sKeys.put(0, "_all");
      sKeys.put(1, "btnDrawable");
      sKeys.put(2, "btnDrawable2");
      sKeys.put(3, "ctaEnabled");
      sKeys.put(4, "ctaText");
      sKeys.put(5, "date");
      sKeys.put(6, "duration");
      sKeys.put(7, "editMode");
      sKeys.put(8, "fastingTime");
      sKeys.put(9, "hasLostWeight");
      sKeys.put(10, "header");
      sKeys.put(11, "headerText");
      sKeys.put(12, "hours");
      sKeys.put(13, "instructions");
      sKeys.put(14, "isConfirmed");
      sKeys.put(15, "isErrorState");
      sKeys.put(16, "isFastOvertime");
      sKeys.put(17, "isFasting");
      sKeys.put(18, "isFastingEnabled");
      sKeys.put(19, "isLoading");
      sKeys.put(20, "isMealTracked");
      sKeys.put(21, "mealPlanName");
      sKeys.put(22, "minutes");
      sKeys.put(23, "showScaleUpSell");
      sKeys.put(24, "startDate");
      sKeys.put(25, "startTime");
      sKeys.put(26, "stopDate");
      sKeys.put(27, "stopTime");
      sKeys.put(28, "subheader");
      sKeys.put(29, "text");
      sKeys.put(30, "title");
      sKeys.put(31, "viewModel");
      sKeys.put(32, "wearable");
      // The last key is 33, one less than the capacity above; a new variable name would take 34
      // and make the array grow.
      sKeys.put(33, "weight");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, kept in a nested class so that the map is built only on
   * the first call that needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings checked in getDataBinder, with 50 entries, one for each local
     * layout constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Every key is "layout/" plus the resource name plus "_0". A key that differed from the
      // switch's literal would make getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_add_custom_food_0", R.layout.activity_add_custom_food);
      sKeys.put("layout/activity_add_other_food_0", R.layout.activity_add_other_food);
      sKeys.put("layout/activity_bar_code_scan_0", R.layout.activity_bar_code_scan);
      sKeys.put("layout/activity_dna_results_0", R.layout.activity_dna_results);
      sKeys.put("layout/activity_exercise_0", R.layout.activity_exercise);
      sKeys.put("layout/activity_main_new_self_0", R.layout.activity_main_new_self);
      sKeys.put("layout/activity_menu_checklist_0", R.layout.activity_menu_checklist);
      sKeys.put("layout/activity_menu_pdf_0", R.layout.activity_menu_pdf);
      sKeys.put("layout/activity_other_food_0", R.layout.activity_other_food);
      sKeys.put("layout/activity_scale_0", R.layout.activity_scale);
      sKeys.put("layout/activity_select_wearable_option_0", R.layout.activity_select_wearable_option);
      sKeys.put("layout/activity_update_info_0", R.layout.activity_update_info);
      sKeys.put("layout/activity_wearable_option_0", R.layout.activity_wearable_option);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_substitute_food_list_0", R.layout.dialog_substitute_food_list);
      sKeys.put("layout/fragment_add_new_exercise_0", R.layout.fragment_add_new_exercise);
      sKeys.put("layout/fragment_add_water_0", R.layout.fragment_add_water);
      sKeys.put("layout/fragment_center_locator_0", R.layout.fragment_center_locator);
      sKeys.put("layout/fragment_clear_tracking_history_0", R.layout.fragment_clear_tracking_history);
      sKeys.put("layout/fragment_connect_disconnect_wearable_0", R.layout.fragment_connect_disconnect_wearable);
      sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_default_activity_list_0", R.layout.fragment_default_activity_list);
      sKeys.put("layout/fragment_edit_fasting_dialog_0", R.layout.fragment_edit_fasting_dialog);
      sKeys.put("layout/fragment_edit_measurement_0", R.layout.fragment_edit_measurement);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_home_dashboard_0", R.layout.fragment_home_dashboard);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_progress_nourishment_0", R.layout.fragment_progress_nourishment);
      sKeys.put("layout/fragment_progress_weight_0", R.layout.fragment_progress_weight);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_save_log_exercise_0", R.layout.fragment_save_log_exercise);
      sKeys.put("layout/fragment_stop_fasting_dialog_0", R.layout.fragment_stop_fasting_dialog);
      sKeys.put("layout/fragment_terms_of_privacy_policy_0", R.layout.fragment_terms_of_privacy_policy);
      sKeys.put("layout/fragment_update_motivation_0", R.layout.fragment_update_motivation);
      sKeys.put("layout/fragment_update_progress_weight_0", R.layout.fragment_update_progress_weight);
      sKeys.put("layout/fragment_update_weight_0", R.layout.fragment_update_weight);
      sKeys.put("layout/fragment_user_confirmation_0", R.layout.fragment_user_confirmation);
      sKeys.put("layout/include_daily_exercise_list_0", R.layout.include_daily_exercise_list);
      sKeys.put("layout/include_jc_header_0", R.layout.include_jc_header);
      sKeys.put("layout/include_my_exercise_list_0", R.layout.include_my_exercise_list);
      sKeys.put("layout/item_dial_0", R.layout.item_dial);
      sKeys.put("layout/item_fasting_0", R.layout.item_fasting);
      sKeys.put("layout/item_large_card_0", R.layout.item_large_card);
      sKeys.put("layout/item_progress_scale_upsell_0", R.layout.item_progress_scale_upsell);
      sKeys.put("layout/item_small_card_0", R.layout.item_small_card);
      sKeys.put("layout/item_small_card_b_0", R.layout.item_small_card_b);
      sKeys.put("layout/layout_training_0", R.layout.layout_training);
      sKeys.put("layout/menu_fragment_0", R.layout.menu_fragment);
      sKeys.put("layout/new_progress_fragment_0", R.layout.new_progress_fragment);
      // Each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one entry here, so this table maps
      // tags back over the same 50 layouts that getDataBinder handles.
      sKeys.put("layout/new_self_monitor_fragment_0", R.layout.new_self_monitor_fragment);
    }
  }
}
