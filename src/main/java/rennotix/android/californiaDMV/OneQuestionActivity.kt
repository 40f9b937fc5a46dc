package rennotix.android.californiaDMV

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Shows one question found by [SearchActivity]: [FirstFragment] and [SecondFragment] in nav_graph.
 */
class OneQuestionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_question)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }
}
