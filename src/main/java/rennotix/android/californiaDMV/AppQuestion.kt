package rennotix.android.californiaDMV

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class AppQuestion(
    val originalQuestion: Question,
    val mixedQuestion: Question?,
    var isAnswered: Boolean,
    var isCorrectAnswered: Boolean?,
    var userAnswers: Set<Int>?,
    var userChoice: Set<Int>?,
    val categoryKey: String?,
    var allAnswered: Boolean
): Parcelable, Serializable
