/*
 * Builds navigation requests from the draft screen: three builders that carry arguments, plus an
 * argument-free request for the category picker. Each static method returns a fresh builder.
 * Callers chain setters that store values in a private HashMap, and the navigation component later
 * calls getActionId and getArguments to turn that map into a Bundle. Keys left unset get defaults
 * only in the Bundle (null, false or -1), while the typed getters read the raw map. equals and
 * hashCode compare the stored values plus the action id, so two builders with the same settings
 * match.
 */
package com.fensalin.heartfailure.feature.entry;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fensalin.heartfailure.feature.saved.SavedEvaluation;
import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem;
import com.szg_tech.hearthfailure.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The argument maps are raw HashMaps and values are cast back on every read, which is why
 * unchecked warnings are suppressed class-wide.
 */
@SuppressWarnings("unchecked")
public class DraftFragmentDirections {
  /**
   * Private, so the class only holds the static factory methods and is never instantiated.
   */
  private DraftFragmentDirections() {
  }

  @NonNull
  public static GoToBioFragment goToBioFragment() {
    return new GoToBioFragment();
  }

  @NonNull
  public static GoToEvaluationFragment goToEvaluationFragment() {
    return new GoToEvaluationFragment();
  }

  @NonNull
  public static NavDirections goToCategoryPickerFragment() {
    // No arguments are carried, so ActionOnlyNavDirections is enough instead of a dedicated
    // builder; it supplies an empty Bundle.
    return new ActionOnlyNavDirections(R.id.goToCategoryPickerFragment);
  }

  @NonNull
  public static GoToComputedEvaluationFragment goToComputedEvaluationFragment() {
    return new GoToComputedEvaluationFragment();
  }

  public static class GoToBioFragment implements NavDirections {
    /**
     * Holds only the values a caller actually set. containsKey on this map separates an unset
     * argument from one explicitly set to null or false, and getArguments and equals both rely on
     * that difference.
     */
    private final HashMap arguments = new HashMap();

    private GoToBioFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GoToBioFragment setSavedEvaluationItem(
        @Nullable SavedEvaluation savedEvaluationItem) {
      // Storing null still creates the key, so getArguments then takes the Parcelable branch for
      // it rather than the unset branch.
      this.arguments.put("savedEvaluationItem", savedEvaluationItem);
      return this;
    }

