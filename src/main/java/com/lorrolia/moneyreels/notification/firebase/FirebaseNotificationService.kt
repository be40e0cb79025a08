/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived logs the data
 * payload, reads title, body and type from it, and passes them to showNotification.
 * showNotification does nothing when no session is logged in. Otherwise it shows either a
 * notification that opens the splash screen or a default one. A new token goes to updateToken,
 * which sends it to the backend on the IO dispatcher together with the device id, language and
 * platform.
 */
package com.lorrolia.moneyreels.notification.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.network.repository.UserRepository
import com.lorrolia.moneyreels.ui.activity.SplashActivity
import com.lorrolia.moneyreels.utility.AppLogger
import com.lorrolia.moneyreels.utility.DeviceUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifier.NotificationHelper
import session.AppConfigHolder
import session.SessionManager

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * Using each notification's id as the request code keeps their pending intents from replacing
     * one another. UPDATE_CURRENT refreshes the extras of one with the same id. NEW_TASK is
     * required to start an activity from a non-activity context.
     */
    private fun createPendingIntent(context: Context, id: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            context, id, intent.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    private fun showNotification(
        title: String?,
        body: String?,
        notificationType: String,
        data: Map<String, String>
    ) {

        // --- If Not Logged in
        if (!SessionManager.isLoggedIn())
            return

        val notificationId = NotificationHelper.getNotificationId()

        // Any type other than "general" falls back to the default notification, which gets no
        // splash-screen intent built here.
        when (notificationType) {

            "general" -> {
                val splashIntent = Intent(Controller.getInstance(), SplashActivity::class.java)
                NotificationHelper.show(
                    title,
                    body,
                    notificationId,
                    createPendingIntent(applicationContext, notificationId, splashIntent)
                )
            }

            else -> NotificationHelper.showDefaultNotification(title, body)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.log(TAG, "onMessageReceived")
        AppLogger.log(TAG, "${remoteMessage.rawData}")

        // Messages without a data payload stop here, so nothing is shown for them.
        if (remoteMessage.data.isEmpty()) return
        with(remoteMessage.data) {
            val strData = Gson().toJson(this)
            AppLogger.log(TAG, "Notification Data $strData")
            val title = this["title"]
            val content = this["body"]
            // A missing type defaults to "general", so a payload carrying only title and body
            // still opens the splash screen.
            val notificationType = this["type"] ?: "general"
            showNotification(title, content, notificationType, this)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        updateToken(token)
    }

    companion object {
        private val TAG: String = FirebaseNotificationService::class.java.simpleName

        // --- A function to update token on your server
        fun updateToken(token: String) {
            // A new scope is created on each call and is tied to no lifecycle, so the upload is
            // not cancelled when the service stops.
            CoroutineScope(Dispatchers.IO).launch {
                val params = hashMapOf<String, Any>()
                params["notificationToken"] = token
                params["deviceId"] = DeviceUtil.getDeviceId()
                params["language"] = AppConfigHolder.getConfig().name
                params["deviceType"] = "Android"

                // --- To set FCM Token
                UserRepository.setFcmToken(params, Dispatchers.IO)
            }
        }
    }
}
