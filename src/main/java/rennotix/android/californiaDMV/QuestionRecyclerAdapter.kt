/*
 * Renders one question as a vertical list of mixed rows, where each DataModel subtype has its own
 * view type constant, layout and bind method. getItemViewType picks the constant from the item's
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder then hands the item
 * to the holder's bind, which dispatches on the same subtype. Callers fill the list through
 * setData, and a tap on any row passes that row's DataModel to clickListener.
 */
package rennotix.android.californiaDMV

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class QuestionRecyclerAdapter(val clickListener: (DataModel) -> Unit) :
    RecyclerView.Adapter<QuestionRecyclerAdapter.QuestionAdapterViewHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; only setData
     * changes it.
     */
    private val adapterData = mutableListOf<DataModel>()

    /**
     * The values only need to be distinct: getItemViewType returns them and onCreateViewHolder
     * maps each back to a layout, so a new constant needs a branch in both.
     */
    companion object {
        private const val TYPE_QUESTION_IMAGE = 0
        private const val TYPE_QUESTION_ANSWER_CHOICE = 1
        private const val TYPE_QUESTION_BOTTOM_VIEW = 2
        private const val TYPE_QUESTION_TITLE = 3
        private const val TYPE_QUESTION_EXPLANATION = 4
        private const val TYPE_QUESTION_DESCRIPTION = 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown value can only come from a getItemViewType branch that has no layout here,
        // and it throws rather than build a holder without a view.
        val view = when(viewType) {
            TYPE_QUESTION_IMAGE -> inflater.inflate(R.layout.question_image, parent, false)
            TYPE_QUESTION_ANSWER_CHOICE -> inflater.inflate(R.layout.question_answer_choice, parent, false)
            TYPE_QUESTION_BOTTOM_VIEW -> inflater.inflate(R.layout.question_bottom_view, parent, false)
            TYPE_QUESTION_TITLE -> inflater.inflate(R.layout.question_title, parent, false)
            TYPE_QUESTION_EXPLANATION -> inflater.inflate(R.layout.question_explanation, parent, false)
            TYPE_QUESTION_DESCRIPTION -> inflater.inflate(R.layout.question_description, parent, false)
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return QuestionAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionAdapterViewHolder, position: Int) {
        holder.bind(adapterData[position])
        // The listener is set again on each bind because holders are reused for other positions.
        holder.itemView.setOnClickListener {
            clickListener(adapterData[position])
        }
    }

    override fun getItemCount(): Int {
        return adapterData.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = adapterData[position]
        // The when has no else, so a new DataModel subtype will not compile until it gets a branch
        // here, and it also needs one in bind.
        return when(item) {
            is DataModel.QuestionImage -> TYPE_QUESTION_IMAGE
            is DataModel.QuestionAnswerChoice -> TYPE_QUESTION_ANSWER_CHOICE
            is DataModel.QuestionBottomView -> TYPE_QUESTION_BOTTOM_VIEW
            is DataModel.QuestionTitle -> TYPE_QUESTION_TITLE
            is DataModel.QuestionExplanation -> TYPE_QUESTION_EXPLANATION
            is DataModel.QuestionDescription -> TYPE_QUESTION_DESCRIPTION
        }
    }

    /**
     * Replaces the items in place without notifying RecyclerView, so the caller must call a notify
     * method or set the adapter afterwards for the rows to change.
     */
    fun setData(data: List<DataModel>) {
        adapterData.clear()
        adapterData.addAll(data)
    }

    class QuestionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun bindQuestionImageView(item: DataModel.QuestionImage) {
            println("item.imageName ${item.imageName}")
            // Drawable names carry a leading underscore and no extension, so an imageName of
            // sign1.png looks up _sign1; getIdentifier returns 0 when no such drawable exists, and
            // the view is then left as it was.
            val imageId = itemView.resources.getIdentifier("_" + item.imageName.substringBeforeLast("."), "drawable", itemView.context.packageName)
            if (imageId != 0) {
                val imageView = itemView.findViewById<ImageView>(R.id.questionImage)
                imageView.setImageResource(imageId)
                // Scale the view height so the image fills the screen width minus margins
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val image = BitmapFactory.decodeResource(itemView.resources, imageId)
                // Subtracts 40dp of margin, converted to pixels and rounded: at density 2.0 that
                // is 80 px, so a 1080 px wide screen gives 1000.
                val screensize = screenWidth - (itemView.resources.displayMetrics.density * 40 + 0.5f).toInt()
                // Keeps the bitmap's aspect ratio with integer math: a 400x300 bitmap at a width
                // of 1000 gives 1000*300/400 = 750.
                val imageHeight = screensize * image.height / image.width

                imageView.layoutParams.height =imageHeight
            }
        }

        private fun bindQuestionDescription(item: DataModel.QuestionDescription) {
            val questionDescription = itemView.findViewById<TextView>(R.id.questionDescription)
            questionDescription.text = item.description
        }

        private fun bindQuestionAnswerChoice(item: DataModel.QuestionAnswerChoice) {
            // This layout must contain views with the ids explanViewStroke and question_title, the
            // same ids the explanation row uses, and the background must be a GradientDrawable or
            // the cast throws.
            val shape: GradientDrawable = itemView.findViewById<View>(R.id.explanViewStroke).background as GradientDrawable
            // mutate gives this row its own drawable state, so changing fill and stroke does not
            // recolor other rows whose background comes from the same resource.
            val shapeModified = shape.mutate() as GradientDrawable
            itemView.findViewById<TextView>(R.id.question_title).setTypeface(null, Typeface.BOLD)
            itemView.findViewById<TextView>(R.id.question_title).text = item.answerChoice

            shapeModified.setColor(ContextCompat.getColor(itemView.context, R.color.question_answer_bg))
            // Only the user's selected choice gets the highlighted stroke; every other choice uses
            // the stroke color resource, and both strokes are 5 px wide.
            if(item.isUserChoice)
                shapeModified.setStroke(5, Color.parseColor("#5d80d2"))
            else
                shapeModified.setStroke(5, ContextCompat.getColor(itemView.context, R.color.question_answer_stroke))
        }

        private fun bindQuestionBottomView(item: DataModel.QuestionBottomView) {
            var txtButton = itemView.findViewById<Button>(R.id.button2)

            // A ButtonState other than these three leaves the button text unchanged.
            if(item.buttonState == ButtonState.NEXT) {
                txtButton.text = "Next"
            } else if(item.buttonState == ButtonState.ANSWER) {
                txtButton.text = "Give an answer"
            } else if(item.buttonState == ButtonState.FINISH) {
                txtButton.text = "Finish"
            }
            // With the button not clickable, taps go to the row, and the row's listener from
            // onBindViewHolder passes this item to clickListener.
            txtButton.isClickable = false
        }

        private fun bindQuestionTitle(item: DataModel.QuestionTitle) {
            val questionTitle = itemView.findViewById<TextView>(R.id.questionTitle)
            questionTitle.text = item.title
        }

        private fun bindQuestionExplanation(item: DataModel.QuestionExplanation) {
            val shape: GradientDrawable = itemView.findViewById<View>(R.id.explanViewStroke).background as GradientDrawable
            val shapeModified = shape.mutate() as GradientDrawable
            shapeModified.setColor(ContextCompat.getColor(itemView.context, R.color.question_answer_bg))
            itemView.findViewById<TextView>(R.id.question_title).setTypeface(null, Typeface.BOLD)
            itemView.findViewById<TextView>(R.id.explanationText).setTypeface(null, Typeface.BOLD)

            itemView.findViewById<TextView>(R.id.question_title).text = item.answerChoice
            // questionAnswerState marks the user's own choice as correct or incorrect, while any
            // other explanation row is drawn as the right answer.
            if (item.isUserChoice) {
                if (item.questionAnswerState == QuestionAnswerState.RIGHT_ANSWER) {
                    shapeModified.setStroke(5, Color.parseColor("#5BB318"))
                    itemView.findViewById<TextView>(R.id.explanationText).setTextColor(Color.parseColor("#5BB318"))
                    itemView.findViewById<TextView>(R.id.explanationText).text = "You answered correctly"
                } else {

                    shapeModified.setStroke(5, Color.parseColor("#E64848"))
                    itemView.findViewById<TextView>(R.id.explanationText).setTextColor(Color.parseColor("#E64848"))
                    itemView.findViewById<TextView>(R.id.explanationText).text = "You answered incorrectly"
                }
            } else {
                    shapeModified.setStroke(5, Color.parseColor("#5BB318"))
                    itemView.findViewById<TextView>(R.id.explanationText).setTextColor(Color.parseColor("#5BB318"))
                // A non-null comment is appended after a blank line; when it is null, only the
                // label is shown.
                if(item.comment != null) {
                    itemView.findViewById<TextView>(R.id.explanationText).text = "Right answer\n\n" + item.comment
                } else itemView.findViewById<TextView>(R.id.explanationText).text = "Right answer"
            }
        }

        /**
         * The subtype here always matches the one getItemViewType used to pick the layout, so each
         * bind method finds the view ids it looks up.
         */
        fun bind(dataModel: DataModel) {
            when (dataModel) {
                is DataModel.QuestionImage -> bindQuestionImageView(dataModel)
                is DataModel.QuestionAnswerChoice -> bindQuestionAnswerChoice(dataModel)
                is DataModel.QuestionBottomView -> bindQuestionBottomView(dataModel)
                is DataModel.QuestionTitle -> bindQuestionTitle(dataModel)
                is DataModel.QuestionExplanation -> bindQuestionExplanation(dataModel)
                is DataModel.QuestionDescription -> bindQuestionDescription(dataModel)
            }
        }
    }
}
