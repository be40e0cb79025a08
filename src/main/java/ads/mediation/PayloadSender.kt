/*
 * Holds an ExecutorService for its users to run work on.
 */
package ads.mediation

import java.util.concurrent.ExecutorService

class PayloadSender(val executorService: ExecutorService)
