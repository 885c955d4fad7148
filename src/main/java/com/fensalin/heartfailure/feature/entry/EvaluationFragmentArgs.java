/*
 * Holds the evaluation screen's one navigation argument, the integer categoryId, in a raw HashMap
 * keyed by name. fromBundle reads it from an incoming Bundle, toBundle writes it back, and Builder
 * creates new instances or copies existing ones. Every path that fills the map writes -1 when no
 * value was given, so getCategoryId's unboxing cast finds an Integer. equals and hashCode compare
 * instances by that value alone.
 */
package com.fensalin.heartfailure.feature.entry;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EvaluationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EvaluationFragmentArgs() {
  }

  private EvaluationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EvaluationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EvaluationFragmentArgs __result = new EvaluationFragmentArgs();
    // The class loader is set before any read so the Bundle unparcels its contents with this
    // class's loader.
    bundle.setClassLoader(EvaluationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      // A missing key falls back to -1, the same default as the no-arg Builder, so an empty Bundle
      // gives getCategoryId() == -1.
      __result.arguments.put("categoryId", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCategoryId() {
    // The cast unboxes the stored Integer and would throw NullPointerException if the key were
    // absent, which the defaults written by fromBundle and Builder prevent.
    return (int) arguments.get("categoryId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      __result.putInt("categoryId", categoryId);
    } else {
      // A missing key is written as -1, matching fromBundle's default, so a round trip through
      // toBundle and fromBundle keeps the value.
      __result.putInt("categoryId", -1);
    }
    return __result;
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
    EvaluationFragmentArgs that = (EvaluationFragmentArgs) object;
    // Key presence is compared before the values so that both sides hold categoryId before either
    // is unboxed.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != that.getCategoryId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, categoryId 5 gives 31 * 1 + 5 = 36, and equal instances get equal hashes.
    result = 31 * result + getCategoryId();
    return result;
  }

  @Override
  @NonNull
  public String toString() {
    return "EvaluationFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull EvaluationFragmentArgs original) {
      // The builder copies the map instead of sharing it, so its setters leave the original
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
      this.arguments.put("categoryId", -1);
    }

    @NonNull
    public EvaluationFragmentArgs build() {
      // The constructor copies the builder's map, so calling setCategoryId after build does not
      // change an instance already built.
      EvaluationFragmentArgs result = new EvaluationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }
  }
}
