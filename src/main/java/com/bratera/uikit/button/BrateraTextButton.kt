/*
 * Gives BrateraButton the TEXT shape, with the borderless style as the default. It sets ripple and
 * stroke colors once, in init, by the same typeColor rules as the outlined button. The base class
 * treats TEXT like OUTLINED, so enabled text is colorPrimary or colorSecondary.
 */
package com.bratera.uikit.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension

class BrateraTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.borderlessButtonStyle
) : BrateraButton(context, attrs, defStyleAttr) {
    override fun getTypeShape(): TypeShape {
        return TypeShape.TEXT
    }

    private fun updateViews() {
        when (typeColor) {
            TypeColor.PRIMARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorRipplePrimary)
                // The stroke color is set as in the outlined button; whether it shows depends on
                // the stroke width the borderless style supplies.
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorPrimary)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
            TypeColor.SECONDARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorRippleSecondary)
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorSecondary)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
            TypeColor.GRAY -> {
                // GRAY uses the gray ripple and a transparent fill in both enabled and disabled
                // states.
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
