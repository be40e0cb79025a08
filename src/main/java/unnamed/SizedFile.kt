/*
 * Pairs a File with a Long size, both read-only properties.
 */
package unnamed

import java.io.File

class SizedFile(val file: File, val size: Long)
