// Stand-in for the outside mediation SDK's future linking.
@file:JvmName("LinkFutures")
package com.fyber.fairbid.common.concurrency

import java.util.concurrent.ScheduledExecutorService

fun <V> linkFutures(source: SettableFuture<V>, target: SettableFuture<V>, executor: ScheduledExecutorService) {
    source.addListener(ForwardingListener(source, target), executor)
}
