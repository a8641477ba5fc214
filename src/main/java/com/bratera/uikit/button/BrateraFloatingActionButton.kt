/*
 * Applies the kit's look to a floating action button once, at construction: a colorPrimary
 * background tint, a colorWhite icon tint and a fixed right-to-left layout direction. Both tints
 * are resolved from palette resource ids through ContextCompat.
 */
package com.bratera.uikit.button

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BrateraFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {
    private fun initViews() {
        backgroundTintList =
            ContextCompat.getColorStateList(context, ViewExtension.getPalette(this).colorPrimary)
        supportImageTintList =
            ContextCompat.getColorStateList(context, ViewExtension.getPalette(this).colorWhite)
    }

    // Always laid out right-to-left
    override fun getLayoutDirection(): Int {
        return LAYOUT_DIRECTION_RTL
    }

    init {
        initViews()
    }
}
