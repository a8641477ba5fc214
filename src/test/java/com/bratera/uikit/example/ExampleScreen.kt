/*
 * Starts ExampleActivity through its lifecycle, clicks the adornment's action and fills four
 * fields by child index. It then lets the main looper run, prints one line per view and draws the
 * screen into a PNG, with native graphics giving real pixels at a fixed size.
 */
package com.bratera.uikit.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bratera.uikit.InflatedInputLayout
import com.bratera.uikit.R
import com.bratera.uikit.button.BrateraFloatingActionButton
import com.bratera.uikit.slider.BrateraSlider
import com.bratera.uikit.tab.BrateraTabLayout
import com.bratera.uikit.text.BrateraAdornmentLayout
import com.bratera.uikit.text.BrateraSuffixEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the example (README): starts ExampleActivity, clicks the action, types into the fields,
 * prints a line a view and saves the screen to target/example.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
class ExampleScreen {
    /**
     * Prints a colour as eight hex digits with alpha first, for example Color.RED as #FFFF0000; a
     * null colour stays null.
     */
    private fun hex(color: Int?) = color?.let { "#%08X".format(it) }

    /**
     * The first matching branch wins, so any view that is a TextView is described by its text,
     * pixel size and colour. The adornment branch recurses into its action view.
     */
    private fun describe(view: View): String = view.javaClass.simpleName + ": " + when (view) {
        is InflatedInputLayout ->
            "\"${view.input.text}\" mode ${view.boxBackgroundMode} box ${hex(view.boxBackgroundColor)} stroke ${hex(view.boxStrokeColor)}"
        is TextView -> "\"${view.text}\" ${view.textSize}px ${hex(view.currentTextColor)}"
        is BrateraFloatingActionButton -> "background ${hex(view.backgroundTintList?.defaultColor)}"
        is BrateraSlider -> "value ${view.value} of ${view.valueFrom}..${view.valueTo}"
        is BrateraTabLayout -> (0 until view.tabCount).joinToString { "\"${view.getTabAt(it)?.text}\"" } +
            " selected ${view.selectedTabPosition}"
        is BrateraAdornmentLayout -> "\"${view.getMainText()}\" | " +
            describe(view.findViewById(R.id.actionButton))
        is BrateraSuffixEditText -> "\"${view.getText()}\" ${view.getSuffixText()}"
        else -> view.toString()
    }

    @Test
    fun showScreen() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val screen = activity.screen
        // findViewById returns the first view with this id under the screen, expected to be the
        // adornment's action, whose listener raises actionClicks.
        screen.findViewById<View>(R.id.actionButton).performClick()
        (screen.getChildAt(8) as BrateraSuffixEditText).setText("12")
        (screen.getChildAt(9) as InflatedInputLayout).input.setText("Leave at the door")
        (screen.getChildAt(10) as EditText).setText("Main street 5")
        (screen.getChildAt(11) as EditText).setText("Tehran")
        // Runs the work the click and the text changes queued on the main looper before anything
        // is printed or drawn.
        shadowOf(Looper.getMainLooper()).idle()

        (0 until screen.childCount).forEach { println(describe(screen.getChildAt(it))) }
        // createBitmap rejects a zero width or height, so the screen must already be laid out; at
        // xhdpi the 360 dp width is 720 px.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, and its target folder must exist; PNG is
        // lossless, so the quality of 100 has no effect.
        File("target/example.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/example.png")
        assertEquals(1, activity.actionClicks)
    }
}
