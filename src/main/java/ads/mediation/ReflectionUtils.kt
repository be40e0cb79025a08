package ads.mediation

import java.lang.reflect.Field

object ReflectionUtils {
    /**
     * Reads a declared field of the target's class or one of its superclasses; throws when none.
     */
    fun getFieldValue(name: String, target: Any?): Any? {
        // A null target throws NullPointerException before any lookup.
        val field = findField(target!!.javaClass, name) ?: throw NoSuchFieldException(name)
        return field.get(target)
    }

    fun findField(cls: Class<*>?, name: String): Field? {
        var c = cls
        while (c != null) {
            // The nearest class wins over a field of the same name higher up.
            c.declaredFields.firstOrNull { it.name == name }?.let {
                // Made accessible so that private fields can be read.
                it.isAccessible = true
                return it
            }
            c = c.superclass
        }
        return null
    }
}
