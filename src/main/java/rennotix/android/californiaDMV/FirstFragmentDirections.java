/*
 * Static factory for the argument-free navigation action from the first fragment to the second.
 */
package rennotix.android.californiaDMV;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FirstFragmentDirections {
  private FirstFragmentDirections() {
  }

  public static NavDirections actionFirstFragmentToSecondFragment() {
    // Wraps only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
  }
}
