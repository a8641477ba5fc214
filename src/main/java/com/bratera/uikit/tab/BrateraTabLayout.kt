/*
 * Styles a Material TabLayout from the palette that ViewExtension.getPalette returns for this
 * view, and forces right-to-left layout. The init block loads the iran_sans font and sets the
 * background, indicator, text and icon tint colors once. The font is not applied there. Callers
 * run applyFont once the tabs exist, and it walks the tab strip's child views and sets the font on
 * each TextView it finds. Tabs added after that call keep their default font.
 */
package com.bratera.uikit.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension
import com.google.android.material.tabs.TabLayout

class BrateraTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded in initViews and reused by applyFont; when it is null, applyFont leaves the tabs
     * unchanged.
     */
    private var typeface: Typeface? = null
    /**
     * Reports RTL whatever the locale or XML says, so the tabs are laid out right to left.
     */
    override fun getLayoutDirection(): Int {
        return View.LAYOUT_DIRECTION_RTL
    }

    init {
        initViews()
    }

    private fun initViews() {
        typeface = ResourcesCompat.getFont(context, R.font.iran_sans)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                ViewExtension.getPalette(this).colorFix
            )
        )
        setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                context,
                ViewExtension.getPalette(this).colorMainText
            )
        )
        setTabTextColors(
            ContextCompat.getColor(
                context,
                ViewExtension.getPalette(this).colorLowLevelText
            ), ContextCompat.getColor(context, ViewExtension.getPalette(this).colorMainText)
        )
        // The first matching state wins: selected tabs get the medium-level text color and all
        // other tabs get the low-level one.
        tabIconTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),  // selected
                intArrayOf(-android.R.attr.state_selected) // unselected
            ), intArrayOf(
                ContextCompat.getColor(
                    context,
                    ViewExtension.getPalette(this).colorMediumLevelText
                ),  // my color for  selected
                ContextCompat.getColor(
                    context,
                    ViewExtension.getPalette(this).colorLowLevelText
                ) // color for  unselected
            )
        )
    }

    /**
     * اعمال فونت مربوط به تب های موجود
     */
    fun applyFont() {
        applyFont(typeface)
    }

    private fun applyFont(tf: Typeface?) {
        if (tf == null) {
            return
        }
        // Relies on child 0 being the tab strip, with one ViewGroup per tab inside it; any other
        // structure makes these casts throw ClassCastException.
        val vg = getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                // Only direct TextView children of each tab view get the font; icons and more
                // deeply nested views are skipped.
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = tf
                }
            }
        }
    }
}
