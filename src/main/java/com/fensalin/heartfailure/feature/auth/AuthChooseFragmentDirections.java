/*
 * Supplies the navigation requests from the sign-up or login choice screen; each carries only an
 * action id for its destination and no arguments.
 */
package com.fensalin.heartfailure.feature.auth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.szg_tech.hearthfailure.R;

public class AuthChooseFragmentDirections {
  private AuthChooseFragmentDirections() {
  }

  public static NavDirections goToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.goToSignUpFragment);
  }

  public static NavDirections goToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.goToLoginFragment);
  }
}
