/*
 * Static factory for the argument-free navigation action from the second fragment back to the
 * first.
 */
package rennotix.android.californiaDMV;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SecondFragmentDirections {
  private SecondFragmentDirections() {
  }

  public static NavDirections actionSecondFragmentToFirstFragment() {
    // Wraps only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_SecondFragment_to_FirstFragment);
  }
}
