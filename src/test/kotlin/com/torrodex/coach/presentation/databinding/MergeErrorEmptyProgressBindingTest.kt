/*
 * Inflates the merge layout's generated binding into a `FrameLayout`. It checks that the binding's
 * root is that parent and that the empty, error and progress frames are its direct children, as a
 * merge tag requires.
 */
package com.torrodex.coach.presentation.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Swaps in a plain Application, so the app's own Application class does not start for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MergeErrorEmptyProgressBindingTest {

    @Test
    fun mergesTheErrorEmptyAndProgressViewsIntoTheParent() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val parent = FrameLayout(context)
        // A merge layout has no root of its own; this two-argument `inflate` attaches its views to
        // `parent`.
        val binding = MergeErrorEmptyProgressBinding.inflate(LayoutInflater.from(context), parent)

        assertSame(parent, binding.root)
        assertSame(parent, binding.baseEmptyFrame.parent)
        assertSame(parent, binding.baseErrorFrame.parent)
        assertSame(parent, binding.baseProgressBarFrame.parent)
    }
}
