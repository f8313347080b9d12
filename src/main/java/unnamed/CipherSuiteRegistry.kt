/*
 * Groups unrelated operations in one class whose byte `type`, fixed at construction, picks the
 * behaviour of scaleFactor and toString. scaleFactor reads two sizes packed as float bits in a
 * Long and returns a factor packed the same way. lookup and the companion's create both use
 * CipherSpec.registry, so a spec registered by create is found by lookup. runAll is a resumable
 * step loop: it first asks an initializer to prepare the pending actions, then runs each one and
 * resumes through its frame whenever an action suspends. The cookie and byte-copy members hold no
 * state.
 */
package unnamed

import android.content.pm.PackageManager
import android.content.pm.Signature
import java.time.Instant
import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

open class CipherSuiteRegistry : Capability, Adapter, Provider, Element, Marker {
    /**
     * Set once by the constructor; scaleFactor switches on 12 and 13 and toString on 7 and 8, and
     * every other value takes the fallback branch.
     */
    val type: Byte

    companion object {
        /**
         * Null passes through as null in both directions, so these two convert an optional
         * timestamp without separate checks.
         */
        @JvmStatic
        fun toEpochMillis(instant: Instant?): Long? {
            return instant?.toEpochMilli()
        }

        @JvmStatic
        fun fromEpochMillis(millis: Long?): Instant? {
            return millis?.let { Instant.ofEpochMilli(it) }
        }

        /**
         * Registers a new CipherSpec under name and replaces any entry already stored there, so a
         * later lookup of that name returns this object.
         */
        @JvmStatic
        fun create(name: String): CipherSpec {
            val e = CipherSpec(name)
            CipherSpec.registry.put(name, e)
            return e
        }

        @JvmStatic
        fun fromName(name: String): Visibility {
            return Visibility.valueOf(name)
        }
    }

    constructor(
        type: Byte
    ) {
        this.type = type
    }

