/*
 * Describes the navigation actions that leave the saved evaluation list: a plain action to the
 * about screen, and an action to the bio screen carrying an evaluation item and an edit-from-draft
 * flag. The chained setters store the arguments in a map, and getArguments copies them into a
 * Bundle, writing null and false for any left unset. equals, hashCode and toString use the same
 * two arguments plus the action id, so two bio directions with the same arguments set compare
 * equal.
 */
package com.fensalin.heartfailure.feature.saved;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.szg_tech.hearthfailure.R;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SavedEvaluationListFragmentDirections {
  private SavedEvaluationListFragmentDirections() {
  }

  /**
   * Returns an action with no arguments set; callers chain the setters on it.
   */
  @NonNull
  public static GoToBioFragment goToBioFragment() {
    return new GoToBioFragment();
  }

  /**
   * The about action carries no arguments, so only its id is wrapped.
   */
  @NonNull
  public static NavDirections goToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.goToAboutFragment);
  }

  public static class GoToBioFragment implements NavDirections {
    /**
     * Maps argument names to values; containsKey tells an argument set to null apart from one
     * never set.
     */
    private final HashMap arguments = new HashMap();

    private GoToBioFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GoToBioFragment setSavedEvaluationItem(
        @Nullable SavedEvaluation savedEvaluationItem) {
      // A null item still counts as set, and getArguments writes it as a null Parcelable.
      this.arguments.put("savedEvaluationItem", savedEvaluationItem);
      return this;
    }

    @NonNull
    public GoToBioFragment setEditFromDraft(boolean editFromDraft) {
      // The flag is stored boxed in the raw map and unboxed again when read.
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
        // Parcelable comes first, and a null value also takes this branch because it needs no type
        // check. A type that is neither Parcelable nor Serializable fails here in getArguments,
        // not in the setter.
        if (Parcelable.class.isAssignableFrom(SavedEvaluation.class) || savedEvaluationItem == null) {
          __outBundle.putParcelable("savedEvaluationItem", (Parcelable) Parcelable.class.cast(savedEvaluationItem));
        } else if (Serializable.class.isAssignableFrom(SavedEvaluation.class)) {
          __outBundle.putSerializable("savedEvaluationItem", (Serializable) Serializable.class.cast(savedEvaluationItem));
        } else {
          throw new UnsupportedOperationException(SavedEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written even when unset, so the receiving screen finds it in every case.
        __outBundle.putSerializable("savedEvaluationItem", null);
      }
      if (arguments.containsKey("editFromDraft")) {
        boolean editFromDraft = (boolean) arguments.get("editFromDraft");
        __outBundle.putBoolean("editFromDraft", editFromDraft);
      } else {
        // An unset flag is written as false, the same value Bundle.getBoolean gives for a missing
        // key.
        __outBundle.putBoolean("editFromDraft", false);
      }
      return __outBundle;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public SavedEvaluation getSavedEvaluationItem() {
      // Gives null both when the item was set to null and when it was never set.
      return (SavedEvaluation) arguments.get("savedEvaluationItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditFromDraft() {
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
      // Presence is compared first, so an item set to null differs from one never set even though
      // both getters return null.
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
      // getActionId returns a constant, so this check never differs between two GoToBioFragment
      // objects.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Built from the same item, flag and action id that equals compares, so objects that are
      // equal get equal hash codes.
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
      return R.id.goToBioFragment;
    }
  }
}
