/*
 * Turns TutorialStep models into list rows, each showing a title, HTML-formatted text and a
 * picture.
 */
package com.torrodex.coach.articles.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.presentation.databinding.ItemSensorTutorialStepTextBinding
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.tutorialmodel.TutorialStep

class TutorialStepAdapter : BaseDiffAdapter.SimpleAdapter<TutorialStep, TutorialStepAdapter.StepViewHolder>() {
    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StepViewHolder(ItemSensorTutorialStepTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class StepViewHolder(private val binding: ItemSensorTutorialStepTextBinding) : BaseDiffAdapter.SimpleAdapter.ModelViewHolder<TutorialStep>(binding.root) {
        // Sets all three views every time, so a recycled holder shows nothing left over from its
        // previous step.
        override fun bind(model: TutorialStep) {
            binding.tutorialStepTitle.text = model.title
            binding.sensorTutorialStepText.setHtml(model.html)
            binding.tutorialStepPicture.setImageResource(model.pictureRes)
        }
    }
}
