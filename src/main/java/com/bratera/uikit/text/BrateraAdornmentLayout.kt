/*
 * Builds a rounded, bordered row from bratera_adornment_layout, holding a main BrateraTextView, a
 * divider ImageView and a MaterialButton action. The init block inflates the layout and, when XML
 * attributes are given, reads them into fields. Then initViews wires the button click to the
 * listener, and updateViews pushes every field into the child views, fills palette colors for
 * fields left at 0, and draws the background. The public setters write straight to the child views
 * without touching the fields, which only feed this first render. AdornmentType decides whether
 * the button shows tinted text or a tinted filled background.
 */
package com.bratera.uikit.text

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension
import com.google.android.material.button.MaterialButton

class BrateraAdornmentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        private const val DEFAULT_MAIN_TEXT_SIZE = 12f
        private const val DEFAULT_ACTION_TEXT_SIZE = 12f
        /**
         * Stroke width in pixels for GradientDrawable.setStroke; the corner radius below is also
         * in pixels, not dp.
         */
        private const val DEFAULT_BORDER_WIDTH = 2
        private const val DEFAULT_CORNER_RADIUS = 8f
        /**
         * Attribute value that initAttributes maps to AdornmentType.TEXT.
         */
        private const val DEFAULT_ADORNMENT_TYPE_INDEX = 0
    }

    private var mainText: String? = null
    /**
     * A color of 0 (fully transparent) is treated as unset by updateViews and replaced with a
     * palette color.
     */
    private var mainTextColor: Int = 0
    private var adornmentColor: Int = 0
    private var actionText: String? = null
    /**
     * Held in pixels, because getDimension returns px and the setters apply it with
     * COMPLEX_UNIT_PX, so the 12f default means 12 px.
     */
    private var mainTextSize: Float = DEFAULT_MAIN_TEXT_SIZE
    private var actionTextSize: Float = DEFAULT_ACTION_TEXT_SIZE
    private var adornmentBackgroundColor: Int = 0
    /**
     * Unlike the other colors, a 0 here is not replaced with a palette color in updateViews.
     */
    private var dividerColor: Int = 0
    private var adornmentType: AdornmentType = AdornmentType.TEXT
    private var listener: OnActionClickListener? = null
    /**
     * Built in setupBackground; because it is lateinit, reading it before updateViews has run
     * throws.
     */
    private lateinit var adornmentBackground: GradientDrawable

    init {
        // attachToRoot is true, so the inflated children are added to this LinearLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.bratera_adornment_layout, this, true)
        // Without attrs, as when the view is built in code, the fields keep their declared
        // defaults and updateViews fills the zero colors from the palette.
        if (attrs != null) {
            initAttributes(attrs)
        }
        initViews()
        mainText = ""
        actionText = ""
        mainTextSize = DEFAULT_MAIN_TEXT_SIZE
        actionTextSize = DEFAULT_ACTION_TEXT_SIZE
        adornmentType = AdornmentType.TEXT
    }

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BrateraAdornmentLayout, 0, 0
        )
        // getString returns null for an unset attribute, and the let then leaves the field
        // unchanged.
        typedArray.getString(R.styleable.BrateraAdornmentLayout_mainText)?.let {
            mainText = it
        }
        mainTextColor = typedArray.getColor(
            R.styleable.BrateraAdornmentLayout_mainTextColor,
            ContextCompat.getColor(context, ViewExtension.getPalette(this).colorMainText)
        )
        mainTextSize = typedArray.getDimension(
            R.styleable.BrateraAdornmentLayout_mainTextSize,
            DEFAULT_MAIN_TEXT_SIZE
        )
        typedArray.getString(R.styleable.BrateraAdornmentLayout_actionText)?.let {
            actionText = it
        }
        adornmentColor = typedArray.getColor(
            R.styleable.BrateraAdornmentLayout_adornmentColor,
            ContextCompat.getColor(context, ViewExtension.getPalette(this).colorSecondary)
        )

        actionTextSize = typedArray.getDimension(
            R.styleable.BrateraAdornmentLayout_actionTextSize,
            DEFAULT_ACTION_TEXT_SIZE
        )
        adornmentBackgroundColor = typedArray.getColor(
            R.styleable.BrateraAdornmentLayout_adornmentBackgroundColor,
            ContextCompat.getColor(context, ViewExtension.getPalette(this).colorWhite)
        )
        dividerColor = typedArray.getColor(
            R.styleable.BrateraAdornmentLayout_dividerColor,
            ContextCompat.getColor(context, ViewExtension.getPalette(this).colorMediumLevelText)
        )
        // Maps the enum attribute's integer: 0 is TEXT, 1 is FILL, and any other value, such as 5,
        // falls back to TEXT.
        adornmentType = when (typedArray.getInt(
            R.styleable.BrateraAdornmentLayout_adornmentType,
            DEFAULT_ADORNMENT_TYPE_INDEX
        )) {
            0 -> AdornmentType.TEXT
            1 -> AdornmentType.FILL
            else -> AdornmentType.TEXT
        }
        // Recycled after the last read; the TypedArray must not be used afterwards.
        typedArray.recycle()
    }

    private fun initViews() {
        // The listener is read at click time, so one set later through setOnActionClickListener
        // still gets clicks; the callback receives this layout, not the button.
        findViewById<MaterialButton>(R.id.actionButton).setOnClickListener {
            listener?.onClick(this)
        }
        updateViews()
    }

    private fun updateViews() {
        findViewById<MaterialButton>(R.id.actionButton).typeface =
            ResourcesCompat.getFont(context, R.font.iran_sans)
        // A 0 only reaches this point when there were no attrs, because initAttributes always
        // supplies a palette default.
        if (mainTextColor == 0) {
            mainTextColor = ContextCompat.getColor(context, ViewExtension.getPalette(this).colorMainText)
        }
        if (adornmentColor == 0) {
            adornmentColor = ContextCompat.getColor(context, ViewExtension.getPalette(this).colorSecondary)
        }

        if (adornmentBackgroundColor == 0) {
            adornmentBackgroundColor = ContextCompat.getColor(context, ViewExtension.getPalette(this).colorWhite)
        }
        // Pushes the fields into the child views; setMainText(null) leaves the TextView empty.
        setMainText(mainText)
        setMainTextColor(mainTextColor)
        setMainTextSize(mainTextSize)
        setActionText(actionText)
        setAdornmentColor(adornmentColor)
        setActionTextSize(actionTextSize)
        setDividerColor(dividerColor)
        setupBackground()
        // This must run after setAdornmentColor, because it overrides the button text color set
        // there. TEXT shows adornmentColor text with no background. FILL shows white text on an
        // adornmentColor background.
        if (adornmentType == AdornmentType.TEXT) {
            findViewById<MaterialButton>(R.id.actionButton).setTextColor(adornmentColor)
            findViewById<MaterialButton>(R.id.actionButton).background = null
        } else {
            findViewById<MaterialButton>(R.id.actionButton).setTextColor(
                ContextCompat.getColor(
                    context,
                    ViewExtension.getPalette(this).colorWhite
                )
            )
            findViewById<MaterialButton>(R.id.actionButton).setBackgroundColor(
                adornmentColor
            )
        }
    }

    private fun setupBackground() {
        // Both gradient stops share one color, so the drawable draws a flat fill with rounded
        // corners and a 2 px border in the palette's high-level text color.
        adornmentBackground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                adornmentBackgroundColor,
                adornmentBackgroundColor
            )
        )
        adornmentBackground.cornerRadius = DEFAULT_CORNER_RADIUS
        adornmentBackground.setStroke(
            DEFAULT_BORDER_WIDTH,
            ContextCompat.getColor(context, ViewExtension.getPalette(this).colorHighLevelText)
        )
        // Replaces any background set in XML or by the style.
        background = adornmentBackground
    }

    /**
     * Colors the divider view's background; this setter is the only path by which dividerColor
     * reaches the screen.
     */
    fun setDividerColor(@ColorInt dividerColor: Int) {
        findViewById<ImageView>(R.id.dividerImageView).setBackgroundColor(dividerColor)
    }

    /**
     * Reads back from the TextView, so the result reflects later setMainText calls rather than the
     * mainText field.
     */
    fun getMainText(): CharSequence = findViewById<BrateraTextView>(R.id.mainTextView).text
    fun setMainText(mainText: String?) {
        findViewById<BrateraTextView>(R.id.mainTextView).text = mainText
    }

    fun setMainTextColor(@ColorInt mainTextColor: Int) {
        findViewById<BrateraTextView>(R.id.mainTextView).setTextColor(mainTextColor)
    }

    /**
     * The size is taken as pixels, so callers pass an already converted value; for example, 12dp
     * at density 2 is 24f.
     */
    fun setMainTextSize(mainTextSize: Float) {
        findViewById<BrateraTextView>(R.id.mainTextView).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            mainTextSize
        )
    }

    /**
     * Reads the button's current text, not the actionText field.
     */
    fun getActionText(): CharSequence =
        findViewById<MaterialButton>(R.id.actionButton).text

    fun setActionText(actionText: String?) {
        findViewById<MaterialButton>(R.id.actionButton).text = actionText
    }

    /**
     * Changes only the button text color. In FILL mode the button background keeps the color set
     * by updateViews.
     */
    fun setAdornmentColor(@ColorInt actionTextColor: Int) {
        findViewById<MaterialButton>(R.id.actionButton).setTextColor(actionTextColor)
    }

    /**
     * Takes pixels, the same as setMainTextSize.
     */
    fun setActionTextSize(actionTextSize: Float) {
        findViewById<MaterialButton>(R.id.actionButton).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            actionTextSize
        )
    }

    /**
     * TEXT is attribute value 0 and FILL is value 1, as mapped in initAttributes.
     */
    enum class AdornmentType { TEXT, FILL }

    interface OnActionClickListener {
        fun onClick(view: View)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setOnActionClickListener(listener: OnActionClickListener) {
        this.listener = listener
    }
}
