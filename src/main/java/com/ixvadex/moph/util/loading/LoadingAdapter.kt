/*
 * Shows one extra list row holding either a progress indicator or an error message with an
 * optional retry button, chosen by a sealed state. Assigning a different state rebinds the whole
 * adapter. Success drops the row entirely because the item count falls to zero.
 */
package com.ixvadex.moph.util.loading

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixvadex.moph.databinding.LoadingItemViewBinding
import com.ixvadex.moph.ui.inflate
import com.ixvadex.moph.util.loading.LoadingAdapter.State.Error
import com.ixvadex.moph.util.loading.LoadingAdapter.State.Loading
import com.ixvadex.moph.util.loading.LoadingAdapter.State.Success

class LoadingAdapter : RecyclerView.Adapter<LoadingAdapter.LoadingHolder>() {

    companion object {
        const val VIEW_TYPE = 100
    }

    /**
     * Assigning an equal state does nothing. Because Error is a data class, a new Error that
     * differs only in its providers counts as equal and causes no rebind.
     */
    var state: State = Loading
        set(value) {
            if (field != value) {
                field = value
                // Needed because the item count can switch between 0 and 1, and the row's contents
                // change with the state.
                notifyDataSetChanged()
            }
        }

    class LoadingHolder(
        val viewBinding: LoadingItemViewBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    sealed class State {
        data object Loading : State()
        data class Error(
            val message: CharSequence,
            val retryLabel: CharSequence,
            val retryAction: (() -> Unit)?
        ) : State() {
            /**
             * These are declared outside the constructor, so they take no part in equals. When
             * set, they build text from the row's Context in place of the fixed strings.
             */
            var messageProvider: ((Context) -> CharSequence)? = null
            var retryLabelProvider: ((Context) -> CharSequence)? = null
        }

        data object Success : State()
    }

    // A single loading/error row is shown until the state becomes Success
    override fun getItemCount() = if (state == Success) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LoadingHolder(
        parent.inflate(LoadingItemViewBinding::inflate)
    )

    override fun onBindViewHolder(holder: LoadingHolder, position: Int) {
        state.let {
            if (it is Loading) with(holder.viewBinding) {
                progressIndicator.isVisible = true
                errorLayout.isVisible = false
            } else if (it is Error) with(holder.viewBinding) {
                progressIndicator.isVisible = false
                errorLayout.isVisible = true
                // Falls back to message when there is no provider or the provider returns null.
                errorText.text = it.messageProvider?.invoke(root.context)
                    .takeIf { message -> message != null } ?: it.message
                // A null action hides the button, so the label is only seen when retry is
                // possible.
                retryButton.isVisible = it.retryAction != null
                retryButton.text = it.retryLabelProvider?.invoke(root.context)
                    .takeIf { retryLabel -> retryLabel != null } ?: it.retryLabel
                retryButton.setOnClickListener { _ -> it.retryAction?.invoke() }
            }
        }
    }

    /**
     * There is only one layout, so every row reports the same view type.
     */
    override fun getItemViewType(position: Int) = VIEW_TYPE
}
