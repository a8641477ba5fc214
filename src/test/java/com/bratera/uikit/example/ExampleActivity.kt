/*
 * Builds one of each library view in code, in a fixed order, and stacks them in a vertical
 * LinearLayout that becomes the content view. ExampleScreen reads the views back by child index
 * and checks actionClicks.
 */
package com.bratera.uikit.example

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bratera.uikit.InflatedInputLayout
import com.bratera.uikit.R
import com.bratera.uikit.attrs
import com.bratera.uikit.button.BrateraFloatingActionButton
import com.bratera.uikit.button.BrateraNormalButton
import com.bratera.uikit.button.BrateraOutlineButton
import com.bratera.uikit.button.BrateraTextButton
import com.bratera.uikit.slider.BrateraSlider
import com.bratera.uikit.tab.BrateraTabLayout
import com.bratera.uikit.text.BrateraAdornmentLayout
import com.bratera.uikit.text.BrateraAutoCompleteTextView
import com.bratera.uikit.text.BrateraEditText
import com.bratera.uikit.text.BrateraSuffixEditText
import com.bratera.uikit.text.BrateraTextView

/**
 * The example: an app's screen with one of each view. The attribute sets stand in for the app's
 * layout XML where an option is set only from XML.
 */
class ExampleActivity : AppCompatActivity() {
    lateinit var screen: LinearLayout
    /**
     * Raised by the adornment's action listener; ExampleScreen expects 1 after its one click.
     */
    var actionClicks = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before any view is built, since each view
        // reads theme attributes from this context when it is constructed.
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val tabs = BrateraTabLayout(this)
        tabs.addTab(tabs.newTab().setText("Orders"))
        tabs.addTab(tabs.newTab().setText("Wallet"))
        // Called after both tabs exist, so their texts are among those that get the font.
        tabs.applyFont()
        val adornment = BrateraAdornmentLayout(
            this, attrs(R.attr.mainText to "Discount code", R.attr.actionText to "Apply", R.attr.adornmentType to "fill")
        )
        adornment.setOnActionClickListener(object : BrateraAdornmentLayout.OnActionClickListener {
            override fun onClick(view: View) {
                actionClicks++
            }
        })
        // The order fixes the child indexes ExampleScreen uses: 8 is the suffix field, 9 the input
        // layout, 10 the edit text and 11 the auto-complete view. The slider's valueTo is raised
        // to 10 before value is set, so 4 lies inside the range.
        val views = listOf(
            BrateraTextView(this).apply { text = "Checkout" },
            BrateraNormalButton(this).apply { text = "Pay" },
            BrateraOutlineButton(this, attrs(R.attr.typeColor to "secondary")).apply { text = "Save" },
            BrateraTextButton(this, attrs(R.attr.typeColor to "gray")).apply { text = "Cancel" },
            BrateraFloatingActionButton(this).apply { setImageResource(R.drawable.ic_mtrl_checked_circle) },
            BrateraSlider(this).apply { valueTo = 10f; value = 4f },
            tabs,
            adornment,
            BrateraSuffixEditText(this, attrs(R.attr.suffixText to "kg")),
            InflatedInputLayout(this, attrs(style = "@style/Widget.MaterialComponents.TextInputLayout.OutlinedBox")).apply {
                hint = "Note"
                isCounterEnabled = true
                // ExampleScreen types 17 characters into this field, past this limit of 10.
                counterMaxLength = 10
            },
            BrateraEditText(this).apply { hint = "Address" },
            BrateraAutoCompleteTextView(this).apply {
                setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("Tehran", "Tabriz")))
            }
        )
        screen = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the margins are in pixels, so 24 px is 12
        // dp at the xhdpi density ExampleScreen runs with.
        views.forEach { screen.addView(it, LinearLayout.LayoutParams(-1, -2).apply { setMargins(24, 12, 24, 12) }) }
        setContentView(screen)
    }
}
