/*
 * Covers three things: the slider's range from framework attributes and its change listener, the
 * tab layout's palette colours and font, and an app palette put in UIKitConfig before a view is
 * built. UIKitConfig.palette is one object shared by the whole test run, so the last test restores
 * the default in a finally block.
 */
package com.bratera.uikit

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bratera.uikit.button.BrateraFloatingActionButton
import com.bratera.uikit.config.Palette
import com.bratera.uikit.config.UIKitConfig
import com.bratera.uikit.config.ViewExtension
import com.bratera.uikit.config.ViewExtension.getPalette
import com.bratera.uikit.slider.BrateraSlider
import com.bratera.uikit.tab.BrateraTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SliderTabPaletteTest {
    @Test
    fun sliderTakesItsRangeFromXmlAndReportsChanges() {
        val slider = BrateraSlider(
            themed(), attrs(android.R.attr.valueFrom to "0", android.R.attr.valueTo to "10", android.R.attr.value to "4")
        )
        // The value starts at -1, outside the range, so a listener that never fires fails the
        // check.
        var reported = -1f
        slider.addOnChangeListener { _, value, _ -> reported = value }
        slider.value = 7f

        assertEquals(10f, slider.valueTo)
        assertEquals(7f, reported)
    }

    @Test
    fun tabLayoutTakesPaletteColoursAndAppliesTheFontToTabTexts() {
        val context = themed()
        val tabs = BrateraTabLayout(context)
        tabs.addTab(tabs.newTab().setText("One"))
        tabs.addTab(tabs.newTab().setText("Two"))
        // Called after both tabs are added, so their text views exist when the font is applied.
        tabs.applyFont()

        val font = ResourcesCompat.getFont(context, R.font.iran_sans)
        // The test relies on the first child of the tab layout being the strip that holds one view
        // per tab.
        val strip = tabs.getChildAt(0) as ViewGroup
        for (i in 0 until strip.childCount) {
            val tab = strip.getChildAt(i) as ViewGroup
            val texts = (0 until tab.childCount).map { tab.getChildAt(it) }.filterIsInstance<TextView>()
            // single() also fails if a tab holds no text view or more than one.
            assertSame(font, texts.single().typeface)
        }
        assertEquals(paletteColor { it.colorFix }, (tabs.background as ColorDrawable).color)
        assertEquals(paletteColor { it.colorLowLevelText }, tabs.tabTextColors!!.defaultColor)
    }

    @Test
    fun anAppPaletteInUIKitConfigColoursNewViews() {
        // Only the primary slot changes, pointed at the error colour, so the floating button's
        // expected background is the error colour.
        val appPalette = Palette(colorPrimary = R.color.bratera_error)
        UIKitConfig.palette = appPalette
        try {
            val button = BrateraFloatingActionButton(themed())
            assertSame(appPalette, button.getPalette())
            assertSame(appPalette, ViewExtension.getPalette(button))
            assertEquals(paletteColor { it.colorError }, button.backgroundTintList!!.defaultColor)
        } finally {
            UIKitConfig.palette = Palette()
        }
    }
}
