// Stand-ins for WorkManager's internal work-spec rows and converters, as the merged DAO lambdas in
// DatabaseTask read them (WorkManager keeps its own copies; these only carry the values).
package unnamed

import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.impl.WorkDatabase

/** A Data payload as WorkManager stores it. */
class ResultFactory(val data: Data) {
    companion object {
        @JvmField
        val EMPTY = ResultFactory(Data.EMPTY)

        fun fromByteArray(bytes: ByteArray) = ResultFactory(Data.fromByteArray(bytes))
    }
}

enum class WorkState { ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED }

/** Backoff policy. */
enum class du { EXPONENTIAL, LINEAR }

/** Out-of-quota policy. */
enum class ia3 { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

/** Required network type. */
enum class m43 { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

/** A stored network request, kept as its bytes. */
class g43(val bytes: ByteArray?)

/** A work spec's constraints. */
class pg0(
    val networkRequest: g43, val networkType: m43, val requiresCharging: Boolean, val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean, val requiresStorageNotLow: Boolean, val contentTriggerUpdateDelay: Long,
    val contentTriggerMaxDelay: Long, val contentUriTriggers: Set<*>,
)

class WorkSpecCompanion

/** A work spec row. */
class ee5(
    val id: String, val state: WorkState, val workerClassName: String, val inputMergerClassName: String,
    val input: ResultFactory, val output: ResultFactory, val initialDelay: Long, val intervalDuration: Long,
    val flexDuration: Long, val constraints: pg0, val runAttemptCount: Int, val backoffPolicy: du,
    val backoffDelayDuration: Long, val lastEnqueueTime: Long, val minimumRetentionDuration: Long,
    val scheduleRequestedAt: Long, val runInForeground: Boolean, val outOfQuotaPolicy: ia3, val periodCount: Int,
    val generation: Int, val nextScheduleTimeOverride: Long, val nextScheduleTimeOverrideGeneration: Int,
    val stopReason: Int, val traceTag: String?, val backoffOnSystemInterruptions: Boolean?,
) {
    companion object {
        @JvmField
        val z = WorkSpecCompanion()
    }
}

/** A work spec with its tags and progress, as the work-info query reads it. */
class WorkSpecRow(
    @JvmField val id: String, @JvmField val state: WorkState, @JvmField val output: ResultFactory,
    @JvmField val initialDelay: Long, @JvmField val intervalDuration: Long, @JvmField val flexDuration: Long,
    @JvmField val constraints: pg0, @JvmField val runAttemptCount: Int, @JvmField val backoffPolicy: du,
    @JvmField val backoffDelayDuration: Long, @JvmField val lastEnqueueTime: Long, @JvmField val periodCount: Int,
    @JvmField val generation: Int, @JvmField val nextScheduleTimeOverride: Long, @JvmField val stopReason: Int,
    @JvmField val tags: List<String>, @JvmField val progress: List<ResultFactory>,
)

class IntervalInfo(val repeatInterval: Long, val flexInterval: Long)

class WorkInfoEntry(
    val id: java.util.UUID, val state: WorkState, val tags: Set<String>, val output: ResultFactory,
    val progress: ResultFactory, val runAttemptCount: Int, val generation: Int, val constraints: pg0,
    val initialDelay: Long, val periodicity: IntervalInfo?, val nextScheduleTime: Long, val stopReason: Int,
)

/** The work-spec DAO over WorkManager's database. */
class WorkSpecStore(@JvmField val database: WorkDatabase)

/** Reads the work-spec row of one id with its tags and progress (kind 21). */
class WorkSpecLambda(val id: String, val dao: WorkSpecStore, val kind: Byte) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        fun strings(sql: String, read: (androidx.sqlite.SQLiteStatement) -> Any): List<Any> =
            connection.prepare(sql).use { st -> st.bindText(1, id); buildList { while (st.step()) add(read(st)) } }
        val tags = strings("SELECT tag FROM worktag WHERE work_spec_id=?") { it.getText(0) }.map { it as String }
        val progress = strings("SELECT progress FROM WorkProgress WHERE work_spec_id=?") {
            ResultFactory.fromByteArray(it.getBlob(0))
        }.map { it as ResultFactory }
        return connection.prepare(
            "SELECT id, state, output, initial_delay, interval_duration, flex_duration, run_attempt_count, " +
                "backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, generation, " +
                "next_schedule_time_override, stop_reason, required_network_type, requires_charging, " +
                "requires_device_idle, requires_battery_not_low, requires_storage_not_low, " +
                "trigger_content_update_delay, trigger_max_content_delay FROM workspec WHERE id=?"
        ).use { st ->
            st.bindText(1, id)
            buildList {
                while (st.step()) {
                    // Each row gets a null network request and an empty content-URI trigger set,
                    // since those columns are not selected; WorkManager's own work-info query
                    // fills both from the row.
                    val constraints = pg0(
                        g43(null), Modifiers.toNetworkType(st.getLong(14).toInt()), st.getBoolean(15),
                        st.getBoolean(16), st.getBoolean(17), st.getBoolean(18), st.getLong(19), st.getLong(20), emptySet<Any>(),
                    )
                    add(WorkSpecRow(
                        st.getText(0), Modifiers.toState(st.getLong(1).toInt()), ResultFactory.fromByteArray(st.getBlob(2)),
                        st.getLong(3), st.getLong(4), st.getLong(5), constraints, st.getLong(6).toInt(),
                        Modifiers.toBackoffPolicy(st.getLong(7).toInt()), st.getLong(8), st.getLong(9), st.getLong(10).toInt(),
                        st.getLong(11).toInt(), st.getLong(12), st.getLong(13).toInt(), tags, progress,
                    ))
                }
            }
        }
    }
}