    /**
     * Each size holds one axis in its high 32 bits and the other in its low 32 bits, both as float
     * bits, and the result uses the same layout with one factor written into both halves.
     */
    override fun scaleFactor(sourceSize: Long, targetSize: Long): Long {
        when (type.toInt()) {
            12 -> {
                // Takes the larger of the two per-axis ratios target/source: a 100 by 50 source
                // and a 200 by 200 target give ratios 2 and 4, so 4 is packed into both halves.
                val max = Math.max(
                    Float.fromBits((targetSize shr 32).toInt()) / Float.fromBits((sourceSize shr 32).toInt()),
                    Float.fromBits((targetSize and 0xffffffffL).toInt()) /
                        Float.fromBits((sourceSize and 0xffffffffL).toInt())
                )
                val packed = (max.toRawBits().toLong() shl 32) or (max.toRawBits().toLong() and 0xffffffffL)
                val sentinel = ScaleFactors.sentinel
                return packed
            }
            13 -> {
                // Delegates to ScaleMath.fitFactor and packs its single float into both halves.
                val fit = ScaleMath.fitFactor(sourceSize, targetSize)
                val packed = (fit.toRawBits().toLong() shl 32) or (fit.toRawBits().toLong() and 0xffffffffL)
                val sentinel = ScaleFactors.sentinel
                return packed
            }
            else -> {
                val packed: Long
                // a source that already fits keeps a factor of 1
                if (Float.fromBits((sourceSize shr 32).toInt()) <= Float.fromBits((targetSize shr 32).toInt()) &&
                    Float.fromBits((sourceSize and 0xffffffffL).toInt()) <=
                    Float.fromBits((targetSize and 0xffffffffL).toInt())
                ) {
                    // An 80 by 60 source against a 100 by 100 target passes both checks and gets 1
                    // on both axes, while 120 by 60 fails the first check and goes to fitFactor.
                    packed = (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
                    val sentinel = ScaleFactors.sentinel
                } else {
                    val fit = ScaleMath.fitFactor(sourceSize, targetSize)
                    packed = (fit.toRawBits().toLong() shl 32) or (fit.toRawBits().toLong() and 0xffffffffL)
                    val sentinel = ScaleFactors.sentinel
                }
                return packed
            }
        }
    }

    /**
     * No cookies are kept: loading always yields an empty list, and saveCookies discards what it
     * is given.
     */
    override fun loadCookies(url: RequestUrl): List<*> {
        return emptyList<Any?>()
    }

    override fun saveCookies(url: RequestUrl, cookies: List<*>) {}

    /**
     * Returns a new array of exactly length bytes taken from offset; System.arraycopy throws
     * IndexOutOfBoundsException when offset plus length runs past the end of the source.
     */
    override fun copyBytes(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    /**
     * Synchronized on this instance, so two lookups through the same instance cannot both create a
     * spec for one missing name.
     */
    @Synchronized
    open fun lookup(name: String): CipherSpec {
        val d = CipherSpec.registry
        var e = d.get(name) as CipherSpec?
        if (e == null) {
            // TLS_ and SSL_ prefixes name the same suite
            val paddedName = when {
                name.startsWith("TLS_", false) -> "SSL_" + name.substring(4)
                name.startsWith("SSL_", false) -> "TLS_" + name.substring(4)
                else -> name
            }
            // Prefix matching is case-sensitive because ignoreCase is false. With only
            // SSL_RSA_WITH_NULL_MD5 stored, looking up TLS_RSA_WITH_NULL_MD5 finds that spec, and
            // the put below also stores it under the TLS_ name, so both names return one object.
            e = d.get(paddedName) as CipherSpec?
            if (e == null) {
                e = CipherSpec(name)
            }
            // Whatever was found or created is cached under the requested name, so the next call
            // for that name returns at the first get.
            d.put(name, e)
        }
        return e
    }

    /**
     * Reads signatures through getPackageInfo with GET_SIGNATURES; PackageManager throws
     * NameNotFoundException when no installed package has that name.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun signaturesOf(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Works as a continuation state machine. Label 0 is a fresh call, 1 a resume after initialize
     * suspended, and 2 a resume after an action suspended. The result is COROUTINE_SUSPENDED or
     * Unit, and a collected error is thrown once the actions are exhausted.
     */
    open fun runAll(steps: List<*>, initializer: Initializer, continuation: ContinuationFrame?): Any? {
        var frame: RunAllFrame? = null
        if (continuation is RunAllFrame) {
            val label = continuation.label
            // the high bit marks a frame that is being resumed
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = RunAllFrame(this, continuation)
        }
        val result = frame.result
        val suspended: Any = COROUTINE_SUSPENDED
        val errors: Ref.ObjectRef<Any?>
        val iterator: Iterator<*>
        var failure: Throwable? = null
        when (frame.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val pending = ArrayList<Any?>()
                val task = InitTask(steps, pending, null, 0.toByte())
                // The pending list goes into the frame before initialize may suspend, so a resume
                // at label 1 can read it back.
                frame.saved = pending
                frame.label = 1
                if (initializer.initialize(task, frame) === suspended) {
                    return suspended
                }
                errors = Ref.ObjectRef()
                iterator = pending.iterator()
            }
            1 -> {
                val pending = frame.saved as List<*>
                ResultUtils.throwOnFailure(result)
                errors = Ref.ObjectRef()
                iterator = pending.iterator()
            }
            2 -> {
                iterator = frame.iterator as Iterator<*>
                errors = frame.saved as Ref.ObjectRef<Any?>
                try {
                    ResultUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    failure = e
                }
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // every remaining action runs; the first failure is kept and later ones are suppressed into it
        while (true) {
            // With actions A, B and C, where B throws X and C throws Y, all three run and X is
            // thrown at the end carrying Y as a suppressed exception.
            if (failure != null) {
                val first = errors.element
                if (first == null) {
                    errors.element = failure
                } else {
                    (first as Throwable).addSuppressed(failure)
                }
                failure = null
            }
            if (!iterator.hasNext()) {
                break
            }
            val step = iterator.next() as PendingAction
            try {
                // The iterator, error holder and label 2 are saved before each run, so a suspended
                // action resumes into the next action with the same error holder.
                frame.saved = errors
                frame.iterator = iterator
                frame.label = 2
                if (step.run(frame) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                failure = e
            }
        }
        val error = errors.element as Throwable?
        if (error != null) {
            throw error
        }
        return Unit
    }

    override fun toString(): String {
        // Only types 7 and 8 get fixed names; any other type prints the default Object
        // representation.
        when (type.toInt()) {
            7 -> {
                return "Empty"
            }
            8 -> {
                return "CompositionErrorContext"
            }
            else -> {
                return super.toString()
            }
        }
    }
}
