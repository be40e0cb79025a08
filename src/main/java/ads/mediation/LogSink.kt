/*
 * Receives log messages at debug, info and error levels.
 */
package ads.mediation

interface LogSink {
    fun debug(message: String)
    fun info(message: String)
    fun error(message: String)
}
