/*
 * Builds the four text view kinds in code and checks that each one draws with the library font and
 * lays out right to left.
 */
package com.bratera.uikit

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bratera.uikit.text.BrateraAutoCompleteTextView
import com.bratera.uikit.text.BrateraEditText
import com.bratera.uikit.text.BrateraTextInputEditText
import com.bratera.uikit.text.BrateraTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextViewsTest {
    @Test
    fun textViewsUseTheFontRightToLeftAndPaletteTextColour() {
        val context = themed()
        val font = ResourcesCompat.getFont(context, R.font.iran_sans)
        val views: List<TextView> = listOf(
            BrateraTextView(context), BrateraEditText(context),
            BrateraTextInputEditText(context), BrateraAutoCompleteTextView(context)
        )
        for (view in views) {
            // assertSame needs each view's paint to hold the very Typeface that getFont returns,
            // not an equal copy.
            assertSame(font, view.paint.typeface)
            assertEquals(View.LAYOUT_DIRECTION_RTL, view.layoutDirection)
        }
        // Only the text input edit text and the auto-complete view are checked for the
        // medium-level colour.
        assertEquals(paletteColor { it.colorMediumLevelText }, views[2].currentTextColor)
        assertEquals(paletteColor { it.colorMediumLevelText }, views[3].currentTextColor)
    }
}
