/*
 * Styles an AppCompat auto-complete field for right-to-left input. Each of the three constructors
 * calls initViews after super, which puts the iran_sans font on the paint and sets the text color
 * to the palette's medium-level text color.
 */
package com.bratera.uikit.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension

class BrateraAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Reports RTL whatever the locale or layout attributes say.
     */
    override fun getLayoutDirection(): Int {
        return View.LAYOUT_DIRECTION_RTL
    }

    private fun initViews() {
        setStyles()
    }

    private fun setStyles() {
        // Sets the font on the paint directly rather than through setTypeface; a null font leaves
        // the paint with its default typeface.
        paint.typeface = typeface()
        setTextColor(
            ContextCompat.getColor(
                context,
                ViewExtension.getPalette(this).colorMediumLevelText
            )
        )
    }

    /**
     * Looks the font up through ResourcesCompat on each call, and the result may be null.
     */
    private fun typeface(): Typeface? {
        return ResourcesCompat.getFont(context, R.font.iran_sans)
    }
}
