/*
 * Gives BrateraButton the OUTLINED shape, with the Material outlined style as the default. It
 * colors the stroke and ripple once, in init, after the base class has read typeColor from XML.
 * Enabled text and stroke share colorPrimary or colorSecondary, and disabled strokes use
 * colorNeutral.
 */
package com.bratera.uikit.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension

class BrateraOutlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonOutlinedStyle
) : BrateraButton(context, attrs, defStyleAttr) {
    override fun getTypeShape(): TypeShape {
        return TypeShape.OUTLINED
    }

    private fun updateViews() {
        when (typeColor) {
            TypeColor.PRIMARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorRipplePrimary)
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorPrimary)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
            TypeColor.SECONDARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorRippleSecondary)
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorSecondary)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
            // GRAY keeps a transparent fill and a colorNeutral stroke whether enabled or not; only
            // the text color set by the base class changes with the state.
            TypeColor.GRAY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorGrayRipple)
                setBackgroundColor(Color.TRANSPARENT)
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
        }
    }

    init {
        updateViews()
    }
}
