/*
 * Wraps one question with an optional reordered copy and mutable answer state. @Parcelize,
 * Parcelable and Serializable let it be passed as a parcel or serialized.
 */
package rennotix.android.californiaDMV

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize builds the parcel code from the primary constructor properties, so the var answer
 * fields are written too.
 */
@Parcelize
data class AppQuestion(
    val originalQuestion: Question,
    val mixedQuestion: Question?,
    var isAnswered: Boolean,
    var isCorrectAnswered: Boolean? = null,
    var userAnswers: Set<Int>? = null,
    var userChoice: Set<Int>? = null,
    val categoryKey: String?,
    var allAnswered: Boolean = false
): Parcelable, Serializable
