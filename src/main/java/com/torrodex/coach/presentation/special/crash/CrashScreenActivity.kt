package com.torrodex.coach.presentation.special.crash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Developer builds' crash screen: the intercepted error and each of its causes, with their stack
 * frames; the first frame of the app's own code is marked.
 */
class CrashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val error = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
        val causes = generateSequence(error) { it.cause.takeIf { cause -> cause !== it } }.toList()
        val adapter = CrashAdapter().apply {
            bestTrace = causes.asSequence().flatMap { it.stackTrace.asSequence() }
                .firstOrNull { it.className.startsWith(OWN_PACKAGE) }
            items = causes
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@CrashScreenActivity)
            this.adapter = adapter
        })
    }

    companion object {
        private const val EXTRA_ERROR = "crash error"
        private const val OWN_PACKAGE = "com.torrodex.coach"

        /**
         * From a context that isn't an activity the screen opens in a new task.
         */
        fun createIntent(context: Context, error: Throwable): Intent = Intent(context, CrashScreenActivity::class.java)
            .putExtra(EXTRA_ERROR, error)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}
