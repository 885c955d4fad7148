/*
 * Describes the navigation action from the evaluation screen to the computed-evaluation screen,
 * carrying an optional array of EvaluationGroupItem and a boolean withHSFlag.
 * goToComputedEvaluationFragment returns an instance with the flag already set to false. Callers
 * chain the setters on it, and getArguments then turns the HashMap into the Bundle sent with
 * getActionId. equals and hashCode compare the array by content through Arrays and include the
 * action id.
 */
package com.fensalin.heartfailure.feature.entry;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.fensalin.heartfailure.feature.saved.data.EvaluationGroupItem;
import com.szg_tech.hearthfailure.R;

import java.util.Arrays;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class EvaluationFragmentDirections {
  private EvaluationFragmentDirections() {
  }

  @NonNull
  public static GoToComputedEvaluationFragment goToComputedEvaluationFragment() {
    return new GoToComputedEvaluationFragment();
  }

  public static class GoToComputedEvaluationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GoToComputedEvaluationFragment() {
      // Only the flag gets a default here. The list key stays absent until
      // setEvaluationComputedList runs, so getEvaluationComputedList returns null until then.
      this.arguments.put("withHSFlag", false);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public GoToComputedEvaluationFragment setEvaluationComputedList(
        @Nullable EvaluationGroupItem[] evaluationComputedList) {
      // The array reference is stored as given, so later changes to the caller's array show up in
      // getArguments, equals and hashCode.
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
      // Even with no list set, the key is written with a null value, so the receiving side finds
      // evaluationComputedList present.
      if (arguments.containsKey("evaluationComputedList")) {
        EvaluationGroupItem[] evaluationComputedList = (EvaluationGroupItem[]) arguments.get("evaluationComputedList");
        __outBundle.putParcelableArray("evaluationComputedList", evaluationComputedList);
      } else {
        __outBundle.putParcelableArray("evaluationComputedList", null);
      }
      if (arguments.containsKey("withHSFlag")) {
        // The unboxing is safe because the constructor always puts withHSFlag. The else branch
        // keeps the same false default.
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
      // Presence is checked before content because Arrays.equals(null, null) is true. Without this
      // check, an instance whose list was never set would equal one explicitly set to null.
      if (arguments.containsKey("evaluationComputedList") != that.arguments.containsKey("evaluationComputedList")) {
        return false;
      }
      if (!Arrays.equals(getEvaluationComputedList(), that.getEvaluationComputedList())) {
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
      result = 31 * result + Arrays.hashCode(getEvaluationComputedList());
      result = 31 * result + (getWithHSFlag() ? 1 : 0);
      // Example: with no list (Arrays.hashCode(null) is 0) and the flag false, result goes 1, then
      // 31, then 961, and finally 29791 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @NonNull
    public String toString() {
      // The array is concatenated with its default Object.toString, so this shows the array's type
      // and identity hash rather than its items.
      return "GoToComputedEvaluationFragment(actionId=" + getActionId() + "){"
          + "evaluationComputedList=" + getEvaluationComputedList()
          + ", withHSFlag=" + getWithHSFlag()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id comes from the app's generated R class, so it is the same for every instance.
      // equals and hashCode still include it in their comparison.
      return R.id.goToComputedEvaluationFragment;
    }
  }
}