    @NonNull
    public GoToBioFragment setEditFromDraft(boolean editFromDraft) {
      this.arguments.put("editFromDraft", editFromDraft);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("savedEvaluationItem")) {
        SavedEvaluation savedEvaluationItem = (SavedEvaluation) arguments.get("savedEvaluationItem");
        // The type check is on the declared class, so the same branch is chosen on every call. A
        // null item also goes through putParcelable, which accepts null.
        if (Parcelable.class.isAssignableFrom(SavedEvaluation.class) || savedEvaluationItem == null) {
          __outBundle.putParcelable("savedEvaluationItem", (Parcelable) Parcelable.class.cast(savedEvaluationItem));
        } else if (Serializable.class.isAssignableFrom(SavedEvaluation.class)) {
          __outBundle.putSerializable("savedEvaluationItem", (Serializable) Serializable.class.cast(savedEvaluationItem));
        } else {
          // Reached only when SavedEvaluation implements neither interface. The failure then shows
          // up when navigation builds the Bundle, not when the setter is called.
          throw new UnsupportedOperationException(SavedEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset item still writes the key with a null value, so the destination's Bundle
        // contains the key in both branches.
        __outBundle.putSerializable("savedEvaluationItem", null);
      }
      if (arguments.containsKey("editFromDraft")) {
        boolean editFromDraft = (boolean) arguments.get("editFromDraft");
        __outBundle.putBoolean("editFromDraft", editFromDraft);
      } else {
        // This false is a Bundle-only default; the map keeps no entry, so the getter below does
        // not see it.
        __outBundle.putBoolean("editFromDraft", false);
      }
      return __outBundle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public SavedEvaluation getSavedEvaluationItem() {
      return (SavedEvaluation) arguments.get("savedEvaluationItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditFromDraft() {
      // Requires setEditFromDraft to have been called first: unboxing a missing map value throws
      // NullPointerException, because the false default exists only in getArguments. hashCode and
      // toString reach this getter as well.
      return (boolean) arguments.get("editFromDraft");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToBioFragment that = (GoToBioFragment) object;
      // Key presence is compared before the values, so an unset item and one explicitly set to
      // null count as different, even though the getter returns null for both.
      if (arguments.containsKey("savedEvaluationItem") != that.arguments.containsKey("savedEvaluationItem")) {
        return false;
      }
      if (getSavedEvaluationItem() != null ? !getSavedEvaluationItem().equals(that.getSavedEvaluationItem()) : that.getSavedEvaluationItem() != null) {
        return false;
      }
      if (arguments.containsKey("editFromDraft") != that.arguments.containsKey("editFromDraft")) {
        return false;
      }
      if (getEditFromDraft() != that.getEditFromDraft()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier combination. With no item and editFromDraft true, result goes 1,
      // then 31*1+0 = 31, then 31*31+1 = 962, then 962*31 plus the action id.
      result = 31 * result + (getSavedEvaluationItem() != null ? getSavedEvaluationItem().hashCode() : 0);
      result = 31 * result + (getEditFromDraft() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "GoToBioFragment(actionId=" + getActionId() + "){"
          + "savedEvaluationItem=" + getSavedEvaluationItem()
          + ", editFromDraft=" + getEditFromDraft()
          + "}";
    }

    @Override
    public int getActionId() {
      // A constant resource id, the same for every instance of this class, so it never separates
      // two instances in equals.
      return R.id.goToBioFragment;
    }
  }

  public static class GoToEvaluationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToEvaluationFragment() {
    }

    @NonNull
    public GoToEvaluationFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("categoryId")) {
        int categoryId = (int) arguments.get("categoryId");
        __outBundle.putInt("categoryId", categoryId);
      } else {
        // -1 is the Bundle default when no category was set; the map still has no entry for it.
        __outBundle.putInt("categoryId", -1);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // Same precondition as getEditFromDraft: an unset categoryId unboxes null and throws,
      // because the -1 default lives only in getArguments.
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToEvaluationFragment that = (GoToEvaluationFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: categoryId 3 gives 31*1+3 = 34, and the next step gives 34*31 = 1054 plus the
      // action id.
      result = 31 * result + getCategoryId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "GoToEvaluationFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.goToEvaluationFragment;
    }
  }

  public static class GoToComputedEvaluationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToComputedEvaluationFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GoToComputedEvaluationFragment setEvaluationComputedList(
        @Nullable EvaluationGroupItem[] evaluationComputedList) {
      // The map stores the caller's array reference itself, so later changes to its elements show
      // up in getArguments and the getter.
      this.arguments.put("evaluationComputedList", evaluationComputedList);
      return this;
    }

    @NonNull
    public GoToComputedEvaluationFragment setWithHSFlag(boolean withHSFlag) {
      this.arguments.put("withHSFlag", withHSFlag);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("evaluationComputedList")) {
        EvaluationGroupItem[] evaluationComputedList = (EvaluationGroupItem[]) arguments.get("evaluationComputedList");
        // Passing the array to putParcelableArray compiles only because EvaluationGroupItem is a
        // Parcelable type. An unset list below is written as a null array, so the key is still
        // present.
        __outBundle.putParcelableArray("evaluationComputedList", evaluationComputedList);
      } else {
        __outBundle.putParcelableArray("evaluationComputedList", null);
      }
      if (arguments.containsKey("withHSFlag")) {
        boolean withHSFlag = (boolean) arguments.get("withHSFlag");
        __outBundle.putBoolean("withHSFlag", withHSFlag);
      } else {
        __outBundle.putBoolean("withHSFlag", false);
      }
      return __outBundle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public EvaluationGroupItem[] getEvaluationComputedList() {
      return (EvaluationGroupItem[]) arguments.get("evaluationComputedList");
    }

    @SuppressWarnings("unchecked")
    public boolean getWithHSFlag() {
      return (boolean) arguments.get("withHSFlag");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToComputedEvaluationFragment that = (GoToComputedEvaluationFragment) object;
      if (arguments.containsKey("evaluationComputedList") != that.arguments.containsKey("evaluationComputedList")) {
        return false;
      }
      if (getEvaluationComputedList() != null ? !getEvaluationComputedList().equals(that.getEvaluationComputedList()) : that.getEvaluationComputedList() != null) {
        return false;
      }
      if (arguments.containsKey("withHSFlag") != that.arguments.containsKey("withHSFlag")) {
        return false;
      }
      if (getWithHSFlag() != that.getWithHSFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode combines the elements' hashes and returns 0 for a null array, so an unset
      // list adds 0 at this step.
      result = 31 * result + Arrays.hashCode(getEvaluationComputedList());
      result = 31 * result + (getWithHSFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      return "GoToComputedEvaluationFragment(actionId=" + getActionId() + "){"
          + "evaluationComputedList=" + getEvaluationComputedList()
          + ", withHSFlag=" + getWithHSFlag()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.goToComputedEvaluationFragment;
    }
  }
}
