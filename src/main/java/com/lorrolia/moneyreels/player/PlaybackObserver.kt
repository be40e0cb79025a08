/*
 * Receives the playback and progress-animation events that PlaybackNotifier dispatches. Each
 * method has an empty body by default, so an implementer overrides only the events it needs.
 */
package com.lorrolia.moneyreels.player

import com.lorrolia.moneyreels.model.MediaObject
import java.util.ArrayList

interface PlaybackObserver {
    fun onPauseOnBackground() {}
    fun onResumeFromBackground() {}
    fun onPauseProgressAnimation() {}
    fun onResumeProgressAnimation() {}
    fun onStartProgressAnimation(currentProgress: Int, totalDuration: Int) {}
    fun onResetProgressAnimation() {}
    fun onPlayMultipleVideo(position: Int, data: ArrayList<MediaObject>?) {}
    fun onPlayVideo(mediaObject: MediaObject?) {}
}
