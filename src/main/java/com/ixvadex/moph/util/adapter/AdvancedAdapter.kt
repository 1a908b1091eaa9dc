/*
 * Builds a RecyclerView adapter with a fixed item count from per-view-type Holder specs, each
 * pairing a ViewBinding inflater with a position predicate and create and bind callbacks. Builder
 * registers the specs under view-type numbers, and build returns an anonymous adapter. In it,
 * getItemViewType picks the first spec whose predicate accepts the position, onCreateViewHolder
 * inflates that spec's binding and wires a bind closure into the AdvancedHolder, and
 * onBindViewHolder runs that closure. Registration order therefore decides which spec wins when
 * predicates overlap.
 */
package com.ixvadex.moph.util.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class AdvancedAdapter : RecyclerView.Adapter<AdvancedAdapter.AdvancedHolder<ViewBinding>>() {

    class AdvancedHolder<VB : ViewBinding>(val viewBinding: VB) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Set for each holder in onCreateViewHolder so that it forwards the position to its spec's
         * bind callback.
         */
        internal var onBind: (Int) -> Unit = {}
    }

    @AdvancedAdapterDsl
    class Builder(
        private val itemCount: Int
    ) {

        /**
         * Last registered type: an unset type after an explicit 5 becomes 6, and an unset type on
         * the first holder becomes 1.
         */
        private var currentType: Int = 0

        private val holders = mutableMapOf<Int, Holder<ViewBinding>>()

        fun <VB : ViewBinding> holder(
            inflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
            setup: Holder<VB>.() -> Unit
        ) {
            val holder = Holder(inflater)
            setup(holder)

            // An undefined type gets the next number after the last registered one
            val type = holder.type.takeIf { it != Holder.VIEW_TYPE_NOT_DEFINED } ?: currentType + 1
            // An explicit 0 counts as unset, and reusing any earlier type throws, for example an
            // explicit 2 after a derived 2.
            if (type in holders) throw IllegalStateException("AdvancedAdapter: type $type was already used.")
            @Suppress("UNCHECKED_CAST")
            holders[type] = holder as Holder<ViewBinding>
            currentType = type
        }

        fun build(): AdvancedAdapter = object : AdvancedAdapter() {

            override fun getItemCount(): Int = this@Builder.itemCount

            // mutableMapOf keeps insertion order, so a spec left with the default always-true
            // predicate matches every position and shadows the specs registered after it.
            override fun getItemViewType(position: Int): Int = holders
                .entries
                .find { it.value.condition(position) }
                ?.key
                ?: throw IllegalArgumentException("AdvancedAdapter: no holder was found for position $position")

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): AdvancedHolder<ViewBinding> {
                val holder = requireNotNull(holders[viewType])
                val binding = holder.inflater(LayoutInflater.from(parent.context), parent, false)
                val advancedHolder = AdvancedHolder(binding)

                // Assigned before onCreate runs because onCreateWithPosition wraps this closure.
                advancedHolder.onBind = { position: Int ->
                    holder.onBind(binding, position, advancedHolder)
                }
                holder.onCreate(binding, advancedHolder)

                return advancedHolder
            }

            override fun onBindViewHolder(holder: AdvancedHolder<ViewBinding>, position: Int) {
                holder.onBind(position)
            }
        }
    }

    @AdvancedAdapterDsl
    class Holder<VB : ViewBinding>(val inflater: (LayoutInflater, ViewGroup, Boolean) -> VB) {

        var type: Int = VIEW_TYPE_NOT_DEFINED

        internal var condition: (Int) -> Boolean = { true }
        internal var onCreate: (VB, AdvancedHolder<VB>) -> Unit = { _, _ -> }
        internal var onBind: (VB, Int, AdvancedHolder<VB>) -> Unit = { _, _, _ -> }

        companion object {

            const val VIEW_TYPE_NOT_DEFINED = 0
        }

        /**
         * The predicate receives the adapter position as its receiver.
         */
        fun condition(predicate: Int.() -> Boolean) {
            condition = predicate
        }

        fun onCreate(block: (VB, AdvancedHolder<VB>) -> Unit) {
            onCreate = block
        }

        /**
         * A new holder has no position yet, so the block runs once, at its first bind, with the
         * position that it was created for.
         */
        fun onCreateWithPosition(block: (VB, Int, AdvancedHolder<VB>) -> Unit) {
            onCreate { viewBinding: VB, holder: AdvancedHolder<VB> ->
                val bind = holder.onBind
                // Restoring the saved closure first makes later binds skip the block, and the
                // regular bind still runs afterwards.
                holder.onBind = { position: Int ->
                    holder.onBind = bind
                    block(viewBinding, position, holder)
                    bind(position)
                }
            }
        }

        fun onBind(block: (VB, Int) -> Unit) {
            onBind = { viewBinding: VB, position: Int, _: AdvancedHolder<VB> ->
                block(viewBinding, position)
            }
        }

        fun onBindWithHolder(block: (VB, Int, AdvancedHolder<VB>) -> Unit) {
            onBind = block
        }
    }
}
