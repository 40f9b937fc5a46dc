/*
 * Shows question titles in a list, or a single placeholder row when the list is empty. Taps report
 * the row's position to onItemClicked, and the caller maps it back to its own list. setData
 * replaces the contents without notifying, so the caller follows it with notifyDataSetChanged.
 */
package rennotix.android.californiaDMV

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SearchRecyclerAdapter(val onItemClicked : (Int) -> Unit): RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder>() {

    private val questions = mutableListOf<Question>()

    class ViewHolder(view: View, val onItemClicked : (Int) -> Unit) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        val title: TextView = view.findViewById<TextView>(R.id.question_title)

        override fun onClick(v: View) {
            // layoutPosition is the index in the last laid-out list, which matches the caller's
            // list once it has notified; the placeholder row reports 0.
            onItemClicked(layoutPosition)
        }
    }

    fun setData(data: List<Question>) {
        questions.clear()
        questions.addAll(data)
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.search_item, viewGroup, false)
        return ViewHolder(itemView, onItemClicked)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        println("check123 " + questions.size)
        if(questions.size == 0) {
            viewHolder.title.text = "Nothing was found on the request"
        } else {
            viewHolder.title.text = questions[position].title
        }
    }

    override fun getItemCount(): Int {
        return getItemCnt()
    }

    // An empty result still shows one placeholder row
    fun getItemCnt(): Int {
        if(questions.size == 0) return 1
        return questions.size
    }

}
