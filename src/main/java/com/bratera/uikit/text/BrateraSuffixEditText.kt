/*
 * Builds a rounded field from an inflated edit text, a divider image and a suffix text view,
 * styled from XML attributes. The init block inflates the layout, reads attributes into the
 * private fields, then pushes every field into the child views through the public setters and
 * draws the container background. The setters write straight to the child views and the getters
 * read them back. So the fields only carry values from construction into the single updateViews
 * pass.
 */
package com.bratera.uikit.text

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension.getPalette

/**
 * Compound field that shows an edit text and a suffix label inside one rounded, stroked
 * background. Child views come from R.layout.bratera_suffix_edit_text and are looked up by id on
 * every call.
 */
class BrateraSuffixEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * These fields are declared above the init block, so their initializers run first and the init
     * block sees these defaults. If init were moved above them, the initializers would overwrite
     * the attribute values.
     */
    private var suffixText: String?=null
    private var suffixTextColor = 0
    private var textColor = 0
    private var text: String?=null
    private var suffixTextSize = DEFAULT_SUFFIX_TEXT_SIZE
    private var textSize = DEFAULT_TEXT_SIZE
    private var suffixBackgroundColor = 0
    private var dividerColor = 0
    private var inputType = DEFAULT_INPUT_TYPE
    /**
     * Assigned in setupBackground and installed as this layout's background; being lateinit,
     * reading it before initViews runs throws.
     */
    private lateinit var suffixBackground: GradientDrawable

    private fun initViews() {
        // Runs before updateViews so the edit text draws transparently over the container's
        // rounded drawable instead of over its own background.
        clearEditTextBackground()
        updateViews()
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.BrateraSuffixEditText, 0, 0)
        // An absent suffixText or text attribute leaves the field null, and setSuffixText or
        // setText then shows empty text.
        typedArray.getString(R.styleable.BrateraSuffixEditText_suffixText)?.let {
            suffixText = it
        }
        suffixTextColor =
            typedArray.getColor(
                R.styleable.BrateraSuffixEditText_suffixTextColor,
                ContextCompat.getColor(context, getPalette().colorMainText)
            )
        // getDimension returns pixels, which is why the setters use COMPLEX_UNIT_PX; the 12f
        // defaults are therefore raw pixels, not sp.
        suffixTextSize =
            typedArray.getDimension(R.styleable.BrateraSuffixEditText_suffixTextSize, DEFAULT_SUFFIX_TEXT_SIZE)

        typedArray.getString(R.styleable.BrateraSuffixEditText_text)?.let {
            text = it
        }
        textColor =
            typedArray.getColor(R.styleable.BrateraSuffixEditText_textColor, ContextCompat.getColor(context, getPalette().colorMainText))
        textSize = typedArray.getDimension(R.styleable.BrateraSuffixEditText_textSize, DEFAULT_TEXT_SIZE)
        suffixBackgroundColor =
            typedArray.getColor(R.styleable.BrateraSuffixEditText_suffixBackgroundColor, ContextCompat.getColor(context, getPalette().colorWhite))
        dividerColor =
            typedArray.getColor(R.styleable.BrateraSuffixEditText_dividerColor, ContextCompat.getColor(context, getPalette().colorMediumLevelText))
        // Reads the standard android:inputType attribute; without it the edit text gets plain text
        // input.
        inputType = typedArray.getInt(R.styleable.BrateraSuffixEditText_android_inputType, DEFAULT_INPUT_TYPE)
        // Recycled once all values are read; the typed array must not be used after this.
        typedArray.recycle()
    }

    private fun clearEditTextBackground() {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        editText.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun updateViews() {
        // A color of 0 (fully transparent) counts as unset, which also covers construction without
        // attributes. An attribute that explicitly asks for transparent therefore ends up as the
        // palette color too.
        if (suffixTextColor == 0) {
            suffixTextColor = ContextCompat.getColor(context, getPalette().colorMainText)
        }
        if (textColor == 0) {
            textColor = ContextCompat.getColor(context, getPalette().colorMainText)
        }
        if (suffixBackgroundColor == 0) {
            suffixBackgroundColor = ContextCompat.getColor(context, getPalette().colorWhite)
        }
        setSuffixText(suffixText)
        setSuffixTextColor(suffixTextColor)
        setSuffixTextSize(suffixTextSize)
        setText(text)
        setTextColor(textColor)
        setTextSize(textSize)
        // dividerColor gets no fallback above: without attributes it stays 0 and the divider is
        // transparent.
        setDividerColor(dividerColor)
        setInputType(inputType)
        // Runs last so the drawable uses the suffixBackgroundColor resolved above.
        setupBackground()
    }

    fun setDividerColor(dividerColor: Int) {
        val dividerImageView = findViewById<ImageView>(R.id.dividerImageView)
        dividerImageView.setBackgroundColor(dividerColor)
    }

    fun getSuffixText(): CharSequence {
        val suffixTextView = findViewById<BrateraTextView>(R.id.suffixTextView)
        return suffixTextView.text
    }

    fun setSuffixText(suffixText: String?) {
        val suffixTextView = findViewById<BrateraTextView>(R.id.suffixTextView)
        suffixTextView.text = suffixText
    }

    fun setSuffixTextColor(suffixTextColor: Int) {
        val suffixTextView = findViewById<BrateraTextView>(R.id.suffixTextView)
        suffixTextView.setTextColor(suffixTextColor)
    }

    fun setSuffixTextSize(suffixTextSize: Float) {
        val suffixTextView = findViewById<BrateraTextView>(R.id.suffixTextView)
        // The size is in pixels, matching initAttributes. For example, passing 14 gives 14 px, not
        // the 42 px that 14sp would be at density 3.
        suffixTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suffixTextSize)
    }

    /**
     * Returns the edit text's live Editable, so changing it changes the field directly.
     */
    fun getText(): Editable? {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        return editText.text
    }

    fun setText(text: String?) {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        editText.setText(text)
    }

    fun setTextColor(textColor: Int) {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        editText.setTextColor(textColor)
    }

    fun setTextSize(textSize: Float) {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Private, so the input type is set only from the android:inputType attribute during
     * construction.
     */
    private fun setInputType(inputType: Int) {
        val editText = findViewById<BrateraEditText>(R.id.editText)
        editText.inputType = inputType
    }

    private fun setupBackground() {
        // Two equal gradient colors give a solid fill. The 2 px stroke uses the palette's high
        // level text color, and the 8 px radius rounds every corner.
        suffixBackground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                suffixBackgroundColor,
                suffixBackgroundColor
            )
        ).apply {
            cornerRadius = DEFAULT_CORNER_RADIUS
            setStroke(DEFAULT_BORDER_WIDTH, ContextCompat.getColor(context, getPalette().colorHighLevelText))
        }
        // Replaces any background given in XML, because this runs from the init block after the
        // superclass constructor has applied attributes.
        background = suffixBackground
    }

    companion object {
        private const val DEFAULT_SUFFIX_TEXT_SIZE = 12f
        private const val DEFAULT_TEXT_SIZE = 12f
        private const val DEFAULT_BORDER_WIDTH = 2
        private const val DEFAULT_CORNER_RADIUS = 8f
        private const val DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT
    }

    init {
        // Inflates with attachToRoot true before anything else, because every setter finds its
        // child by id and would get null on an empty layout.
        LayoutInflater.from(context).inflate(R.layout.bratera_suffix_edit_text, this, true)
        if (attrs!=null){
            initAttributes(attrs)
        }
        initViews()
        // Reset only after initViews has pushed the values into the views, so the screen keeps the
        // attribute values; the getters read the views, not these fields.
        suffixText=""
        text=""
        suffixTextSize= DEFAULT_SUFFIX_TEXT_SIZE
        textSize= DEFAULT_TEXT_SIZE
    }
}
