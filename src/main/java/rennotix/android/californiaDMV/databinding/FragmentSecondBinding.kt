/*
 * Inflates fragment_second and keeps its root view and second button. Callers can then reach the
 * button without doing their own lookup.
 */
package rennotix.android.californiaDMV.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import rennotix.android.californiaDMV.R

/**
 * View binding for fragment_second, as Gradle's view binding would generate it.
 */
class FragmentSecondBinding private constructor(val root: View, val buttonSecond: Button) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSecondBinding {
            // The layout is inflated without attaching and added by hand, because inflating with
            // attach true would return the parent, not the layout root.
            val root = inflater.inflate(R.layout.fragment_second, parent, false)
            // With a null parent, nothing is attached.
            if (attachToParent) parent?.addView(root)
            return FragmentSecondBinding(root, root.findViewById(R.id.button_second))
        }
    }
}
