/*
 * Text view that sets the iran_sans font on its paint in every constructor and always reports a
 * right-to-left layout direction.
 */
package com.bratera.uikit.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.bratera.uikit.R

class BrateraTextView : AppCompatTextView {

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
        // Runs after the superclass constructor, so this font replaces any typeface or fontFamily
        // given in XML.
        paint.typeface = typeface()
    }

    private fun typeface(): Typeface? {
        return ResourcesCompat.getFont(
            context,
            R.font.iran_sans
        )
    }

    override fun getLayoutDirection(): Int {
        // Fixed to RTL regardless of locale.
        return LAYOUT_DIRECTION_RTL
    }
}
