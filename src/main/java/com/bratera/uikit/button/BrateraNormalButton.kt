/*
 * Gives BrateraButton the NORMAL shape and sets its fill once, in init, from typeColor. The base
 * class init runs first, so typeColor already holds the XML value when updateViews reads it. When
 * enabled, the inherited text color for NORMAL is colorWhite.
 */
package com.bratera.uikit.button

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension

class BrateraNormalButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : BrateraButton(context, attrs, defStyleAttr) {
    override fun getTypeShape(): TypeShape {
        return TypeShape.NORMAL
    }

    /**
     * PRIMARY and SECONDARY get a white ripple and fill with their palette color, or with
     * colorNeutral when disabled. GRAY has no fill and draws a stroke instead, colorHighLevelText
     * when enabled and colorNeutral when disabled.
     */
    private fun updateViews() {
        when (typeColor) {
            TypeColor.PRIMARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorWhiteRipple)
                if (isEnabled) setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewExtension.getPalette(this).colorPrimary
                    )
                )
                else setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewExtension.getPalette(this).colorNeutral
                    )
                )
            }
            TypeColor.SECONDARY -> {
                setRippleColorResource(ViewExtension.getPalette(this).colorWhiteRipple)
                if (isEnabled) setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewExtension.getPalette(this).colorSecondary
                    )
                )
                else setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ViewExtension.getPalette(this).colorNeutral
                    )
                )
            }
            TypeColor.GRAY -> {
                // GRAY text uses colorMainText from the base class, so this variant relies on the
                // OneDp stroke rather than a filled background.
                setBackgroundColor(Color.TRANSPARENT)
                setRippleColorResource(ViewExtension.getPalette(this).colorGrayRipple)
                setStrokeWidthResource(R.dimen.OneDp)
                if (isEnabled) setStrokeColorResource(ViewExtension.getPalette(this).colorHighLevelText)
                else setStrokeColorResource(ViewExtension.getPalette(this).colorNeutral)
            }
        }
    }

    init {
        updateViews()
    }
}
