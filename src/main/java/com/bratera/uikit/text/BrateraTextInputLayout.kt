/*
 * Restyles a Material text input layout from the palette: font, box stroke, hint, counter, error,
 * helper and end icon colors, corner radii, and a background that reflects overflow or validity.
 * updateViews does the full pass. It runs again from onFinishInflate, setValidInput and the
 * overridden error and counter setters, so each of those calls recomputes every color from the
 * current state. Typing refreshes only the background, through a text watcher added in
 * onFinishInflate. A focus listener installed when the edit text attaches sets the stroke color as
 * focus changes.
 */
package com.bratera.uikit.text

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension.getPalette
import com.google.android.material.textfield.TextInputLayout

/**
 * Open so subclasses can override updateViews; the two shorter constructors delegate to the
 * three-argument one, so attributes are read once.
 */
open class BrateraTextInputLayout : TextInputLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            initAttributes(attrs)
        }
        initViews()
    }

    private fun initViews() {
        typeface = typeface()
    }

    /**
     * This initializer runs before the constructor body, so initAttributes afterwards overwrites
     * it from the isValidInput attribute.
     */
    private var isValidInput = false

    // Set on the first updateViews, which the superclass constructor already calls.
    private lateinit var editTextAttachedListener: OnEditTextAttachedListener

    private fun initAttributes(attrs: AttributeSet) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.BrateraTextInputLayout, 0, 0)
        isValidInput =
            typedArray.getBoolean(
                R.styleable.BrateraTextInputLayout_isValidInput,
                false
            )
        typedArray.recycle()
    }

    open fun updateViews() {

        // typeface of the inner text views
        setTypeFaceForInnerView(0)
        setTypeFaceForInnerView(1)

        val mediumLevelTextColor = getPalette().colorMediumLevelText
        val colorSecondary = getPalette().colorSecondary
        val lowLevelTextColor = getPalette().colorLowLevelText
        val colorError = getPalette().colorError
        // box stroke color
        setBoxStrokeColor(
            if (isValidInput) ContextCompat.getColor(context, colorSecondary)
            else ContextCompat.getColor(context, mediumLevelTextColor)
        )

        // hint text color
        setHintTextColor(ContextCompat.getColorStateList(context, colorSecondary))

        // counter text color
        setCounterTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, lowLevelTextColor)))
        // The overflow color is the error color, so a counter past its limit reads like an error.
        setCounterOverflowTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorError)))

        // error and helper text color
        setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorError)))
        // The helper text follows the same rule as the stroke: secondary when valid, medium level
        // otherwise.
        if (isValidInput) {
            setHelperTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorSecondary)))
        } else {
            setHelperTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, getPalette().colorMediumLevelText)))
        }

        // error icon tint
        setErrorIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, getPalette().colorError)))

        // Assigning onFocusChangeListener replaces any listener set earlier on the edit text.
        // Focus sets the stroke to secondary and blur sets it to medium level, ignoring
        // isValidInput.
        // One listener for every call: the set of attach listeners holds it once.
        if (!::editTextAttachedListener.isInitialized) editTextAttachedListener = object : OnEditTextAttachedListener {
            override fun onEditTextAttached(textInputLayout: TextInputLayout) {
                editText?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    setBoxStrokeColor(
                        if (hasFocus) ContextCompat.getColor(
                            context,
                            getPalette().colorSecondary
                        ) else ContextCompat.getColor(
                            context,
                            getPalette().colorMediumLevelText
                        )
                    )
                }
            }
        }
        addOnEditTextAttachedListener(editTextAttachedListener)

        // Called here as well as from the text watcher, so the background matches after any state
        // change, not only after typing.
        updateBackgroundColor()

        // Radii are applied only in outline or filled mode; in other modes the radii are left as
        // they are.
        if (boxBackgroundMode == BOX_BACKGROUND_OUTLINE || boxBackgroundMode == BOX_BACKGROUND_FILLED) {
            setBoxCornerRadiiResources(
                R.dimen.EightDp,
                R.dimen.EightDp,
                R.dimen.EightDp,
                R.dimen.EightDp,
            )

        }

        // Tinted only when an end icon drawable exists; the check treats any exception from the
        // getter as no icon.
        if (isEndIconExisting()) {
            setEndIconTintList(ContextCompat.getColorStateList(context, getPalette().colorMediumLevelText))
        }
    }

    /**
     * Walks child 1 of the layout, then its child 0, then the TextView at index, stretches both
     * containers to MATCH_PARENT and gives the text view a typeface. A missing child, a null or a
     * view of another type throws inside the try and is only printed, so nothing changes for that
     * index.
     */
    private fun setTypeFaceForInnerView(index: Int) {
        try {
            (getChildAt(1) as ViewGroup).let {
                (it.getChildAt(0) as ViewGroup).let { viewGroup ->
                    (viewGroup.getChildAt(index) as TextView).let {
                        getChildAt(1).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        viewGroup.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // typeface here is the layout's own property, not the text view's; before
                        // initViews runs it holds whatever the superclass set.
                        it.typeface = typeface
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateBackgroundColor() {
        // Overflow wins over validity: with a max of 10 and 11 characters the box is light error
        // even when isValidInput is true. Otherwise it is light secondary when valid and colorFix
        // when not.
        setBoxBackgroundColor(
            if (hasOverflowSituation()) {
                ContextCompat.getColor(context, getPalette().colorErrorLight)
            } else {
                if (isValidInput) {
                   ContextCompat.getColor(context, getPalette().colorLightSecondary)
                } else {
                   ContextCompat.getColor(context, getPalette().colorFix)
                }
            }
        )
    }

    /**
     * Each overridden setter calls the superclass first, so updateViews styles the state that was
     * just set.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        updateViews()
    }

    private fun typeface(): Typeface? {
        return ResourcesCompat.getFont(context, R.font.iran_sans)
    }

    @SuppressLint("RtlHardcoded")
    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        updateViews()
    }

    override fun setCounterEnabled(enabled: Boolean) {
        super.setCounterEnabled(enabled)
        updateViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only an edit text present when inflation finishes gets this watcher; a null editText
        // skips it. The watcher refreshes just the background on each change, so overflow colors
        // follow typing.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateBackgroundColor()
            }
        })
        updateViews()
    }

    override fun setBoxCornerRadii(
        boxCornerRadiusTopStart: Float,
        boxCornerRadiusTopEnd: Float,
        boxCornerRadiusBottomStart: Float,
        boxCornerRadiusBottomEnd: Float
    ) {
        try {
            // Any exception from the superclass is caught and dropped, so the caller never sees
            // it.
            super.setBoxCornerRadii(
                boxCornerRadiusTopStart,
                boxCornerRadiusTopEnd,
                boxCornerRadiusBottomStart,
                boxCornerRadiusBottomEnd
            )
        } catch (e: Exception) {
        }
    }

    override fun setCounterMaxLength(maxLength: Int) {
        super.setCounterMaxLength(maxLength)
        updateViews()
    }

    /**
     * Restyles the stroke, helper text and background in one call through updateViews.
     */
    fun setValidInput(isValidInput: Boolean) {
        this.isValidInput = isValidInput
        updateViews()
    }

    /**
     * True only when the counter is on with a limit set and the text is strictly longer than the
     * limit. With max 10, 11 characters overflow and 10 do not. No edit text means false.
     */
    private fun hasOverflowSituation(): Boolean {
        editText?.let {
            if (isCounterEnabled) {
                return counterMaxLength > 0 && counterMaxLength < it.text.length
            }
        }
        return false
    }

    private fun isEndIconExisting(): Boolean {
        return try {
            endIconDrawable != null
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Always right to left, whatever the locale or layoutDirection attribute.
     */
    override fun getLayoutDirection(): Int {
        return LAYOUT_DIRECTION_RTL
    }
}
