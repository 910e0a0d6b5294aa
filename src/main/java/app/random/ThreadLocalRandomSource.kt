/*
 * Hands out the calling thread's ThreadLocalRandom instead of creating a new Random.
 */
package app.random

import app.randomcore.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
