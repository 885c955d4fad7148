/*
 * Builds the navigation request that takes the about screen to the policy screen, carrying one
 * boolean flag. goToPolicyFragment wraps the flag in a GoToPolicyFragment, which keeps it in a map
 * under the key isTermsAndConditions. The navigation library reads getActionId for the destination
 * and getArguments for a Bundle holding the flag under the same key. Equality, hashing and the
 * text form all combine the flag with the action id.
 */
package com.fensalin.heartfailure.feature.about;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.szg_tech.hearthfailure.R;

import java.util.HashMap;

public class AboutFragmentDirections {
  private AboutFragmentDirections() {
  }

  public static GoToPolicyFragment goToPolicyFragment(boolean isTermsAndConditions) {
    return new GoToPolicyFragment(isTermsAndConditions);
  }

  public static class GoToPolicyFragment implements NavDirections {
    /**
     * Keyed by argument name. Both the constructor and the setter put the flag, so the key is
     * always present and getIsTermsAndConditions can unbox without a null check.
     */
    private final HashMap arguments = new HashMap();

    private GoToPolicyFragment(boolean isTermsAndConditions) {
      arguments.put("isTermsAndConditions", isTermsAndConditions);
    }

    public GoToPolicyFragment setIsTermsAndConditions(boolean isTermsAndConditions) {
      arguments.put("isTermsAndConditions", isTermsAndConditions);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that edits the result leaves this object
      // unchanged.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isTermsAndConditions")) {
        boolean isTermsAndConditions = (boolean) arguments.get("isTermsAndConditions");
        __result.putBoolean("isTermsAndConditions", isTermsAndConditions);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.goToPolicyFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTermsAndConditions() {
      return (boolean) arguments.get("isTermsAndConditions");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GoToPolicyFragment that = (GoToPolicyFragment) object;
      if (arguments.containsKey("isTermsAndConditions") != that.arguments.containsKey("isTermsAndConditions")) {
        return false;
      }
      if (getIsTermsAndConditions() != that.getIsTermsAndConditions()) {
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
      // Example: a true flag gives 31*1+1 = 32, and the action id is then added to 32*31.
      result = 31 * result + (getIsTermsAndConditions() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GoToPolicyFragment(actionId=" + getActionId() + "){"
          + "isTermsAndConditions=" + getIsTermsAndConditions()
          + "}";
    }
  }
}
