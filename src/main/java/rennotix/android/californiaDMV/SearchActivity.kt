/*
 * Lists every question of every category from Storage.getCategories as a Question tagged with its
 * category key. As the user types in the toolbar search view, the list is filtered by title.
 * Tapping a row opens OneQuestionActivity with the tapped Question as the QUESTION extra. The
 * current filtered list is parked in Storage.adapterList on pause and restored on start, so the
 * result survives a trip to another screen, and onDestroy resets it to empty.
 */
package rennotix.android.californiaDMV

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class SearchActivity : AppCompatActivity() {
    /**
     * viewList holds all questions and is never filtered; adapterList is what the adapter shows
     * and what row positions index into.
     */
    var viewList = mutableListOf<Question>()
    var adapterList = mutableListOf<Question>()
    var adapter: SearchRecyclerAdapter? = null

    override fun onStart() {
        super.onStart()

        // An empty stored list is skipped, so the first start after onCreate keeps the full list.
        if(Storage.adapterList.isNotEmpty()) {
            adapterList = Storage.adapterList.toMutableList()
            adapter?.setData(adapterList)
        }

    }

    override fun onPause() {
        super.onPause()
        Storage.adapterList = adapterList
    }

    override fun onDestroy() {
        super.onDestroy()
        Storage.adapterList = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        title = "Search by text question"

        val searchList = findViewById<RecyclerView>(R.id.search_view)
        searchList.layoutManager = LinearLayoutManager(this)

        for(category in Storage.getCategories(this)) {
            for(question in category.questions) {
                viewList.add(
                    Question(
                        question.answer_choice,
                        question.comment,
                        question.id,
                        question.picture,
                        question.right_answers,
                        question.title,
                        category.key
                    )
                )
            }
        }

        adapter = SearchRecyclerAdapter { position ->
            onListItemClick(position)
        }

        adapter!!.setData(viewList)
        // Both names refer to the same list until the first query replaces adapterList with a
        // filtered copy.
        adapterList = viewList
        searchList.adapter = adapter


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchView = menu.findItem(R.id.appSearchBar).actionView as SearchView
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    // Filters from the full viewList every time, so deleting characters widens the
                    // result again, and an empty query matches every title.
                    adapterList = viewList.filter { it.title.contains(newText, ignoreCase = true) }.toMutableList()
                    adapter?.setData(adapterList.toList())
                    adapter?.notifyDataSetChanged()
                }
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    private fun onListItemClick(pos: Int) {
        // With no matches the adapter still shows one placeholder row at position 0, and this
        // check keeps a tap on it from indexing an empty list.
        if (adapterList.size!=0) {
            val intent = Intent(this, OneQuestionActivity::class.java)
            intent.putExtra("QUESTION", adapterList[pos] as Serializable)
            startActivity(intent)
        }
    }
}
