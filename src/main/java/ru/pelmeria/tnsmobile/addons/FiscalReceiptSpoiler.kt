/*
 * A collapsible block in which tapping the header expands or collapses an email input with a 150
 * ms height animation. The arrow rotates to 180 degrees when opening and back to 0 when closing.
 * The field is required and checked against the standard email pattern. Every edit re-runs the
 * check, shows or hides an error and then calls the after-validate listener. The block starts
 * collapsed, with the field GONE at height 0. An AtomicBoolean makes header taps during a running
 * animation do nothing, and the after-toggle listener fires when an animation ends.
 */
package ru.pelmeria.tnsmobile.addons

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FiscalReceiptBinding

class FiscalReceiptSpoiler(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflating with attachToParent true places the layout inside this ConstraintLayout.
     */
    private val binding: FiscalReceiptBinding =
            FiscalReceiptBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.emailFieldView.visibility = View.GONE
        // The zero height matches the collapsed state, so the expand animation starts growing from
        // 0.
        binding.emailFieldView.layoutParams.height = 0
        binding.emailFieldView.requestLayout()

        binding.emailFieldView.setPattern(Patterns.EMAIL_ADDRESS)
        binding.emailFieldView.setRequired(true)
    }

    var text: String
        get() = binding.emailFieldView.text.toString()
        set(value) {
            binding.emailFieldView.text = value
        }

    private var _emailValidated = false

    private var mOnAfterValidate: (() -> Unit)? = null

    private var mOnAfterToggle: (() -> Unit)? = null

    /**
     * The getter always returns _emailValidated, which only the text watcher updates.
     */
    var emailValidated: Boolean = _emailValidated
        get() = _emailValidated

    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(mail: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(mail: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(mail: Editable) {
            // The result comes from the field's own checkFilter, which uses the pattern and the
            // required flag set in init.
            _emailValidated = binding.emailFieldView.checkFilter()
            if (emailValidated)
                binding.emailFieldView.hideError()
            else
                binding.emailFieldView.showError(
                        resources.getString(R.string.incorrect_email_address))
            // The listener fires after every edit, whether or not the email is valid, so callers
            // should read emailValidated.
            mOnAfterValidate?.invoke()
        }
    }

    private var _collapsed: Boolean = true
    val collapsed: Boolean
        get() {
            return _collapsed
        }
    val expanded: Boolean
        get() {
            return !_collapsed
        }

    private var inAnimationMode = AtomicBoolean(false)

    private fun initView() {
        with(binding.emailFieldView) {
            input.addTextChangedListener(emailTextWatcher)
            input.hint = resources.getString(R.string.fiscal_receipt_hint)
            input.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    private fun initListeners() {
        binding.spoilerHeader.setOnClickListener {
            if (collapsed)
                animateExpand()
            else
                animateCollapse()
        }

    }

    fun setOnAfterValidateListener(listener: () -> Unit) {
        mOnAfterValidate = listener
    }

    fun setOnAfterToggleListener(listener: () -> Unit) {
        mOnAfterToggle = listener
    }

    private fun animateCollapse() {
        // getAndSet returns the previous flag. If an animation is already running it returns true,
        // and this tap is dropped. The flag is cleared only in onAnimationEnd.
        if (true == inAnimationMode.getAndSet(true)) {
            return
        }
        // The animation runs from the field's current height down to 0. For example, a 120 px
        // field shrinks 120 → 0 over 150 ms, and each frame rounds the value into
        // layoutParams.height.
        val animation = ValueAnimator.ofFloat(binding.emailFieldView.height.toFloat(), 0f)
        animation.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            binding.emailFieldView.layoutParams.height = animatedValue.roundToInt()
            binding.emailFieldView.requestLayout()
        }
        animation.duration = 150
        animation.interpolator = AccelerateInterpolator()
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.arrowImageView.animate()
                        .rotation(0f)
                        .start()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // _collapsed changes only after the animation, so collapsed still reports the old
                // state while the animation plays.
                _collapsed = true
                updateVisibilities()
                inAnimationMode.set(false)
                mOnAfterToggle?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animation.start()
    }

    private fun animateExpand() {
        if (true == inAnimationMode.getAndSet(true))
            return
        // The field is made VISIBLE first so that the growing height can be seen from the first
        // frame.
        binding.emailFieldView.visibility = View.VISIBLE
        // Both dimensions are measured unconstrained (UNSPECIFIED equals makeMeasureSpec(0,
        // UNSPECIFIED)). measuredHeight is therefore the field's natural height, and that becomes
        // the animation target.
        binding.emailFieldView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val animation = ValueAnimator.ofFloat(0f, binding.emailFieldView.measuredHeight.toFloat())
        animation.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            binding.emailFieldView.layoutParams.height = animatedValue.roundToInt()
            binding.emailFieldView.requestLayout()
        }
        animation.duration = 150
        animation.interpolator = AccelerateInterpolator()
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.arrowImageView.animate()
                        .rotation(180f)
                        .start()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                _collapsed = false
                updateVisibilities()
                inAnimationMode.set(false)
                mOnAfterToggle?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        animation.start()
    }

    /**
     * This runs after each animation to settle the final state. Collapsed means GONE with height
     * 0. Expanded means WRAP_CONTENT, so the field then follows its content instead of keeping the
     * last animated pixel height.
     */
    private fun updateVisibilities() {
        binding.emailFieldView.visibility = if (collapsed) View.GONE else View.VISIBLE
        if (collapsed)
            binding.emailFieldView.layoutParams.height = 0
        else
            binding.emailFieldView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The layout pass is requested on the whole block, so its own size follows the field.
        requestLayout()
    }

    /**
     * This block must stay below emailTextWatcher. Kotlin runs initializers in declaration order,
     * and initView registers that watcher, which would not yet be set if this ran earlier.
     */
    init {
        initView()
        initListeners()
    }
}
