/*
 * Maps layout resource ids of this module to their binding classes and builds a binding for an
 * inflated root view, checking that view's tag before constructing anything. A static table turns
 * each of the sixteen resource ids into a small internal number from 1 to 16, and getDataBinder
 * switches on that number, then compares the view tag with the expected "layout/<name>_0" string.
 * getLayoutId goes the other way, from tag string to resource id, through a separate map, and
 * convertBrIdToString names the five bindable property ids. collectDependencies supplies the
 * mappers of linked modules so that layouts declared there can be resolved as well.
 */
package com.quateto.shenguanji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.databinding.ActivityLoginBindingImpl;
import com.quateto.shenguanji.databinding.ActivityToolUserMvvmBindingImpl;
import com.quateto.shenguanji.databinding.DialogCloseCalendarConfirmBindingImpl;
import com.quateto.shenguanji.databinding.DialogExitLoginBindingImpl;
import com.quateto.shenguanji.databinding.DialogHomeRtaWithdrawBindingImpl;
import com.quateto.shenguanji.databinding.DialogNewerSignInBindingImpl;
import com.quateto.shenguanji.databinding.DialogTargetWithdrawBindingImpl;
import com.quateto.shenguanji.databinding.DialogWithdrawFailBindingImpl;
import com.quateto.shenguanji.databinding.DialogWithdrawSuccessBindingImpl;
import com.quateto.shenguanji.databinding.FragmentToolChallengeBindingImpl;
import com.quateto.shenguanji.databinding.FragmentToolDistinguishBindingImpl;
import com.quateto.shenguanji.databinding.FragmentToolStartChallengeBindingImpl;
import com.quateto.shenguanji.databinding.FragmentToolUserMvvmBindingImpl;
import com.quateto.shenguanji.databinding.FragmentTxHistoryBindingImpl;
import com.quateto.shenguanji.databinding.ItemNewerSignInBindingImpl;
import com.quateto.shenguanji.databinding.LayoutToastCenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance state; every lookup reads static tables filled once when the class, or one of
 * its nested holder classes, is first initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean "not a layout of this module"; each value must also be unique or two layouts
   * would share one switch branch.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYTOOLUSERMVVM = 2;

  private static final int LAYOUT_DIALOGCLOSECALENDARCONFIRM = 3;

  private static final int LAYOUT_DIALOGEXITLOGIN = 4;

  private static final int LAYOUT_DIALOGHOMERTAWITHDRAW = 5;

  private static final int LAYOUT_DIALOGNEWERSIGNIN = 6;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 7;

  private static final int LAYOUT_DIALOGWITHDRAWFAIL = 8;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 9;

  private static final int LAYOUT_FRAGMENTTOOLCHALLENGE = 10;

  private static final int LAYOUT_FRAGMENTTOOLDISTINGUISH = 11;

  private static final int LAYOUT_FRAGMENTTOOLSTARTCHALLENGE = 12;

  private static final int LAYOUT_FRAGMENTTOOLUSERMVVM = 13;

  private static final int LAYOUT_FRAGMENTTXHISTORY = 14;

  private static final int LAYOUT_ITEMNEWERSIGNIN = 15;

  private static final int LAYOUT_LAYOUTTOASTCENTER = 16;

  /**
   * Keyed by the resource id from R.layout and valued by the internal number; the initial capacity
   * of 16 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Every layout added here needs a matching case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup, otherwise a known id would fall through to null or its tag could not be
    // mapped back.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_user_mvvm, LAYOUT_ACTIVITYTOOLUSERMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_calendar_confirm, LAYOUT_DIALOGCLOSECALENDARCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_login, LAYOUT_DIALOGEXITLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_rta_withdraw, LAYOUT_DIALOGHOMERTAWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_sign_in, LAYOUT_DIALOGNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_fail, LAYOUT_DIALOGWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_challenge, LAYOUT_FRAGMENTTOOLCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_distinguish, LAYOUT_FRAGMENTTOOLDISTINGUISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_start_challenge, LAYOUT_FRAGMENTTOOLSTARTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_user_mvvm, LAYOUT_FRAGMENTTOOLUSERMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tx_history, LAYOUT_FRAGMENTTXHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_center, LAYOUT_LAYOUTTOASTCENTER);
  }

  /**
   * Builds the binding for a single root view; returns null when the layout id belongs to no
   * layout of this module and throws when the view carries no tag or the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0. For example, R.layout.dialog_exit_login gives 4, while an id
    // from a dependency's layout gives 0 and skips straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views from other modules are never required
      // to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For internal number 4 the branch compares the tag with "layout/dialog_exit_login_0" and,
      // on a match, returns a new DialogExitLoginBindingImpl wrapping the given component and
      // view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The string is placed first in equals, so the comparison also works for a tag that is
          // not a String; any such tag simply fails the match.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // A non-null tag that differs from the expected string means the view was inflated from
          // a different layout than the id claims, so this throws rather than bind views that may
          // not exist.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLUSERMVVM: {
          if ("layout/activity_tool_user_mvvm_0".equals(tag)) {
            return new ActivityToolUserMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_user_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSECALENDARCONFIRM: {
          if ("layout/dialog_close_calendar_confirm_0".equals(tag)) {
            return new DialogCloseCalendarConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close_calendar_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITLOGIN: {
          if ("layout/dialog_exit_login_0".equals(tag)) {
            return new DialogExitLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMERTAWITHDRAW: {
          if ("layout/dialog_home_rta_withdraw_0".equals(tag)) {
            return new DialogHomeRtaWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_rta_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERSIGNIN: {
          if ("layout/dialog_newer_sign_in_0".equals(tag)) {
            return new DialogNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWFAIL: {
          if ("layout/dialog_withdraw_fail_0".equals(tag)) {
            return new DialogWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
          if ("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHALLENGE: {
          if ("layout/fragment_tool_challenge_0".equals(tag)) {
            return new FragmentToolChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLDISTINGUISH: {
          if ("layout/fragment_tool_distinguish_0".equals(tag)) {
            return new FragmentToolDistinguishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_distinguish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSTARTCHALLENGE: {
          if ("layout/fragment_tool_start_challenge_0".equals(tag)) {
            return new FragmentToolStartChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_start_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLUSERMVVM: {
          if ("layout/fragment_tool_user_mvvm_0".equals(tag)) {
            return new FragmentToolUserMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_user_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTXHISTORY: {
          if ("layout/fragment_tx_history_0".equals(tag)) {
            return new FragmentTxHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tx_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWERSIGNIN: {
          if ("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOASTCENTER: {
          if ("layout/layout_toast_center_0".equals(tag)) {
            return new LayoutToastCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toast_center is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup table, because every case of the switch either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose content is given as several root views; only the first view's tag
   * is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which keeps the index access
    // from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null first element would throw a NullPointerException here; the earlier check covers
      // only the array itself.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is listed for the multi-root form, so the switch has no cases and
      // even a known layout with a tagged first view ends at the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag such as "layout/fragment_tx_history_0"
   * into R.layout.fragment_tx_history.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the HashMap is touched, matching the 0 returned for
    // tags this module does not know.
    if (tag == null) {
      return 0;
    }
    // Referencing InnerLayoutIdLookup here is what first initializes it, so its map is filled only
    // when a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null check, because a missing key makes HashMap.get return null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a bindable id from InnerBrLookup, for example 4 gives "vm"; an id outside
   * 0 to 4 yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one mapper for each of four other modules, so that
   * layouts and bindable ids declared there are covered alongside this module's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of mappers added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first access, keeping the id-to-name table out of the
   * outer class's initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is named "_all"; the remaining ids 1 to 4 name the individual bindable properties in
      // ascending order.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "controller");
      sKeys.put(3, "seeVideo");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Holder class filled on first use by getLayoutId; each key is the tag string that getDataBinder
   * expects for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys must match the strings tested in getDataBinder exactly, including the "_0" suffix, or
      // a round trip from tag to id and back to a binding would fail.
      sKeys.put("layout/activity_login_0", com.quateto.shenguanji.R.layout.activity_login);
      sKeys.put("layout/activity_tool_user_mvvm_0", com.quateto.shenguanji.R.layout.activity_tool_user_mvvm);
      sKeys.put("layout/dialog_close_calendar_confirm_0", com.quateto.shenguanji.R.layout.dialog_close_calendar_confirm);
      sKeys.put("layout/dialog_exit_login_0", com.quateto.shenguanji.R.layout.dialog_exit_login);
      sKeys.put("layout/dialog_home_rta_withdraw_0", com.quateto.shenguanji.R.layout.dialog_home_rta_withdraw);
      sKeys.put("layout/dialog_newer_sign_in_0", com.quateto.shenguanji.R.layout.dialog_newer_sign_in);
      sKeys.put("layout/dialog_target_withdraw_0", com.quateto.shenguanji.R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_withdraw_fail_0", com.quateto.shenguanji.R.layout.dialog_withdraw_fail);
      sKeys.put("layout/dialog_withdraw_success_0", com.quateto.shenguanji.R.layout.dialog_withdraw_success);
      sKeys.put("layout/fragment_tool_challenge_0", com.quateto.shenguanji.R.layout.fragment_tool_challenge);
      sKeys.put("layout/fragment_tool_distinguish_0", com.quateto.shenguanji.R.layout.fragment_tool_distinguish);
      sKeys.put("layout/fragment_tool_start_challenge_0", com.quateto.shenguanji.R.layout.fragment_tool_start_challenge);
      sKeys.put("layout/fragment_tool_user_mvvm_0", com.quateto.shenguanji.R.layout.fragment_tool_user_mvvm);
      sKeys.put("layout/fragment_tx_history_0", com.quateto.shenguanji.R.layout.fragment_tx_history);
      sKeys.put("layout/item_newer_sign_in_0", com.quateto.shenguanji.R.layout.item_newer_sign_in);
      sKeys.put("layout/layout_toast_center_0", com.quateto.shenguanji.R.layout.layout_toast_center);
    }
  }
}
