/*
 * Process-wide hub that sends playback and progress-animation events to every registered
 * PlaybackObserver, and holds the current feed's media list. Callers register with addObserver and
 * must call removeObserver to stop receiving events, since the list keeps strong references. Each
 * dispatch method calls the matching callback on every observer in registration order,
 * synchronously on the calling thread.
 */
package com.lorrolia.moneyreels.player

import com.lorrolia.moneyreels.model.MediaObject
import java.util.ArrayList

object PlaybackNotifier {
    /**
     * An observer added twice receives every event twice. Observers must not be added or removed
     * from inside a callback while a dispatch is looping over this list.
     */
    private val observers: MutableList<PlaybackObserver> = ArrayList()
    private var currentPlaylist: ArrayList<MediaObject>? = null // All media files for the feed

    fun addObserver(observer: PlaybackObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: PlaybackObserver) {
        observers.remove(observer)
    }

    /**
     * The list reference is stored as given, so later changes to that list show through
     * getPlaylist.
     */
    fun setPlaylist(playlist: ArrayList<MediaObject>?) {
        currentPlaylist = playlist
    }

    fun getPlaylist(): ArrayList<MediaObject>? {
        return currentPlaylist
    }

    fun dispatchPauseOnBackground() {
        observers.forEach {
            it.onPauseOnBackground()
        }
    }

    fun dispatchResumeFromBackground() {
        observers.forEach {
            it.onResumeFromBackground()
        }
    }

    fun dispatchPauseProgressAnimation() {
        observers.forEach {
            it.onPauseProgressAnimation()
        }
    }

    fun dispatchResumeProgressAnimation() {
        observers.forEach {
            it.onResumeProgressAnimation()
        }
    }

    fun dispatchStartProgressAnimation(currentProgress: Int, totalDuration: Int) {
        observers.forEach {
            it.onStartProgressAnimation(currentProgress, totalDuration)
        }
    }

    fun dispatchResetProgressAnimation() {
        observers.forEach {
            it.onResetProgressAnimation()
        }
    }

    fun dispatchPlayMultipleVideo(position: Int, data: ArrayList<MediaObject>?) {
        observers.forEach {
            it.onPlayMultipleVideo(position, data)
        }
    }
}
