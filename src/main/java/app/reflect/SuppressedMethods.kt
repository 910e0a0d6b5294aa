/*
 * Looks up Throwable's public addSuppressed and getSuppressed methods once, when the object is
 * first used. AppUtils.addSuppressedCompat falls back to the first on older API levels, and either
 * field stays null if no matching method exists.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressedMethods {
    @JvmField
    final val addSuppressedMethod: Method?
    @JvmField
    final val getSuppressedMethod: Method?

    init {
        val methods: Array<Method> = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // The match needs exactly one parameter of type Throwable; other overloads with
                // that name are skipped.
                if ((if (parameterTypes.size == 1) parameterTypes[0] else null) == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }
        addSuppressedMethod = addSuppressed
        var getSuppressed: Method? = null
        for (method in methods) {
            // Matched by name only; the first method found is kept.
            if (method.name == "getSuppressed") {
                getSuppressed = method
                break
            }
        }
        getSuppressedMethod = getSuppressed
    }
}
