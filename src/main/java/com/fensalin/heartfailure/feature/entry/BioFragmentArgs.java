/*
 * Holds two navigation arguments, a SavedEvaluation and a draft-edit flag, in a map keyed by
 * argument name. fromBundle reads them from a Bundle and fills absent keys with null and false,
 * and toBundle writes them back into a new Bundle. Builder collects values in its own map, which
 * build copies into a new instance. equals, hashCode and toString read through the getters.
 */
package com.fensalin.heartfailure.feature.entry;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.fensalin.heartfailure.feature.saved.SavedEvaluation;

import java.io.Serializable;
import java.util.HashMap;

public class BioFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names used in the Bundle. Values are stored boxed, so the boolean comes
   * back as a Boolean that the getters unbox.
   */
  private final HashMap arguments = new HashMap();

  private BioFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BioFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later setter calls on the same
    // Builder do not change instances already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static BioFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BioFragmentArgs __result = new BioFragmentArgs();
    // Lets the Bundle find SavedEvaluation's class when it unmarshals the stored object.
    bundle.setClassLoader(BioFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("savedEvaluationItem")) {
      // This tests the SavedEvaluation type itself, not the stored value, so the outcome is the
      // same on every call.
      if ((!Parcelable.class.isAssignableFrom(SavedEvaluation.class) && !Serializable.class.isAssignableFrom(SavedEvaluation.class))) {
        throw new UnsupportedOperationException(SavedEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SavedEvaluation savedEvaluationItem = (SavedEvaluation) bundle.get("savedEvaluationItem");
      __result.arguments.put("savedEvaluationItem", savedEvaluationItem);
    } else {
    // An absent key is stored as an explicit null, so getSavedEvaluationItem returns null rather
    // than failing.
    __result.arguments.put("savedEvaluationItem", null);
    }
    if (bundle.containsKey("editFromDraft")) {
      boolean editFromDraft = bundle.getBoolean("editFromDraft");
      __result.arguments.put("editFromDraft", editFromDraft);
    } else {
      // Defaulting to false keeps getEditFromDraft from unboxing a missing value.
      __result.arguments.put("editFromDraft", false);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public SavedEvaluation getSavedEvaluationItem() {
    return (SavedEvaluation) arguments.get("savedEvaluationItem");
  }

  @SuppressWarnings("unchecked")
  public boolean getEditFromDraft() {
    // Requires the key to be present. Instances from fromBundle always have it, but a Builder
    // built without setEditFromDraft leaves it out, and unboxing the missing value then throws
    // NullPointerException.
    return (boolean) arguments.get("editFromDraft");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("savedEvaluationItem")) {
      SavedEvaluation savedEvaluationItem = (SavedEvaluation) arguments.get("savedEvaluationItem");
      // A null item also takes this branch, because casting null succeeds for any type, so a null
      // is written with putParcelable.
      if (Parcelable.class.isAssignableFrom(SavedEvaluation.class) || savedEvaluationItem == null) {
        __result.putParcelable("savedEvaluationItem", (Parcelable) Parcelable.class.cast(savedEvaluationItem));
      } else if (Serializable.class.isAssignableFrom(SavedEvaluation.class)) {
        __result.putSerializable("savedEvaluationItem", (Serializable) Serializable.class.cast(savedEvaluationItem));
      } else {
        throw new UnsupportedOperationException(SavedEvaluation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only for instances built without setSavedEvaluationItem. The key is still written,
      // as null, so fromBundle later finds it.
      __result.putSerializable("savedEvaluationItem", null);
    }
    if (arguments.containsKey("editFromDraft")) {
      boolean editFromDraft = (boolean) arguments.get("editFromDraft");
      __result.putBoolean("editFromDraft", editFromDraft);
    } else {
      __result.putBoolean("editFromDraft", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BioFragmentArgs that = (BioFragmentArgs) object;
    // A missing key and a key holding null count as different here, even though the getter returns
    // null for both.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Standard 31-based hash. For example, a null item with editFromDraft true gives 31*(31*1+0)+1
    // = 962.
    result = 31 * result + (getSavedEvaluationItem() != null ? getSavedEvaluationItem().hashCode() : 0);
    result = 31 * result + (getEditFromDraft() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BioFragmentArgs{"
        + "savedEvaluationItem=" + getSavedEvaluationItem()
        + ", editFromDraft=" + getEditFromDraft()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's values, so individual arguments can be changed
     * without altering the original.
     */
    public Builder(BioFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BioFragmentArgs build() {
      BioFragmentArgs result = new BioFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSavedEvaluationItem(@Nullable SavedEvaluation savedEvaluationItem) {
      this.arguments.put("savedEvaluationItem", savedEvaluationItem);
      return this;
    }

    @NonNull
    public Builder setEditFromDraft(boolean editFromDraft) {
      this.arguments.put("editFromDraft", editFromDraft);
      return this;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public SavedEvaluation getSavedEvaluationItem() {
      return (SavedEvaluation) arguments.get("savedEvaluationItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditFromDraft() {
      // Throws NullPointerException if setEditFromDraft was never called on a Builder created with
      // no arguments.
      return (boolean) arguments.get("editFromDraft");
    }
  }
}
