package com.torrodex.coach.presentation.special.crash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.databinding.ActivityCrashScreenBinding
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory
import kotlin.system.exitProcess

/**
 * Developer builds' crash screen: the intercepted error's name, then the error and each of its
 * causes with their stack frames, the first frame of the app's own code marked. It can close, or
 * restart the app.
 */
class CrashScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCrashScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val error = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
        val causes = generateSequence(error) { it.cause.takeIf { cause -> cause !== it } }.toList()
        binding.name.text = error?.javaClass?.simpleName.orEmpty()
        binding.stackTrace.layoutManager = LinearLayoutManager(this)
        binding.stackTrace.adapter = CrashAdapter().apply {
            bestTrace = causes.asSequence().flatMap { it.stackTrace.asSequence() }
                .firstOrNull { it.className.startsWith(OWN_PACKAGE) }
            items = causes
        }
        binding.finishButton.setOnClickListener { finish() }
        binding.restartButton.setOnClickListener {
            PendingIntentFactory.restartApp(this).send()
            exitProcess(0)
        }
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
