/*
 * Builds and posts system notifications using the application instance that
 * Controller.getInstance() returns. show() makes sure the "general" channel exists before every
 * post. It then builds an auto-cancelling notification with a fixed info icon and posts it under
 * the caller's id. showDefaultNotification() takes a fresh id from a process-wide counter. It uses
 * that id both as the notification id and as the request code of a PendingIntent that launches the
 * app.
 */
package notifier

import android.app.PendingIntent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.Controller
import java.util.concurrent.atomic.AtomicInteger

/** Posts the app's system notifications on its "general" channel. */
object NotificationHelper {
    private const val CHANNEL_ID = "general"
    /**
     * The counter starts at 0, so the first id handed out is 1. incrementAndGet keeps ids distinct
     * across threads, and the count starts over each time the process starts.
     */
    private val lastId = AtomicInteger()

    fun getNotificationId(): Int = lastId.incrementAndGet()

    fun show(title: String?, body: String?, id: Int, pendingIntent: PendingIntent?) {
        val context = Controller.getInstance()
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel whose id already exists does not add a second channel, so this runs
        // on every show and the channel is in place before notify.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_general)).build()
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Posting under an id whose notification is still shown replaces that notification.
        manager.notify(id, notification)
    }

    /** A notification that opens the app at its launcher screen. */
    fun showDefaultNotification(title: String?, body: String?) {
        val context = Controller.getInstance()
        val id = getNotificationId()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // getLaunchIntentForPackage can return null, and then the notification has no content
        // intent. Reusing the notification id as the request code keeps each PendingIntent
        // distinct rather than updating an earlier one.
        show(title, body, id, intent?.let { PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE) })
    }
}
