/*
 * Shows a mixed list of SectionDataModel rows in a RecyclerView and reports taps to clickListener
 * with the tapped item and its position. getItemViewType maps each model subclass to an int,
 * onCreateViewHolder inflates the matching layout for that int, and the holder's bind fills the
 * views by the same subclass. The list is held in adapterData and replaced through setData.
 */
package rennotix.android.californiaDMV

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator

class SectionRecyclerAdapter(
    val clickListener: ((SectionDataModel, Int) -> Unit)
) : RecyclerView.Adapter<SectionRecyclerAdapter.SectionAdapterViewHolder>() {
    private val adapterData: MutableList<SectionDataModel> = mutableListOf()

    /**
     * View type codes; each must match one branch in both getItemViewType and onCreateViewHolder,
     * or creation throws.
     */
    companion object {
        private const val TYPE_SECTION_ROW_ITEM = 0
        private const val TYPE_SECTION_ROW_ITEM_PROGRESS = 1
        private const val TYPE_SECTION_HEADER = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionAdapterViewHolder {
        val layoutId = when (viewType) {
            TYPE_SECTION_ROW_ITEM -> R.layout.section_row_item
            TYPE_SECTION_ROW_ITEM_PROGRESS -> R.layout.section_row_item_progress
            TYPE_SECTION_HEADER -> R.layout.section_header
            else -> throw IllegalArgumentException("Invalid view type")
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return SectionAdapterViewHolder(view)
    }

    /**
     * The listener is replaced on each bind, so a recycled view only reports the item it was last
     * bound to.
     */
    override fun onBindViewHolder(holder: SectionAdapterViewHolder, position: Int) {
        holder.bind(adapterData[position])
        holder.itemView.setOnClickListener {
            clickListener.invoke(adapterData[position], position)
        }
    }

    override fun getItemCount(): Int = adapterData.size

    /**
     * No else branch is needed because SectionDataModel is sealed; adding a subclass makes this
     * when fail to compile until it is handled.
     */
    override fun getItemViewType(position: Int) = when (adapterData[position]) {
        is SectionDataModel.SectionRowItem -> TYPE_SECTION_ROW_ITEM
        is SectionDataModel.SectionRowItemProgress -> TYPE_SECTION_ROW_ITEM_PROGRESS
        is SectionDataModel.SectionHeader -> TYPE_SECTION_HEADER
    }

    /**
     * Replaces the list in place without notifying the adapter, so the RecyclerView shows the new
     * rows only after the adapter is notified.
     */
    fun setData(data: List<SectionDataModel>) {
        adapterData.clear()
        adapterData.addAll(data)
    }

    class SectionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(dataModel: SectionDataModel) {
            when (dataModel) {
                is SectionDataModel.SectionRowItem -> bindSectionRowItem(dataModel)
                is SectionDataModel.SectionRowItemProgress -> bindSectionRowItemProgress(dataModel)
                is SectionDataModel.SectionHeader -> bindSectionHeader(dataModel)
            }
        }

        /**
         * Needs a layout whose explanViewStroke background is a GradientDrawable, or the cast
         * throws ClassCastException.
         */
        private fun bindSectionHeader(item: SectionDataModel.SectionHeader) {
            itemView.apply {
                this.findViewById<TextView>(R.id.title).text = item.title
                val shapeDrawable =
                    (this.findViewById<View>(R.id.explanViewStroke).background as GradientDrawable).mutate() as GradientDrawable
                shapeDrawable.setColor(Color.parseColor("#5d80d2"))
            }

        }

        private fun bindSectionRowItemProgress(item: SectionDataModel.SectionRowItemProgress) {
            itemView.apply {
                this.findViewById<TextView>(R.id.title).text = item.title
                this.findViewById<TextView>(R.id.sub_title).text = item.subTitle
                this.findViewById<LinearProgressIndicator>(R.id.section_row_item_progress_progress_view)
                    .progress = item.progress
                // An id of 0 means no drawable with that name exists; the image view is then left
                // as it is.
                val id = getResourceId(resources, item.imageName)
                if (id != 0) {
                    this.findViewById<ImageView>(R.id.image_view).setImageResource(id)
                }
            }
        }

        private fun bindSectionRowItem(item: SectionDataModel.SectionRowItem) {
            itemView.apply {
                this.findViewById<TextView>(R.id.title).text = item.title
                this.findViewById<TextView>(R.id.sub_title).text = item.subTitle
                val id = getResourceId(resources, item.imageName)
                if (id != 0) {
                    this.findViewById<ImageView>(R.id.image_view).setImageResource(id)
                }
            }
        }

        /**
         * Looks up a drawable by the file name without its last extension, so car.png becomes car;
         * a name without a dot is used whole.
         */
        private fun getResourceId(resources: Resources, imageName: String): Int {
            return resources.getIdentifier(
                imageName.substringBeforeLast("."),
                "drawable",
                itemView.context.packageName
            )
        }
    }
}
