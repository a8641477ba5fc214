/*
 * Forces right-to-left layout on an AppCompat edit text and, from every constructor, puts the
 * iran_sans font on its paint. Unlike the auto-complete field, it keeps the text color that comes
 * from the theme or XML.
 */
package com.bratera.uikit.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat

import com.bratera.uikit.R

class BrateraEditText: AppCompatEditText {
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * Reports RTL whatever the locale or layout attributes say.
     */
    override fun getLayoutDirection(): Int {
        return View.LAYOUT_DIRECTION_RTL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        setStyles()
    }

    private fun setStyles() {
        // Writes the font to the paint directly; a null result leaves the default typeface.
        paint.typeface = typeface()
    }

    private fun typeface(): Typeface? {
        return ResourcesCompat.getFont(context, R.font.iran_sans)
    }
}
