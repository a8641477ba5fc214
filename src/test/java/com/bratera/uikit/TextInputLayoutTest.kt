/*
 * Checks the box colours of an input layout built the way inflation builds it, so the counter
 * watcher is in place when the text changes.
 */
package com.bratera.uikit

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextInputLayoutTest {
    @Test
    fun boxTurnsErrorLightWhileTypedTextPassesTheCounterLimit() {
        val layout = InflatedInputLayout(themed())
        layout.isCounterEnabled = true
        layout.input.setText("abcd")
        // Counting is on but no maximum is set, so four characters leave the box at the fix
        // colour.
        assertEquals("no maximum set", paletteColor { it.colorFix }, layout.boxBackgroundColor)

        layout.counterMaxLength = 3
        layout.input.setText("abcde")
        assertEquals(paletteColor { it.colorErrorLight }, layout.boxBackgroundColor)
        // Three characters equal the limit of three and the box returns to fix: only going past
        // the limit counts.
        layout.input.setText("abc")
        assertEquals(paletteColor { it.colorFix }, layout.boxBackgroundColor)
    }

    @Test
    fun validInputAndErrorRecolourTheBox() {
        val layout = InflatedInputLayout(themed())
        layout.setValidInput(true)
        assertEquals(paletteColor { it.colorSecondary }, layout.boxStrokeColor)
        assertEquals(paletteColor { it.colorLightSecondary }, layout.boxBackgroundColor)

        layout.error = "Wrong"
        assertEquals("Wrong", layout.error)
        assertEquals(paletteColor { it.colorError }, layout.errorCurrentTextColors)
        // Clearing valid input while an error is set is expected to give the medium-level stroke.
        layout.setValidInput(false)
        assertEquals(paletteColor { it.colorMediumLevelText }, layout.boxStrokeColor)
    }
}
