/*
 * Supplies the navigation action from this screen to the draft screen, which carries no arguments.
 */
package com.fensalin.heartfailure.feature.entry;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.szg_tech.hearthfailure.R;

public class BioFragmentDirections {
  private BioFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToDraftFragment() {
    return new ActionOnlyNavDirections(R.id.goToDraftFragment);
  }
}
