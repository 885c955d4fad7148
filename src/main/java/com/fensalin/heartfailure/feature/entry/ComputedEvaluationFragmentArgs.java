/*
 * Holds the computed-evaluation screen's two navigation arguments, an evaluation group item array
 * and a boolean flag, in a raw map keyed by name. fromBundle and toBundle convert to and from a
 * Bundle, using null or false for absent keys, and Builder assembles a new or altered set.
 * Equality and hashing compare the array item by item.
 */
package com.fensalin.heartfailure.feature.entry;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem;

import java.util.Arrays;
import java.util.HashMap;

public class ComputedEvaluationFragmentArgs implements NavArgs {
  /**
   * Args made by fromBundle always hold both keys; Builder-made args hold only the keys that were
   * set.
   */
  private final HashMap arguments = new HashMap();

  private ComputedEvaluationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ComputedEvaluationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ComputedEvaluationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ComputedEvaluationFragmentArgs __result = new ComputedEvaluationFragmentArgs();
    // Lets the Bundle unparcel EvaluationGroupItem entries with this app's class loader instead of
    // the platform one.
    bundle.setClassLoader(ComputedEvaluationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("evaluationComputedList")) {
      Parcelable[] __array = bundle.getParcelableArray("evaluationComputedList");
      EvaluationGroupItem[] evaluationComputedList;
      if (__array != null) {
        evaluationComputedList = new EvaluationGroupItem[__array.length];
        // getParcelableArray yields a Parcelable[], which cannot be cast to EvaluationGroupItem[];
        // copying into a new typed array gives the right array type, and an element of another
        // class would throw ArrayStoreException.
        System.arraycopy(__array, 0, evaluationComputedList, 0, __array.length);
      } else {
        evaluationComputedList = null;
      }
      __result.arguments.put("evaluationComputedList", evaluationComputedList);
    } else {
      // An absent key is stored as null, so the getter returns null and containsKey is true either
      // way.
      __result.arguments.put("evaluationComputedList", null);
    }
    if (bundle.containsKey("withHSFlag")) {
      boolean withHSFlag = bundle.getBoolean("withHSFlag");
      __result.arguments.put("withHSFlag", withHSFlag);
    } else {
      __result.arguments.put("withHSFlag", false);
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public EvaluationGroupItem[] getEvaluationComputedList() {
    return (EvaluationGroupItem[]) arguments.get("evaluationComputedList");
  }

  @SuppressWarnings("unchecked")
  public boolean getWithHSFlag() {
    // Unboxes the stored Boolean; with no withHSFlag entry, possible only for Builder-made args,
    // this throws NullPointerException.
    return (boolean) arguments.get("withHSFlag");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("evaluationComputedList")) {
      EvaluationGroupItem[] evaluationComputedList = (EvaluationGroupItem[]) arguments.get("evaluationComputedList");
      __result.putParcelableArray("evaluationComputedList", evaluationComputedList);
    } else {
      __result.putParcelableArray("evaluationComputedList", null);
    }
    if (arguments.containsKey("withHSFlag")) {
      boolean withHSFlag = (boolean) arguments.get("withHSFlag");
      __result.putBoolean("withHSFlag", withHSFlag);
    } else {
      __result.putBoolean("withHSFlag", false);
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
    ComputedEvaluationFragmentArgs that = (ComputedEvaluationFragmentArgs) object;
    // Key presence is compared before values, so args lacking a key differ from args holding it as
    // null or false.
    if (arguments.containsKey("evaluationComputedList") != that.arguments.containsKey("evaluationComputedList")) {
      return false;
    }
    // Arrays.equals matches element by element, and two null arrays count as equal.
    if (!Arrays.equals(getEvaluationComputedList(), that.getEvaluationComputedList())) {
      return false;
    }
    if (arguments.containsKey("withHSFlag") != that.arguments.containsKey("withHSFlag")) {
      return false;
    }
    if (getWithHSFlag() != that.getWithHSFlag()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null list and flag true give 1, then 31*1+0 = 31, then 31*31+1 = 962.
    result = 31 * result + Arrays.hashCode(getEvaluationComputedList());
    result = 31 * result + (getWithHSFlag() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ComputedEvaluationFragmentArgs{"
        + "evaluationComputedList=" + getEvaluationComputedList()
        + ", withHSFlag=" + getWithHSFlag()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ComputedEvaluationFragmentArgs original) {
      // Copies the map, so setters here leave the original args untouched; the array itself is
      // shared, not copied.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ComputedEvaluationFragmentArgs build() {
      // The constructor copies this map, so later setter calls do not reach args already built.
      ComputedEvaluationFragmentArgs result = new ComputedEvaluationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEvaluationComputedList(@Nullable EvaluationGroupItem[] evaluationComputedList) {
      this.arguments.put("evaluationComputedList", evaluationComputedList);
      return this;
    }

    @NonNull
    public Builder setWithHSFlag(boolean withHSFlag) {
      this.arguments.put("withHSFlag", withHSFlag);
      return this;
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
  }
}
