/*
 * Runs two chained animations on plain Views. The fly-away path grows a view and lifts it, then
 * moves it toward another view's window position while shrinking and fading, detaches it from its
 * RelativeLayout and hands it to the callback. The scale-in path grows a view, reports steps 1 and
 * 2 after timed pauses, then shrinks it away and reports 3. Steps chain through listener callbacks
 * and view.postDelayed rather than a single AnimatorSet, so each stage starts from the end of the
 * one before.
 */
package com.lorrolia.moneyreels.utility

import android.animation.Animator
import android.view.View
import android.widget.RelativeLayout

object AnimationUtil {

    fun animateFlyAway(
        view: View?,
        parentView: RelativeLayout,
        targetView: View?,
        callback: (View) -> Unit
    ) {
        // The lambda passes the view on unchanged. With no cancellations, the whole run lasts
        // about 1100 ms: 250 ms lift, a 250 ms start delay, then 600 ms of flight.
        scaleUpAndLift(view, parentView, targetView) {
            callback.invoke(it)
        }
    }

    private fun scaleUpAndLift(
       view: View?,
       parentView: RelativeLayout,
       targetView: View?,
       callback: (View) -> Unit,
    ) {
        view?.let {
            // Scales to 1.4 and sets translation to the view's current x and to its current y
            // minus 20 px. No start() call is needed, because a ViewPropertyAnimator starts itself
            // on the next frame.
            it.animate().scaleY(1.4f)
                .scaleX(1.4f).translationX(it.x).translationY(it.y - 20)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(anim: Animator) {
                        view.setVisible()
                    }

                    override fun onAnimationEnd(anim: Animator) {
                        anim.cancel()
                        // The fly stage is started only from here, and onAnimationCancel below
                        // does nothing, so the chain depends on onAnimationEnd being reached.
                        flyToTarget(view, parentView, targetView) {
                            callback.invoke(it)
                        }
                    }

                    override fun onAnimationCancel(anim: Animator) {

                    }

                    override fun onAnimationRepeat(anim: Animator) {

                    }

                })
                .setDuration(250)
        }
    }

    private fun flyToTarget(view: View?,
                            parentView: RelativeLayout,
                            targetView: View?,
                            callback: (View) -> Unit) {
        view?.let {
            // Elements 0 and 1 of targetView's getWindowLocation() become the target. When
            // targetView is null, both stay null and the view keeps its own x and y.
            val x = targetView?.getWindowLocation()?.get(0)
            // The target y is reduced by context.dpToPx(10f), truncated to Int, so the view stops
            // slightly above the target's top edge.
            val y = targetView?.getWindowLocation()?.get(1)?.minus(
                    it.context.dpToPx(10f).toInt()
            )

            it.animate()
                    .translationX(x?.toFloat() ?: it.x)
                    .translationY(y?.toFloat() ?: it.y)
                    .scaleY(0.65f)
                    .scaleX(0.65f)
                    .alpha(0.25f)
                    .setStartDelay(250)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(anim: Animator) {
                            view.setVisible()
                        }

                        override fun onAnimationEnd(anim: Animator) {
                            anim.cancel()
                            view.clearAnimation()
                            // The view is removed before the callback runs, so the callback always
                            // receives a view that is no longer in parentView.
                            parentView.removeView(view)
                            callback.invoke(view)
                        }

                        override fun onAnimationCancel(anim: Animator) {

                        }

                        override fun onAnimationRepeat(anim: Animator) {

                        }

                    })
                    .setDuration(600)
        }
    }


    /**
     * The listener reports progress through callBack as 1, 2 and 3. For selectedIdx 0, an
     * uncancelled run gives 200 ms grow, 300 ms wait, step 1, 2000 ms, step 2, 300 ms wait, then
     * 200 ms shrink and step 3: about 3000 ms in all, or 4500 ms for any other index.
     */
    fun scaleInAnimate(view: View?, selectedIdx: Int, callBack: (Int) -> Unit) {
        // This value is the delay between posted steps. Both animations use 100 ms less, 200 ms.
        val animationDuration = 300
        view?.animate()
            ?.scaleY(1f)
            ?.scaleX(1f)
            ?.setListener(object : Animator.AnimatorListener {
                var cancelled = false

                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (cancelled) return
                    // Each later step is scheduled from inside the previous posted runnable, so
                    // the steps run on the view's UI thread in a fixed order.
                    view.postDelayed({
                        callBack.invoke(1)
                        // Step 2 follows step 1 by 2000 ms when selectedIdx is 0, and by 3500 ms
                        // for any other value.
                        view.postDelayed({
                            callBack.invoke(2)
                            view.postDelayed({
                                // This is a new animation on the same view, and its setListener
                                // replaces the grow listener for the shrink.
                                view.
                                animate()
                                    ?.scaleY(0.0f)
                                    ?.scaleX(0.0f)
                                    ?.setListener(object : Animator.AnimatorListener {
                                        var cancelled = false

                                        override fun onAnimationStart(animator: Animator) {

                                        }

                                        override fun onAnimationEnd(animator: Animator) {
                                            if (!cancelled) callBack.invoke(3)
                                        }

                                        override fun onAnimationCancel(animator: Animator) {
                                            // A cancelled shrink also reports 3 as the final step,
                                            // once: the end callback that follows skips it.
                                            cancelled = true
                                            callBack.invoke(3)
                                        }

                                        override fun onAnimationRepeat(animator: Animator) {

                                        }
                                    })
                                    ?.setDuration((animationDuration - 100).toLong())
                                    ?.start()
                            }, animationDuration.toLong())
                        }, if (selectedIdx == 0) 2000 else 3500)
                    }, animationDuration.toLong())
                }

                // Cancelling the grow jumps straight to 3, skipping 1 and 2: the end callback that
                // follows schedules nothing.
                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                    callBack.invoke(3)
                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            ?.setDuration((animationDuration - 100).toLong())
            ?.start()


    }
}
