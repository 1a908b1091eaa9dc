// Stand-in for the dots indicator of com.tbuonomo:dotsindicator (the versions with attachTo are
// not resolvable from Maven Central here). Only what the onboarding screen calls: a row of dots,
// one per page of the attached ViewPager2, the current page's dot drawn in another colour.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attachTo(viewPager2: ViewPager2) {
        val adapter = viewPager2.adapter ?: return
        val rebuild = {
            removeAllViews()
            val size = (8 * resources.displayMetrics.density).toInt()
            repeat(adapter.itemCount) {
                addView(View(context).apply {
                    layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                })
            }
            select(viewPager2.currentItem)
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = rebuild()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebuild()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebuild()
        })
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        rebuild()
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) SELECTED_COLOR else DOT_COLOR)
            }
        }
    }

    private companion object {
        const val DOT_COLOR = 0xFFB0BEC5.toInt()
        const val SELECTED_COLOR = 0xFF00796B.toInt()
    }
}
