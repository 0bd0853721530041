/*
 * Shows recent events from the injected tracker in a vertical RecyclerView, picking analytics
 * events or API calls from the intent's TYPE extra. Each entry is wrapped in a LastEventItem whose
 * filled slot matches the kind, and the list goes to a LastEventAdapter.
 */
package com.torrodex.login.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import com.torrodex.coach.articles.analytics5.LastEventItem
import com.torrodex.coach.articles.layoutbinding.ArticleListBinding
import com.torrodex.coach.articles.login.addDivider
import com.torrodex.coach.articles.login.dpToPx
import com.torrodex.coach.articles.requestlog.EventKind
import com.torrodex.coach.articles.requestlog.LastEventAdapter
import org.koin.android.ext.android.inject

class LastEventActivity : AppCompatActivity() {
    private lateinit var binding: ArticleListBinding

    private val eventViewModel: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArticleListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // A missing TYPE extra falls back to analytics; a present value must exactly match an
        // EventKind name, since valueOf throws otherwise.
        val type= intent.getStringExtra("TYPE") ?: EventKind.ANALYTICS.toString()
        val eventKind = EventKind.valueOf(type)
        binding.recyclerView.apply {
            addDivider(
                this,
                dpToPx(16),
                android.R.color.transparent
            )
            adapter = when (eventKind) {
                // Analytics events fill the first slot and leave the second null; API calls below
                // do the reverse.
                EventKind.ANALYTICS -> LastEventAdapter(eventViewModel.recentEvents.map {
                    LastEventItem(it, null, eventKind)
                })
                EventKind.API -> LastEventAdapter(eventViewModel.recentApiCalls.map {
                    LastEventItem(null, it, eventKind)
                })
            }
        }
    }

    companion object
}
