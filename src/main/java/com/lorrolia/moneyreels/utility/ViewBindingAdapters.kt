/*
 * Data binding adapters that turn layout attributes into view state: visibility flags, selection,
 * shadows with rounded outlines, bounce, Glide image loading and compact number text. Generated
 * binding code calls each public adapter statically with requireAll = false, so an unbound
 * attribute arrives as false, null or 0, depending on its type. Both image paths share
 * buildRequestOptions.
 */
package com.lorrolia.moneyreels.utility

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorrolia.moneyreels.R
import java.io.File
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow

internal object ViewBindingAdapters {

    /**
     * One drawable covers the loading, error and null-model states; the image is centre-cropped
     * and resized to the given pixel size.
     */
    private fun buildRequestOptions(placeholder: Drawable?, dimensionWidth: Int, dimensionHeight: Int): RequestOptions {
        return RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .fallback(placeholder)
            .centerCrop()
            .override(dimensionWidth, dimensionHeight)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    @BindingAdapter(
        value = [
            "android:isGone",
        ],
        requireAll = false
    )
    @JvmStatic
    fun applyGone(
        view: View,
        gone: Boolean,
    ) {
        // A false flag forces VISIBLE, so this adapter also overrides visibility set elsewhere on
        // the view.
        if (gone) view.visibility = View.GONE else view.visibility = View.VISIBLE
    }

    @BindingAdapter(
        value = [
            "android:isInvisible"],
        requireAll = false
    )
    @JvmStatic
    fun applyInvisible(
        view: View,
        invisible: Boolean,
    ) {
        if (invisible) view.visibility = View.INVISIBLE else view.visibility = View.VISIBLE
    }

    @BindingAdapter(
        value = [
            "android:isSelected",
        ],
        requireAll = false
    )
    @JvmStatic
    fun applySelected(
        view: View,
        selected: Boolean,
    ) {
        view.isSelected = selected
    }

    @BindingAdapter(
        value = [
            "android:isVisible"
        ],
        requireAll = false
    )
    @JvmStatic
    fun applyVisible(
        view: View,
        visible: Boolean,
    ) {
        // Hides with GONE rather than INVISIBLE, so a hidden view gives up its layout space.
        if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }

    private fun loadImage(
        imageUrl: Any?,
        placeholder: Drawable?,
        view: ImageView,
        dimensionWidth: Int?,
        dimensionHeight: Int?
    ) {
        // A fixed sentinel string maps to a bundled drawable and skips Glide entirely.
        if (imageUrl == "dummy_amazon") {
            view.setImageResource(R.drawable.dummy_amazon)
            return
        }
        // The application context ties the request to the app rather than to a screen lifecycle;
        // unbound dimensions fall back to the view's current width and height.
        Glide.with(view.context.applicationContext)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(
                buildRequestOptions(
                    placeholder,
                    dimensionWidth ?: view.width,
                    dimensionHeight ?: view.height
                )
            )
            .into(view)
    }

    private fun loadResourceImage(
        imageResourceId: Int,
        view: ImageView
    ) {
        // The resource id is supplied through placeholder on a fixed 300 by 300 request rather
        // than as the load model.
        Glide.with(view.context.applicationContext)
            .load("")
            .apply(
                buildRequestOptions(null, 300, 300)
                    .placeholder(imageResourceId)
            )
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("android:removeItemAnimator", requireAll = false)
    fun applyRemoveItemAnimator(view: RecyclerView, removeItemAnimator: Boolean) {
        // Only true acts; false leaves the current item animator in place.
        if (removeItemAnimator) {
            view.disableChangeAnimations()
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["android:setBounceSelector", "android:showShadow", "android:justElevate","android:needRounded"],
        requireAll = false
    )
    fun applyBounceAndShadow(view: View, bounceSelector: Boolean, showShadow: Boolean?, justElevate: Boolean?, needRounded: Boolean?) {
        // Shadow work runs only for an explicit true; null and false skip it, while the bounce
        // below is independent.
        if (showShadow == true) {
            val elevate = justElevate ?: false
            val rounded = needRounded ?: false
            val shadowOutlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
                // Computed when the outline is requested, so it uses the laid-out size rather than
                // the size at binding time.
                override fun getOutline(v: View, outline: Outline) {
                    val width = v.width
                    val height = v.height
                    // Examples: rounded uses the full height; 300x120 gives 180 <= 200, so the
                    // radius is 120/3.8 ≈ 31.6; 600x120 gives 120/8 = 15 by integer division, so a
                    // height of 100 yields 12.
                    val cornerRadius = when {
                        rounded -> { v.height.toFloat() }
                        v.width - v.height <= 200 -> { (v.height / 3.8).toFloat()}
                        else -> { (v.height / 8).toFloat() }
                    }
                    outline.setRoundRect(0, 0, width, height, cornerRadius)
                }
            }
            // The unconditional cast below needs MarginLayoutParams from the parent; the sides
            // become 3px and the bottom 10px, and the top margin is kept.
            view.z = UiUtils.dpToPx(view.context, 4)
            (view.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(3, (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, 3, 10)
            // Reassigning the same params object makes the view request a layout, so the new
            // margins take effect.
            view.layoutParams = view.layoutParams
            // With justElevate, only elevation and margins apply; the outline and clipping are
            // skipped.
            if (!elevate) {
                view.outlineProvider = shadowOutlineProvider
                view.clipToOutline = true
            }
        }
        if (bounceSelector) {
            UiUtils.viewBounce(view)
        }
    }

    @JvmStatic
    @BindingAdapter("android:setImageSelector", requireAll = false)
    fun applyImageSelector(view: ImageView, selector: Boolean) {
        if (selector) UiUtils.setImageView(view)
    }


    @JvmStatic
    @BindingAdapter(
        "android:imageUrl",
        "android:placeHolder",
        "android:dimensionWidth",
        "android:dimensionHeight",
        requireAll = false
    )
    fun bindImageUrl(
        imageView: ImageView,
        imageUrl: Any?,
        placeHolder: Drawable?,
        dimensionWidth: Int?,
        dimensionHeight: Int?
    ) {
        // String and File go to Glide and an Int is treated as a drawable resource id, while any
        // other type leaves the view unchanged. Null shows the placeholder without Glide.
        if (imageUrl != null) {
            when (imageUrl) {
                is String -> loadImage(imageUrl, placeHolder, imageView, dimensionWidth, dimensionHeight)
                is File -> loadImage(imageUrl, placeHolder, imageView, dimensionWidth, dimensionHeight)
                is Int -> loadResourceImage(imageUrl, imageView)
            }
        } else {
            imageView.setImageDrawable(placeHolder)
        }
    }

    @JvmStatic
    @BindingAdapter(
        "android:setNumericAdverb",
        "android:setNumericAdverbPrefix",
        "android:setNumericAdverbPostfix",
        "android:setDecimalScale",
        requireAll = false
    )
    fun bindNumericAdverb(textView: TextView, value: Double?, prefix: String?, postfix: String?, decimalScale: String?) {
        if (value != null) {

            // Indexed by units, the count of thousands groups; index 0 is a space.
            val suffix = charArrayOf(' ', 'k', 'M', 'B', 'T', 'P', 'E')

            val numValue = value.toLong()
            // For zero, log10 is negative infinity, and for negatives it is NaN; toInt turns these
            // into Int.MIN_VALUE and 0, and both take the non-positive branch.
            val power = Math.floor(Math.log10(value)).toInt()
            // Example: 1234 gives power 3 and units 1 ('k'); 1,500,000 gives power 6 and units 2
            // ('M').
            val units = (power / 3)

            // toLong truncates, so the default is the whole part grouped by thousands.
            var formattedNum = DecimalFormat("#,##0").format(numValue)

            // 1234.0 shows "1.2k" only when decimalScale is set, otherwise "1,234". 56.7 shows
            // "56". Values below 10 use decimalScale when it is set, else they show like "56". Zero
            // and negatives show "0", or "0.00" for "#.##".
            if (power > 0) {
                if (power >= 3 && units < suffix.size) {
                    if (!decimalScale.isNullOrEmpty()) {
                        // Only the presence of decimalScale matters here: 1234 / 10^3 = 1.234
                        // formats as 1.2, followed by the suffix.
                        formattedNum = DecimalFormat("##.#").format(numValue / 10.0.pow((units * 3).toDouble())) + suffix[units]
                    }
                }
            } else {
                if (value > 0) {
                    // In this branch decimalScale is the pattern itself; for example, 3.456 with
                    // "#.##" gives 3.46.
                    decimalScale?.let { formattedNum = DecimalFormat(it).format(value) }
                } else if (!decimalScale.isNullOrEmpty() && decimalScale == "#.##") {
                    formattedNum = "0.00"
                } else {
                    formattedNum = "0"
                }
            }

            // Prefix and postfix are each separated by one space; for example, "$" and "coins"
            // around 1.2k give "$ 1.2k coins".
            var output: String = (if (!prefix.isNullOrEmpty()) "$prefix " else "" )+formattedNum
                      output = (if (!postfix.isNullOrEmpty()) "$output $postfix" else output)
            textView.text = output
        }
        else {
            textView.text = ""
        }
    }

    @JvmStatic
    @BindingAdapter(
        "android:setScaledEffect",
        requireAll = false
    )
    fun applyScaledEffect(view: View, scaled: Boolean) {
        // Starts the scale_effect animation once each time the binding delivers true.
        if (scaled) view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.scale_effect))
    }

    @JvmStatic
    @BindingAdapter(
        "android:setShortNotation",
        requireAll = false
    )
    fun bindShortNotation(textView: TextView, value: Long) {
        textView.text = when {
            value < 1000L -> value.toString()
            else -> (ln(value.toDouble()) / ln(1000.0)).toInt().let {
                String.format("%.1f %c", value.toDouble() / 1000.0.pow(it.toDouble()), "KMBTPE"[it - 1])
            }
        }
    }


    @JvmStatic
    @BindingAdapter(
        value = ["android:setValue"],
        requireAll = false
    )
    fun bindValue(view: View, value: String?) {
        // Views that are not TextViews are ignored; null clears the text instead of leaving the
        // old value.
        if (value != null) {
            if (view is TextView) {
                view.text = value
            }

        }
        else {
            if (view is TextView) {
                view.text = ""
            }

        }
    }

}
