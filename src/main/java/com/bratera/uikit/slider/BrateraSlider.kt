/*
 * Extends the Material Slider with the standard view constructors and passes every argument
 * straight to the superclass.
 */
package com.bratera.uikit.slider

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.slider.Slider

class BrateraSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Slider(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    private fun initViews() {}
}