object FlowDistinct {
    @JvmStatic
    fun runInTransaction(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): Any? =
        performBlocking(database, isReadOnly, inTransaction, block)
}

object DurationCalc {
    /** When the work next runs: after its backoff, its period, or its initial delay. */
    @JvmStatic
    fun computeNextRunTime(
        isBackoffApplied: Boolean, runAttemptCount: Int, backoffPolicy: du, backoffDelay: Long, lastEnqueueTime: Long,
        periodCount: Int, isPeriodic: Boolean, initialDelay: Long, flexDuration: Long, intervalDuration: Long,
        overrideTimestamp: Long,
    ): Long {
        if (overrideTimestamp != Long.MAX_VALUE && isPeriodic) {
            return if (periodCount == 0) overrideTimestamp else maxOf(overrideTimestamp, lastEnqueueTime + 900_000L)
        }
        if (isBackoffApplied) {
            val delay = if (backoffPolicy == du.LINEAR) backoffDelay * runAttemptCount
            else Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
            return lastEnqueueTime + minOf(18_000_000L, delay)
        }
        if (isPeriodic) {
            val start = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
            return if (flexDuration != intervalDuration && periodCount == 0) start + intervalDuration - flexDuration else start
        }
        return if (lastEnqueueTime == -1L) Long.MAX_VALUE else lastEnqueueTime + initialDelay
    }
}

object Modifiers {
    /**
     * Each code is used as the enum's ordinal, so a code past the last constant throws
     * IndexOutOfBoundsException here, where WorkManager's converters throw
     * IllegalArgumentException for an unknown code.
     */
    @JvmStatic fun toState(value: Int) = WorkState.entries[value]
    @JvmStatic fun toBackoffPolicy(value: Int) = du.entries[value]
    @JvmStatic fun toOutOfQuotaPolicy(value: Int) = ia3.entries[value]
    @JvmStatic fun toNetworkType(value: Int) = m43.entries[value]
    @JvmStatic fun toNetworkRequest(bytes: ByteArray?) = g43(bytes)
    /**
     * The bytes are ignored and the set is always empty; WorkManager's converter reads the stored
     * triggers out of the bytes.
     */
    @JvmStatic fun toContentUriTriggers(bytes: ByteArray?): LinkedHashSet<Any> = LinkedHashSet()

    // Glance's fillMaxSize, as the single-memo widget calls it.
    @JvmStatic fun fillMaxSize(modifier: androidx.glance.GlanceModifier): ElementChain =
        modifier.fillMaxSize().asChain()

    // Glance's height, as the single-memo widget spaces its time label from its text.
    @JvmStatic fun height(modifier: androidx.glance.GlanceModifier, dp: Float) =
        modifier.height(androidx.compose.ui.unit.Dp(dp))

    // The Layout node updaters of decompiled composables; block is a ComposeUiNode setter.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(block: Function2<*, *, *>, composer: androidx.compose.runtime.Composer, value: Any?) =
        androidx.compose.runtime.Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)

    /** The hash was already set through set(); nothing further is left to do. */
    @JvmStatic fun syncCompositeKeyHash(composer: androidx.compose.runtime.Composer) = Unit
}
