/*
 * Builds the two compound fields, the adornment layout and the suffix edit text, once from
 * layout-style attributes and once in code. It then reads their inner views back by id to check
 * text, size, colour and background, taking each background colour as the first colour of the
 * layout's GradientDrawable.
 */
package com.bratera.uikit

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.bratera.uikit.text.BrateraAdornmentLayout
import com.bratera.uikit.text.BrateraSuffixEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompoundFieldsTest {
    @Test
    fun adornmentLayoutFromXmlFillsTheActionAndReportsClicks() {
        // mainTextSize is given in px, so the expected 20 holds at any density; "fill" is the type
        // whose action gets white text and a background.
        val layout = BrateraAdornmentLayout(
            themed(), attrs(
                R.attr.mainText to "Price", R.attr.actionText to "Buy", R.attr.adornmentType to "fill",
                R.attr.adornmentBackgroundColor to "#FF0000", R.attr.mainTextSize to "20px"
            )
        )
        var clicked: View? = null
        layout.setOnActionClickListener(object : BrateraAdornmentLayout.OnActionClickListener {
            override fun onClick(view: View) {
                clicked = view
            }
        })
        val action = layout.findViewById<TextView>(R.id.actionButton)
        action.performClick()

        // assertSame: the listener is handed the layout itself, not the inner action view that was
        // clicked.
        assertSame(layout, clicked)
        assertEquals("Price", layout.getMainText().toString())
        assertEquals("Buy", layout.getActionText().toString())
        assertEquals(20f, layout.findViewById<TextView>(R.id.mainTextView).textSize)
        assertEquals(paletteColor { it.colorMainText }, layout.findViewById<TextView>(R.id.mainTextView).currentTextColor)
        assertEquals(paletteColor { it.colorWhite }, action.currentTextColor)
        assertNotNull(action.background)
        // "#FF0000" parses to opaque red, 0xFFFF0000, which equals Color.RED.
        assertEquals(Color.RED, (layout.background as GradientDrawable).colors!![0])
    }

    @Test
    fun adornmentLayoutBuiltInCodeShowsTextActionAtDefaultSize() {
        val layout = BrateraAdornmentLayout(themed())
        layout.setMainText("Price")
        val action = layout.findViewById<TextView>(R.id.actionButton)

        assertEquals("Price", layout.getMainText().toString())
        // Without attributes both texts fall back to the same default size, 12 px as textSize
        // reports it.
        assertEquals(12f, layout.findViewById<TextView>(R.id.mainTextView).textSize)
        assertEquals(12f, action.textSize)
        assertEquals(paletteColor { it.colorSecondary }, action.currentTextColor)
        // Unlike the fill case, the default action has no background and takes the secondary
        // colour.
        assertNull(action.background)
        assertEquals(paletteColor { it.colorWhite }, (layout.background as GradientDrawable).colors!![0])
    }

    @Test
    fun suffixEditTextFromXmlShowsItsTextsAndColours() {
        val field = BrateraSuffixEditText(
            themed(), attrs(
                R.attr.suffixText to "kg", R.attr.text to "12", R.attr.suffixBackgroundColor to "#00FF00"
            )
        )
        assertEquals("kg", field.getSuffixText().toString())
        assertEquals("12", field.getText().toString())
        assertEquals(paletteColor { it.colorMainText }, field.findViewById<TextView>(R.id.editText).currentTextColor)
        // "#00FF00" parses to 0xFF00FF00, which equals Color.GREEN.
        assertEquals(Color.GREEN, (field.background as GradientDrawable).colors!![0])
    }

    @Test
    fun suffixEditTextBuiltInCodeTakesTypedText() {
        val field = BrateraSuffixEditText(themed())
        val editText = field.findViewById<TextView>(R.id.editText)
        field.setSuffixText("kg")
        // append goes straight into the inner edit text, as typing would, so getText must read the
        // inner field.
        editText.append("42")

        assertEquals("42", field.getText().toString())
        assertEquals(12f, editText.textSize)
        assertEquals(12f, field.findViewById<TextView>(R.id.suffixTextView).textSize)
        // The inner field must report itself as a text editor so that a keyboard can target it.
        assertTrue(editText.onCheckIsTextEditor())
        // setText on the compound view writes through to the inner edit text.
        field.setText("7")
        assertEquals("7", editText.text.toString())
    }
}
