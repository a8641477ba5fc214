/*
 * Provides the shared base for the kit's Material buttons. A subclass supplies only its shape
 * through getTypeShape, and the color variant comes from the XML typeColor attribute. Construction
 * runs initAttributes and then initViews, which picks text and icon colors by shape, variant and
 * enabled state, rounds the corners and sets the font. setEnabled repeats initViews so those
 * colors follow the state. Each measure pass moves the icon to the end of the text, which is the
 * left side because layout direction is fixed to RTL.
 */
package com.bratera.uikit.button

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.bratera.uikit.R
import com.bratera.uikit.config.ViewExtension
import com.google.android.material.button.MaterialButton

abstract class BrateraButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {
    /**
     * Defaults to PRIMARY. It is initialized before the init block runs, so initAttributes can
     * then overwrite it from XML.
     */
    var typeColor = TypeColor.PRIMARY
    /**
     * Called from the base init block before any subclass init code runs, so overrides must not
     * depend on subclass state; null makes finalTextColor fall back to colorMainText.
     */
    abstract fun getTypeShape(): TypeShape?

    enum class TypeColor {
        PRIMARY, SECONDARY, GRAY
    }

    enum class TypeShape {
        NORMAL, OUTLINED, TEXT
    }

    @SuppressLint("ResourceType")
    private fun initAttributes(attrs: AttributeSet) {
        // Passing 0 for defStyleAttr and defStyleRes means only the XML attributes and the theme
        // supply typeColor.
        context.theme.obtainStyledAttributes(attrs, R.styleable.BrateraButton, 0, 0).apply {
            // Missing or unknown values map to PRIMARY; for example, a value of 5 gives PRIMARY.
            typeColor = when (getInt(R.styleable.BrateraButton_typeColor, 0)) {
                0 -> TypeColor.PRIMARY
                1 -> TypeColor.SECONDARY
                2 -> TypeColor.GRAY
                else -> TypeColor.PRIMARY
            }
            // Hands the TypedArray back to the system; it must not be read after this call.
            recycle()
        }
    }

    private fun initViews() {
        // Reads the getter once, so the text color and the icon tint come from a single palette
        // lookup.
        val finalTextColor = finalTextColor
        setTextColor(ContextCompat.getColorStateList(context, finalTextColor))
        iconTint = ContextCompat.getColorStateList(context, finalTextColor)
        // The largest possible radius makes the ends as round as the button's height allows.
        cornerRadius = Int.MAX_VALUE
        paint.typeface = ResourcesCompat.getFont(context, R.font.iran_sans)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the animator that changes elevation on press.
            stateListAnimator = null
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Re-runs initViews so the text and icon colors match the new enabled state.
        initViews()
    }

    /**
     * Holds a palette resource id, not a color value. Disabled buttons with a known variant get
     * colorDarkNeutral. When enabled, NORMAL gives colorWhite, OUTLINED or TEXT give colorPrimary
     * or colorSecondary, and GRAY gives colorMainText for any shape.
     */
    private val finalTextColor: Int
        @ColorRes get() {
            getTypeShape()?.let { typeShape ->
                when {
                    typeColor == TypeColor.PRIMARY -> {
                        return when (typeShape) {
                            TypeShape.NORMAL -> if (isEnabled) ViewExtension.getPalette(this).colorWhite else ViewExtension.getPalette(
                                this
                            ).colorDarkNeutral
                            TypeShape.OUTLINED, TypeShape.TEXT -> if (isEnabled) ViewExtension.getPalette(
                                this
                            ).colorPrimary else ViewExtension.getPalette(this).colorDarkNeutral
                        }
                    }
                    typeColor == TypeColor.SECONDARY -> {
                        return when (typeShape) {
                            TypeShape.NORMAL -> if (isEnabled) ViewExtension.getPalette(this).colorWhite else ViewExtension.getPalette(
                                this
                            ).colorDarkNeutral
                            TypeShape.OUTLINED, TypeShape.TEXT -> if (isEnabled) ViewExtension.getPalette(
                                this
                            ).colorSecondary else ViewExtension.getPalette(this).colorDarkNeutral
                        }
                    }
                    typeColor == TypeColor.GRAY -> {
                        return if (isEnabled) ViewExtension.getPalette(this).colorMainText else ViewExtension.getPalette(
                            this
                        ).colorDarkNeutral
                    }
                }
            }
            return ViewExtension.getPalette(this).colorMainText
        }

    init {
        if (attrs != null) initAttributes(attrs)
        initViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure, so this icon placement is the last one applied on every
        // measure pass.
        updateIcon()
    }

    // Places the icon at the end side of the text
    private fun updateIcon() {
        TextViewCompat.setCompoundDrawablesRelative(this, null, null, icon, null)
    }

    // Always laid out right-to-left
    override fun getLayoutDirection(): Int {
        return LAYOUT_DIRECTION_RTL
    }
}
