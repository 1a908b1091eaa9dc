/*
 * A list adapter of FAQ rows, diffed by item id, that shows each question with its answer open or
 * closed. The open state lives in the adapter, keyed by id, and is reapplied on every bind. Each
 * time the last row is bound, the adapter asks for more through onLoadMoreAction.
 */
package com.ixvadex.moph.features.to_be_deleted.faq

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixvadex.moph.databinding.ItemFaqBinding
import com.ixvadex.moph.ui.inflate

/**
 * FAQ rows: the question, and its answer shown or hidden by the arrow. Binding the last row asks
 * for the next page through [onLoadMoreAction].
 */
class FaqAdapter(
    private val onLoadMoreAction: () -> Unit
) : ListAdapter<FaqItem, FaqAdapter.FaqHolder>(DIFF) {

    /**
     * Ids of the open rows. Keying by item id lets a recycled holder show its new item's state,
     * and lets a row stay open across list updates that keep its id.
     */
    private val expandedIds = mutableSetOf<Long>()

    class FaqHolder(val viewBinding: ItemFaqBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaqHolder(parent.inflate(ItemFaqBinding::inflate))

    override fun onBindViewHolder(holder: FaqHolder, position: Int) {
        val item = getItem(position)
        with(holder.viewBinding) {
            questionText.text = item.question
            answerText.text = item.answer
            // Visibility is set both ways, since a recycled holder may still show the previous
            // item's answer.
            showAnswer(this, item.id in expandedIds)
            arrow.setOnClickListener {
                // The set is read when the arrow is clicked, so repeated clicks flip the state
                // back and forth.
                val expand = item.id !in expandedIds
                if (expand) expandedIds.add(item.id) else expandedIds.remove(item.id)
                showAnswer(this, expand)
            }
        }
        // This runs on every bind of the last row, rebinds included, so the same page may be asked
        // for more than once.
        if (position == itemCount - 1) onLoadMoreAction()
    }

    private fun showAnswer(binding: ItemFaqBinding, show: Boolean) = with(binding) {
        answerText.isVisible = show
        arrow.rotation = if (show) 180f else 0f
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FaqItem>() {
            // Rows match by id. Their contents compare by equals, which decides whether a matched
            // row is rebound.
            override fun areItemsTheSame(oldItem: FaqItem, newItem: FaqItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FaqItem, newItem: FaqItem) = oldItem == newItem
        }
    }
}
