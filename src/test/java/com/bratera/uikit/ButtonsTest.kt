/*
 * Builds each button kind in code with the Material theme and layout-style attributes, then
 * compares its colours with those resolved from the current palette. The expectations therefore
 * follow whatever UIKitConfig.palette holds, and each test makes a fresh view.
 */
package com.bratera.uikit

import com.bratera.uikit.button.BrateraButton.TypeColor
import com.bratera.uikit.button.BrateraFloatingActionButton
import com.bratera.uikit.button.BrateraNormalButton
import com.bratera.uikit.button.BrateraOutlineButton
import com.bratera.uikit.button.BrateraTextButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonsTest {
    @Test
    fun normalButtonIsFilledByTypeColorAndRecolouredWhenDisabled() {
        // The type colour is given by its XML name, "secondary", and the view is expected to map
        // it to TypeColor.SECONDARY.
        val button = BrateraNormalButton(themed(), attrs(R.attr.typeColor to "secondary"))
        assertEquals(TypeColor.SECONDARY, button.typeColor)
        assertEquals(paletteColor { it.colorWhite }, button.currentTextColor)
        // The !! fails the test at once if no ripple list is set; defaultColor is the list's
        // colour for states it does not name.
        assertEquals(paletteColor { it.colorWhiteRipple }, button.rippleColor!!.defaultColor)

        // Disabling after construction must recolour both the text and the icon tint to dark
        // neutral, not only at build time.
        button.isEnabled = false
        assertEquals(paletteColor { it.colorDarkNeutral }, button.currentTextColor)
        assertEquals(paletteColor { it.colorDarkNeutral }, button.iconTint!!.defaultColor)
    }

    @Test
    fun grayNormalButtonIsOutlinedInsteadOfFilled() {
        val button = BrateraNormalButton(themed(), attrs(R.attr.typeColor to "gray"))
        assertEquals(paletteColor { it.colorMainText }, button.currentTextColor)
        assertEquals(paletteColor { it.colorHighLevelText }, button.strokeColor!!.defaultColor)
        // getDimensionPixelSize rounds the dimension to whole pixels, which matches the integer
        // strokeWidth.
        assertEquals(button.resources.getDimensionPixelSize(R.dimen.OneDp), button.strokeWidth)
    }

    @Test
    fun outlineButtonStrokesAndRipplesByTypeColor() {
        val button = BrateraOutlineButton(themed(), attrs(R.attr.typeColor to "secondary"))
        assertEquals(paletteColor { it.colorSecondary }, button.strokeColor!!.defaultColor)
        assertEquals(paletteColor { it.colorRippleSecondary }, button.rippleColor!!.defaultColor)
        assertEquals(paletteColor { it.colorSecondary }, button.currentTextColor)
    }

    @Test
    fun textButtonRipplesByTypeColor() {
        val button = BrateraTextButton(themed())
        // With no attributes the type colour falls back to PRIMARY, which picks the primary ripple
        // and text colours.
        assertEquals(TypeColor.PRIMARY, button.typeColor)
        assertEquals(paletteColor { it.colorRipplePrimary }, button.rippleColor!!.defaultColor)
        assertEquals(paletteColor { it.colorPrimary }, button.currentTextColor)
    }

    @Test
    fun floatingActionButtonIsPrimaryWithWhiteIcon() {
        val button = BrateraFloatingActionButton(themed())
        assertEquals(paletteColor { it.colorPrimary }, button.backgroundTintList!!.defaultColor)
        assertEquals(paletteColor { it.colorWhite }, button.supportImageTintList!!.defaultColor)
    }
}
