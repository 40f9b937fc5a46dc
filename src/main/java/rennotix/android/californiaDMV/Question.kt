/*
 * One question with its choices, the indices of its correct choices, and an optional picture and
 * comment. It is Parcelable and Serializable, so it can travel in an intent extra.
 */
package rennotix.android.californiaDMV

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Question(
    val answer_choice: List<String>,
    val comment: String?,
    val id: String,
    val picture: String?,
    val right_answers: List<Int>,
    val title: String,
    val categoryKey: String?
): Parcelable, Serializable
