/*
 * Holds the sign-up screen's navigation action to login, which carries no arguments, so only its
 * id is wrapped.
 */
package com.fensalin.heartfailure.feature.auth.register;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.szg_tech.hearthfailure.R;

public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  public static NavDirections goToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.goToLoginFragment);
  }
}
