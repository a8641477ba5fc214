package com.bratera.uikit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.bratera.uikit.config.UIKitConfig
import com.bratera.uikit.text.BrateraTextInputEditText
import com.bratera.uikit.text.BrateraTextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The context an app's screen gives the views: a MaterialComponents theme. */
fun themed(): Context = ContextThemeWrapper(
    RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar
)

/** XML attributes as a layout would give them, such as `R.attr.typeColor to "gray"`. */
fun attrs(vararg values: Pair<Int, String>, style: String? = null): AttributeSet =
    Robolectric.buildAttributeSet().apply {
        values.forEach { addAttribute(it.first, it.second) }
        style?.let { setStyleAttribute(it) }
    }.build()

/** Built as inflation builds it: the edit text goes in, then onFinishInflate adds the counter watcher. */
class InflatedInputLayout(context: Context, attrs: AttributeSet? = null) : BrateraTextInputLayout(context, attrs) {
    val input = BrateraTextInputEditText(getContext()).also {
        addView(it)
        onFinishInflate()
    }
}

/** The colour value of a palette member, chosen from UIKitConfig.palette. */
fun paletteColor(member: (com.bratera.uikit.config.Palette) -> Int): Int =
    ContextCompat.getColor(RuntimeEnvironment.getApplication(), member(UIKitConfig.palette))
