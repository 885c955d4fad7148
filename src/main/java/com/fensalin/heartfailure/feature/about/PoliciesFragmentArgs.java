/*
 * Holds the single boolean argument the policy screen receives, stored in a map under
 * isTermsAndConditions, the same key GoToPolicyFragment.getArguments writes. fromBundle reads the
 * flag back from a Bundle, and toBundle writes it out again under that key. Builder gives a
 * mutable copy: start from an existing instance or from a flag, change it with
 * setIsTermsAndConditions, then call build to get a new instance made from the builder's map.
 */
package com.fensalin.heartfailure.feature.about;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PoliciesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PoliciesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PoliciesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PoliciesFragmentArgs fromBundle(Bundle bundle) {
    PoliciesFragmentArgs __result = new PoliciesFragmentArgs();
    // Sets the class loader before any read, so values that need unparceling resolve against this
    // app's classes.
    bundle.setClassLoader(PoliciesFragmentArgs.class.getClassLoader());
    // The containsKey check comes first because getBoolean alone returns false for a missing key,
    // which would hide the missing argument.
    if (bundle.containsKey("isTermsAndConditions")) {
      boolean isTermsAndConditions;
      isTermsAndConditions = bundle.getBoolean("isTermsAndConditions");
      __result.arguments.put("isTermsAndConditions", isTermsAndConditions);
    } else {
      // There is no default value, so a Bundle without the key fails here instead of yielding a
      // silent false.
      throw new IllegalArgumentException("Required argument \"isTermsAndConditions\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsTermsAndConditions() {
    // Every path that creates an instance puts the key: fromBundle puts it or throws, and both
    // Builder constructors fill it. The unboxing therefore does not meet null.
    return (boolean) arguments.get("isTermsAndConditions");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isTermsAndConditions")) {
      boolean isTermsAndConditions = (boolean) arguments.get("isTermsAndConditions");
      __result.putBoolean("isTermsAndConditions", isTermsAndConditions);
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
    PoliciesFragmentArgs that = (PoliciesFragmentArgs) object;
    if (arguments.containsKey("isTermsAndConditions") != that.arguments.containsKey("isTermsAndConditions")) {
      return false;
    }
    if (getIsTermsAndConditions() != that.getIsTermsAndConditions()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag hashes to 32 and a false flag to 31.
    result = 31 * result + (getIsTermsAndConditions() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PoliciesFragmentArgs{"
        + "isTermsAndConditions=" + getIsTermsAndConditions()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PoliciesFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isTermsAndConditions) {
      this.arguments.put("isTermsAndConditions", isTermsAndConditions);
    }

    public PoliciesFragmentArgs build() {
      PoliciesFragmentArgs result = new PoliciesFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsTermsAndConditions(boolean isTermsAndConditions) {
      this.arguments.put("isTermsAndConditions", isTermsAndConditions);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTermsAndConditions() {
      return (boolean) arguments.get("isTermsAndConditions");
    }
  }
}
