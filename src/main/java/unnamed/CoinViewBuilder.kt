/*
 * Builds a coin label view from an inflated layout binding, places it at an offset, and can attach
 * it to a container and fly it toward a target view. The setters only store settings and return
 * the builder for chaining. show() must come last, because it inflates and renders once with the
 * values set at that moment; later setter calls do not change the shown view. The listener
 * receives the root view through onViewReady and is told onAnimationEnd when the fly-away
 * finishes.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import coinview.CoinViewListener
import com.lorrolia.moneyreels.databinding.ItemCoinViewBinding
import com.lorrolia.moneyreels.utility.AnimationUtil
import com.lorrolia.moneyreels.R

class CoinViewBuilder(private val context: Context) {

  /**
   * Shown as-is when setCoinValue is never called.
   */
  private var coinValue: String = "+0.00"

  private var binding: ItemCoinViewBinding? = null

  private var container: RelativeLayout? = null

  private var targetView: View? = null

  private var offsetX: Float = 0f

  private var offsetY: Float = 0f

  private var listener: CoinViewListener? = null

  @ColorRes
  private var textColorRes: Int = R.color.white

  /**
   * Each call inflates a fresh binding, so calling twice produces and adds a second view.
   */
  fun show(listener: CoinViewListener?) {
    this.listener = listener

    inflateBinding()
  }
  // -----------------------------------
  // Private
  // -----------------------------------
  private fun createRootView(): View {
    return if (hasBinding()) binding!!.root else View(context)
  }

  private fun inflateBinding() {
    // With a null parent, the root's XML layout_* attributes are not applied until a parent adds
    // it.
    binding = ItemCoinViewBinding.inflate(LayoutInflater.from(context), null, false)
    render()
  }

  private fun hasBinding(): Boolean = binding != null

  private fun playCoinAnimation(container: RelativeLayout, targetView: View) {
    // Guards against running before inflateBinding has set the binding.
    if (!hasBinding()) return

    val coinsView: View = binding!!.root
    AnimationUtil.animateFlyAway(coinsView, container, targetView) { listener?.onAnimationEnd() }
  }

  private fun render() {
    if (hasBinding()) {
      binding!!.value = coinValue
      binding!!.tvCoins.setTextColor(ContextCompat.getColor(context, textColorRes))
      // Binding is non-null here, so every createRootView() call returns the same root view.
      createRootView().x = offsetX
      createRootView().y = offsetY
      // The view is attached only when a container is set, and it animates only when a target is
      // set as well; otherwise the listener still receives it, detached.
      container?.let {
        it.addView(createRootView())
        targetView?.let { view -> playCoinAnimation(it, view) }
      }
      listener?.onViewReady(createRootView())
    }
  }
  // ----------------------------------------------
  // Setters
  // ----------------------------------------------
  fun setOffset(offsetX: Float, offsetY: Float): CoinViewBuilder {
    this.offsetX = offsetX
    this.offsetY = offsetY
    return this
  }

  fun setContainer(container: RelativeLayout): CoinViewBuilder {
    this.container = container
    return this
  }

  fun setTargetView(targetView: View): CoinViewBuilder {
    this.targetView = targetView
    return this
  }

  fun setCoinValue(coinValue: String): CoinViewBuilder {
    this.coinValue = coinValue
    return this
  }
}
