/*
 * Material text input edit text that applies the iran_sans font and the palette's medium level
 * text color in each constructor, and always lays out right to left.
 */
package com.bratera.uikit.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension.getPalette
import com.google.android.material.textfield.TextInputEditText
import android.graphics.Typeface

class BrateraTextInputEditText : TextInputEditText {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        setStyles()
    }

    private fun setStyles() {
        // Runs after the superclass constructor, so the font and color set here replace any
        // typeface or textColor given in XML.
        paint.typeface = typeface()
        setTextColor(
            ContextCompat.getColor(
                context,
                getPalette().colorMediumLevelText
            )
        )
    }

    private fun typeface(): Typeface? {
        return ResourcesCompat.getFont(
            context,
            R.font.iran_sans
        )
    }

    override fun getLayoutDirection(): Int {
       // Returns RTL regardless of locale or the layoutDirection attribute.
       return View.LAYOUT_DIRECTION_RTL
    }
}
