/*
 * Bundles many small one-argument actions into a single Function1 whose branch is chosen by the
 * mode byte, with the argument string as the only other input. Most branches run one SQLite
 * statement on a connection passed to invoke (work specs, dependencies, work names, progress,
 * memos, resources, preferences), binding the argument as the single parameter and closing the
 * statement in a finally block. Others set semantics properties, write a preference, build a work
 * info list from a database, test whether a tokenizer position is escaped, or join two strings.
 * The caller must pass the object type the chosen mode casts to, or invoke fails with
 * ClassCastException. Any mode with no matching case falls through to getState.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

/**
 * Raw Function1 implementation, so invoke takes and returns Object and each caller casts the
 * result to the type its mode produces, such as Boolean, Integer, Long, a List or Unit.INSTANCE.
 */
public final class DatabaseTask implements Function1 {

    /**
     * Selects the branch in invoke: values 0 to 28 each have a case, and every other byte value,
     * negatives included, runs getState.
     */
    public final byte mode;
    /**
     * Sole string input for every mode: bound as the SQL parameter, applied as a semantics key or
     * value, parsed as tags, scanned as source text, or used as a name, URI or partition id.
     */
    public final String argument;

    /**
     * Stores the argument and mode; both fields are final, so one instance always performs the
     * same action.
     */
    public DatabaseTask(String argument, byte mode) {
        this.mode = mode;
        this.argument = argument;
    }

    /**
     * Builds the same task as the two-argument constructor; only the argument and mode are stored.
     */
    public DatabaseTask(String argument, Object ignored, byte mode) {
        this.mode = mode;
        this.argument = argument;
    }

    /**
     * Reads the workspec row whose id equals the argument and maps it to an ee5, or returns null
     * when no row matches. Columns are found by name, so the order of columns in SELECT * does not
     * matter. Mode 28 is the only caller shown, and it rethrows any failure unchecked.
     */
    private Object queryWorkSpec(
        Object management
    ) throws Exception {
        final String workSpecId = argument;
        final SQLiteConnection db = (SQLiteConnection) management;
        final String _sql = "SELECT * FROM workspec WHERE id=?";
        // The statement is closed in the finally block below, so it is released even if binding,
        // stepping or a conversion throws.
        final SQLiteStatement _stmt = db.prepare(_sql);
        try {
            // Parameter indexes are 1-based, so index 1 fills the single placeholder in the WHERE
            // clause.
            _stmt.bindText(1, workSpecId);
            // Each index is looked up once before stepping and reused for the row, rather than
            // being resolved again for every get call.
            final int _columnIndexOfId = ResultHelper.getColumnIndex(_stmt, "id");
            final int _columnIndexOfState = ResultHelper.getColumnIndex(_stmt, "state");
            final int _columnIndexOfWorkerClassName = ResultHelper.getColumnIndex(_stmt, "worker_class_name");
            final int _columnIndexOfInputMergerClassName = ResultHelper.getColumnIndex(_stmt, "input_merger_class_name");
            final int _columnIndexOfInput = ResultHelper.getColumnIndex(_stmt, "input");
            final int _columnIndexOfOutput = ResultHelper.getColumnIndex(_stmt, "output");
            final int _columnIndexOfInitialDelay = ResultHelper.getColumnIndex(_stmt, "initial_delay");
            final int _columnIndexOfIntervalDuration = ResultHelper.getColumnIndex(_stmt, "interval_duration");
            final int _columnIndexOfFlexDuration = ResultHelper.getColumnIndex(_stmt, "flex_duration");
            final int _columnIndexOfRunAttemptCount = ResultHelper.getColumnIndex(_stmt, "run_attempt_count");
            final int _columnIndexOfBackoffPolicy = ResultHelper.getColumnIndex(_stmt, "backoff_policy");
            final int _columnIndexOfBackoffDelayDuration = ResultHelper.getColumnIndex(_stmt, "backoff_delay_duration");
            final int _columnIndexOfLastEnqueueTime = ResultHelper.getColumnIndex(_stmt, "last_enqueue_time");
            final int _columnIndexOfMinimumRetentionDuration = ResultHelper.getColumnIndex(_stmt, "minimum_retention_duration");
            final int _columnIndexOfScheduleRequestedAt = ResultHelper.getColumnIndex(_stmt, "schedule_requested_at");
            final int _columnIndexOfRunInForeground = ResultHelper.getColumnIndex(_stmt, "run_in_foreground");
            final int _columnIndexOfOutOfQuotaPolicy = ResultHelper.getColumnIndex(_stmt, "out_of_quota_policy");
            final int _columnIndexOfPeriodCount = ResultHelper.getColumnIndex(_stmt, "period_count");
            final int _columnIndexOfGeneration = ResultHelper.getColumnIndex(_stmt, "generation");
            final int _columnIndexOfNextScheduleTimeOverride = ResultHelper.getColumnIndex(_stmt, "next_schedule_time_override");
            final int _columnIndexOfNextScheduleTimeOverrideGeneration = ResultHelper.getColumnIndex(_stmt, "next_schedule_time_override_generation");
            final int _columnIndexOfStopReason = ResultHelper.getColumnIndex(_stmt, "stop_reason");
            final int _columnIndexOfTraceTag = ResultHelper.getColumnIndex(_stmt, "trace_tag");
            final int _columnIndexOfBackoffOnSystemInterruptions = ResultHelper.getColumnIndex(_stmt, "backoff_on_system_interruptions");
            final int _columnIndexOfRequiredNetworkType = ResultHelper.getColumnIndex(_stmt, "required_network_type");
            final int _columnIndexOfRequiredNetworkRequest = ResultHelper.getColumnIndex(_stmt, "required_network_request");
            final int _columnIndexOfRequiresCharging = ResultHelper.getColumnIndex(_stmt, "requires_charging");
            final int _columnIndexOfRequiresDeviceIdle = ResultHelper.getColumnIndex(_stmt, "requires_device_idle");
            final int _columnIndexOfRequiresBatteryNotLow = ResultHelper.getColumnIndex(_stmt, "requires_battery_not_low");
            final int _columnIndexOfRequiresStorageNotLow = ResultHelper.getColumnIndex(_stmt, "requires_storage_not_low");
            final int _columnIndexOfTriggerContentUpdateDelay = ResultHelper.getColumnIndex(_stmt, "trigger_content_update_delay");
            final int _columnIndexOfTriggerMaxContentDelay = ResultHelper.getColumnIndex(_stmt, "trigger_max_content_delay");
            final int _columnIndexOfContentUriTriggers = ResultHelper.getColumnIndex(_stmt, "content_uri_triggers");
            final ee5 _result;
            // Only the first matching row is read; when the query returns no row, the method
            // returns null instead of throwing.
            if (_stmt.step()) {
                final String _tmpId;
                _tmpId = _stmt.getText(_columnIndexOfId);
                final WorkState _tmpState;
                // The stored state is kept as an integer and converted through Modifiers.toState;
                // the long is narrowed to int first.
                _tmpState = Modifiers.toState((int) (_stmt.getLong(_columnIndexOfState)));
                final String _tmpWorkerClassName;
                _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
                final String _tmpInputMergerClassName;
                _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
                final ResultFactory _tmpInput;
                // Input and output are stored as byte blobs and rebuilt with
                // ResultFactory.Companion.fromByteArray.
                final byte[] _tmp = _stmt.getBlob(_columnIndexOfInput);
                _tmpInput = ResultFactory.Companion.fromByteArray(_tmp);
                final ResultFactory _tmpOutput;
                final byte[] _tmp_1 = _stmt.getBlob(_columnIndexOfOutput);
                _tmpOutput = ResultFactory.Companion.fromByteArray(_tmp_1);
                final long _tmpInitialDelay;
                _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
                final long _tmpIntervalDuration;
                _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
                final long _tmpFlexDuration;
                _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
                final int _tmpRunAttemptCount;
                // Narrowing the long to int keeps only the low 32 bits, so a stored count above
                // Integer.MAX_VALUE would wrap around.
                _tmpRunAttemptCount = (int) (_stmt.getLong(_columnIndexOfRunAttemptCount));
                final du _tmpBackoffPolicy;
                _tmpBackoffPolicy = Modifiers.toBackoffPolicy((int) (_stmt.getLong(_columnIndexOfBackoffPolicy)));
                final long _tmpBackoffDelayDuration;
                _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
                final long _tmpLastEnqueueTime;
                _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
                final long _tmpMinimumRetentionDuration;
                _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
                final long _tmpScheduleRequestedAt;
                _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
                final boolean _tmpRunInForeground;
                final int _tmp_2;
                // Booleans are stored as integers: 0 gives false and any other value gives true,
                // so 1 or 2 both read as true.
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfRunInForeground));
                _tmpRunInForeground = _tmp_2 != 0;
                final ia3 _tmpOutOfQuotaPolicy;
                _tmpOutOfQuotaPolicy = Modifiers.toOutOfQuotaPolicy((int) (_stmt.getLong(_columnIndexOfOutOfQuotaPolicy)));
                final int _tmpPeriodCount;
                _tmpPeriodCount = (int) (_stmt.getLong(_columnIndexOfPeriodCount));
                final int _tmpGeneration;
                _tmpGeneration = (int) (_stmt.getLong(_columnIndexOfGeneration));
                final long _tmpNextScheduleTimeOverride;
                _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
                final int _tmpNextScheduleTimeOverrideGeneration;
                _tmpNextScheduleTimeOverrideGeneration = (int) (_stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration));
                final int _tmpStopReason;
                _tmpStopReason = (int) (_stmt.getLong(_columnIndexOfStopReason));
                final String _tmpTraceTag;
                // trace_tag is nullable, so isNull is checked before getText and a SQL NULL
                // becomes a Java null.
                if (_stmt.isNull(_columnIndexOfTraceTag)) {
                    _tmpTraceTag = null;
                } else {
                    _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag);
                }
                final Boolean _tmpBackoffOnSystemInterruptions;
                final Integer _tmp_3;
                // This nullable flag keeps three states: SQL NULL stays null, 0 becomes false and
                // any other integer becomes true.
                if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions));
                }
                if (_tmp_3 == null) {
                    _tmpBackoffOnSystemInterruptions = null;
                } else {
                    _tmpBackoffOnSystemInterruptions = _tmp_3 != 0;
                }
                final m43 _tmpRequiredNetworkType;
                // Network type and network request are read separately, the request from a blob
                // through Modifiers.toNetworkRequest.
                _tmpRequiredNetworkType = Modifiers.toNetworkType((int) (_stmt.getLong(_columnIndexOfRequiredNetworkType)));
                final g43 _tmpRequiredNetworkRequest;
                final byte[] _tmp_4 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest);
                _tmpRequiredNetworkRequest = Modifiers.toNetworkRequest(_tmp_4);
                final boolean _tmpRequiresCharging;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_columnIndexOfRequiresCharging));
                _tmpRequiresCharging = _tmp_5 != 0;
                final boolean _tmpRequiresDeviceIdle;
                final int _tmp_6;
                _tmp_6 = (int) (_stmt.getLong(_columnIndexOfRequiresDeviceIdle));
                _tmpRequiresDeviceIdle = _tmp_6 != 0;
                final boolean _tmpRequiresBatteryNotLow;
                final int _tmp_7;
                _tmp_7 = (int) (_stmt.getLong(_columnIndexOfRequiresBatteryNotLow));
                _tmpRequiresBatteryNotLow = _tmp_7 != 0;
                final boolean _tmpRequiresStorageNotLow;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_columnIndexOfRequiresStorageNotLow));
                _tmpRequiresStorageNotLow = _tmp_8 != 0;
                final long _tmpTriggerContentUpdateDelay;
                _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
                final long _tmpTriggerMaxContentDelay;
                _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
                final LinkedHashSet _tmpContentUriTriggers;
                final byte[] _tmp_9 = _stmt.getBlob(_columnIndexOfContentUriTriggers);
                // The content URI triggers blob is turned into a LinkedHashSet, which keeps the
                // order the converter adds entries in.
                _tmpContentUriTriggers = Modifiers.toContentUriTriggers(_tmp_9);
                final pg0 _tmpConstraints;
                // The nine constraint columns are gathered into one pg0, which ee5 then takes as
                // its tenth constructor argument.
                _tmpConstraints = new pg0(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);
                // The arguments are positional, so their order must match the ee5 constructor
                // exactly; trace tag and the nullable backoff flag come last.
                _result = new ee5(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Runs the action picked by mode on a; each case returns its own result, and only an unmatched
     * mode reaches the getState call after the switch.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object a) {
        switch(mode) {
            case 0: {
                // Mode 0 pulls a task factory and an executor from the holder's component graph
                // and wraps them with the argument as name in a new u5 on every call.
                WorkerHolder holder = (WorkerHolder) a;
                // getClass() here only forces a NullPointerException when the holder is null.
                holder.getClass();
                String name = this.argument;
                ComponentGraph graph = holder.component.graph;
                // The providers are read at each invocation, so each u5 gets whatever instances
                // the providers hand out at that moment.
                TaskFactory taskFactory = (TaskFactory) graph.taskFactoryProvider.get();
                id2 executor = (id2) graph.executorProvider.get();
                return new u5(name, taskFactory, executor);
            }

            case 1: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                String key = this.argument;
                scope.getClass();
                // Mode 1 applies the argument as a semantics key after checking the scope is not
                // null, and returns Unit.INSTANCE as Kotlin expects from a Unit-returning
                // function.
                ScopeUtils.applyKey(scope, key);
                return Unit.INSTANCE;
            }

            case 2: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                // Mode 2 sets the count to 1 before applying the argument as the value.
                ScopeUtils.applyCount(scope, 1);
                ScopeUtils.applyValue(scope, this.argument);
                return Unit.INSTANCE;
            }

            case 3: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                // Mode 3 only applies the argument as a semantics value; no key or count is set.
                ScopeUtils.applyValue(scope, this.argument);
                return Unit.INSTANCE;
            }

            case 4: {
                final String prerequisiteId = this.argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // COUNT(*)>0 evaluates to 1 when at least one dependency names the argument as
                // prerequisite and 0 otherwise; for example, two such rows give a count of 2, the
                // expression gives 1, and the result is true.
                final String _sql = "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindText(_argIndex, prerequisiteId);
                    final boolean _result;
                    // A false step leaves the result false, so a missing row is treated the same
                    // as a count of zero.
                    if (_stmt.step() && (int) (_stmt.getLong(0)) != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            case 5: {
                final String id = this.argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // Mode 5 collects the work_spec_id of every dependency whose prerequisite is the
                // argument; no rows gives an empty list, and with no ORDER BY the order is
                // whatever SQLite returns.
                final String _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindText(_argIndex, id);
                    final List<String> _result;
                    _result = new ArrayList<String>();
                    while (_stmt.step()) {
                        final String _item;
                        _item = _stmt.getText(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            case 6: {
                final String workSpecId = this.argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // The result is true when the work spec has no dependency whose prerequisite's
                // state differs from 2. A work spec with no dependency rows gives a count of 0 and
                // so is also true; one prerequisite in any other state makes the count 1 and the
                // result false.
                final String _sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindText(_argIndex, workSpecId);
                    final boolean _result;
                    if (_stmt.step() && (int) (_stmt.getLong(0)) != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            case 7: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;

                // Modes 7 and 8 apply the argument as the key first and then flag 5.
                ScopeUtils.applyKey(scope, this.argument);
                ScopeUtils.applyFlag(scope, 5);
                return Unit.INSTANCE;
            }

            case 8: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;

                ScopeUtils.applyKey(scope, this.argument);
                ScopeUtils.applyFlag(scope, 5);
                return Unit.INSTANCE;
            }

            case 9: {
                MutablePreferences pref = (MutablePreferences) a;
                Preferences.Key tags = PreferenceKeys.TAGS;
                // Mode 9 parses the argument into tags with SharedFileManager.parseTags and stores
                // them under PreferenceKeys.TAGS, replacing any earlier value for that key.
                pref.set(tags, SharedFileManager.parseTags(this.argument));
                return Unit.INSTANCE;
            }

            case 10: {
                Tokenizer tk = (Tokenizer) a;
                tk.getClass();

                // The argument must be the same text the tokenizer reads, because the tokenizer's
                // current index is used to read characters from it.
                String src = this.argument;
                int k = 0;

                // Count the backslashes directly before the current position;
                // an even count means the character there is not escaped.
                for (int i = tk.current().index - 1; i >= 0; i--) {
                    // The loop stops at the first character that is not a backslash or at the
                    // start of the text; a current index of 0 skips the loop, leaving k at 0.
                    char c = src.charAt(i);

                    if (c == '\\') k++;
                    else break;
                }
                // Returns true for an even count; for example, two backslashes before the index
                // give k = 2 and true, three give k = 3 and false.
                return k % 2 == 0;
            }

            case 11: {
                final String accountKey = argument;
                // Mode 11 lists the account's memos that are neither archived nor deleted, pinned
                // ones first and then newest date first within each group.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("\n        SELECT * FROM memos \n        WHERE accountKey = ? AND archived = 0 AND isDeleted = 0\n        ORDER BY pinned DESC, date DESC\n    ");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    // All fifteen column indexes are resolved once before the loop and reused for
                    // every row.
                    final int i0 = ResultHelper.getColumnIndex(_s, "identifier"), i1 = ResultHelper.getColumnIndex(_s, "remoteId"), i2 = ResultHelper.getColumnIndex(_s, "accountKey"), i3 = ResultHelper.getColumnIndex(_s, "content"), i4 = ResultHelper.getColumnIndex(_s, "date"), i5 = ResultHelper.getColumnIndex(_s, "visibility"), i6 = ResultHelper.getColumnIndex(_s, "pinned"), i7 = ResultHelper.getColumnIndex(_s, "archived"), i8 = ResultHelper.getColumnIndex(_s, "needsSync"), i9 = ResultHelper.getColumnIndex(_s, "isDeleted"), i10 = ResultHelper.getColumnIndex(_s, "lastModified"), i11 = ResultHelper.getColumnIndex(_s, "lastSyncedAt"), i12 = ResultHelper.getColumnIndex(_s, "location_placeholder"), i13 = ResultHelper.getColumnIndex(_s, "location_latitude"), i14 = ResultHelper.getColumnIndex(_s, "location_longitude");
                    // A fresh list is returned on every call; an account with no matching memos
                    // gives an empty list.
                    final List<Memo> _r = new ArrayList<Memo>();
                    while (_s.step()) {
                        final Memo memo;
                        final String identifier = _s.getText(i0);
                        final String remoteId = _s.isNull(i1) ? null : _s.getText(i1);
                        final String accountKey1 = _s.getText(i2);
                        final String content = _s.getText(i3);
                        // The date column may be read as null and is converted by
                        // CipherSuiteRegistry.fromEpochMillis; a null result stops the whole read
                        // with IllegalStateException rather than skipping that row.
                        final Instant date = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i4) ? null : _s.getLong(i4));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        // Visibility is stored as text and mapped back through
                        // CipherSuiteRegistry.fromName.
                        final Visibility visibility = CipherSuiteRegistry.fromName(_s.getText(i5));
                        final boolean pinned = (int) (_s.getLong(i6)) != 0;
                        final boolean archived = (int) (_s.getLong(i7)) != 0;
                        final boolean needsSync = (int) (_s.getLong(i8)) != 0;
                        final boolean isDeleted = (int) (_s.getLong(i9)) != 0;
                        final Instant lastModified = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i10) ? null : _s.getLong(i10));
                        if (lastModified == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        // lastSyncedAt has no null check, so a memo that was never synced keeps a
                        // null value here.
                        final Instant lastSyncedAt = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i11) ? null : _s.getLong(i11));
                        final Location location;
                        // The location is null only when all three location columns are NULL; if
                        // any one of them holds a value, a Location is built from all three.
                        if (_s.isNull(i12) && _s.isNull(i13) && _s.isNull(i14)) {
                            location = null;
                        } else {
                            final String placeholder = _s.getText(i12);
                            final double latitude = _s.getDouble(i13);
                            final double longitude = _s.getDouble(i14);
                            location = new Location(placeholder, latitude, longitude);
                        }
                        // The Memo constructor is positional, so the field order here must match
                        // it; location is the last argument.
                        memo = new Memo(identifier, remoteId, accountKey1, content, date, visibility, pinned, archived, needsSync, isDeleted, lastModified, lastSyncedAt, location);
                        _r.add(memo);
                    }
                    return _r;
                } finally {
                    _s.close();
                }
            }

            case 12: {
                final String accountKey = argument;
                // Mode 12 returns every memo of the account, archived and deleted ones included,
                // with no ORDER BY, so the order is not defined.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("SELECT * FROM memos WHERE accountKey = ?");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    final int i0 = ResultHelper.getColumnIndex(_s, "identifier"), i1 = ResultHelper.getColumnIndex(_s, "remoteId"), i2 = ResultHelper.getColumnIndex(_s, "accountKey"), i3 = ResultHelper.getColumnIndex(_s, "content"), i4 = ResultHelper.getColumnIndex(_s, "date"), i5 = ResultHelper.getColumnIndex(_s, "visibility"), i6 = ResultHelper.getColumnIndex(_s, "pinned"), i7 = ResultHelper.getColumnIndex(_s, "archived"), i8 = ResultHelper.getColumnIndex(_s, "needsSync"), i9 = ResultHelper.getColumnIndex(_s, "isDeleted"), i10 = ResultHelper.getColumnIndex(_s, "lastModified"), i11 = ResultHelper.getColumnIndex(_s, "lastSyncedAt"), i12 = ResultHelper.getColumnIndex(_s, "location_placeholder"), i13 = ResultHelper.getColumnIndex(_s, "location_latitude"), i14 = ResultHelper.getColumnIndex(_s, "location_longitude");
                    final List<Memo> _r = new ArrayList<Memo>();
                    while (_s.step()) {
                        final Memo memo;
                        final String identifier = _s.getText(i0);
                        final String remoteId = _s.isNull(i1) ? null : _s.getText(i1);
                        final String accountKey1 = _s.getText(i2);
                        final String content = _s.getText(i3);
                        final Instant date = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i4) ? null : _s.getLong(i4));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        final Visibility visibility = CipherSuiteRegistry.fromName(_s.getText(i5));
                        final boolean pinned = (int) (_s.getLong(i6)) != 0;
                        final boolean archived = (int) (_s.getLong(i7)) != 0;
                        final boolean needsSync = (int) (_s.getLong(i8)) != 0;
                        final boolean isDeleted = (int) (_s.getLong(i9)) != 0;
                        final Instant lastModified = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i10) ? null : _s.getLong(i10));
                        if (lastModified == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        final Instant lastSyncedAt = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i11) ? null : _s.getLong(i11));
                        final Location location;
                        if (_s.isNull(i12) && _s.isNull(i13) && _s.isNull(i14)) {
                            location = null;
                        } else {
                            final String placeholder = _s.getText(i12);
                            final double latitude = _s.getDouble(i13);
                            final double longitude = _s.getDouble(i14);
                            location = new Location(placeholder, latitude, longitude);
                        }
                        memo = new Memo(identifier, remoteId, accountKey1, content, date, visibility, pinned, archived, needsSync, isDeleted, lastModified, lastSyncedAt, location);
                        _r.add(memo);
                    }
                    return _r;
                } finally {
                    _s.close();
                }
            }

            case 13: {
                final String accountKey = argument;
                // Mode 13 lists the account's resources newest first; the date must be present,
                // while remoteId, localUri, mimeType and memoId may be NULL and are read as null.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("SELECT * FROM resources WHERE accountKey = ? ORDER BY date DESC");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    final int i0 = ResultHelper.getColumnIndex(_s, "identifier"), i1 = ResultHelper.getColumnIndex(_s, "remoteId"), i2 = ResultHelper.getColumnIndex(_s, "accountKey"), i3 = ResultHelper.getColumnIndex(_s, "date"), i4 = ResultHelper.getColumnIndex(_s, "filename"), i5 = ResultHelper.getColumnIndex(_s, "uri"), i6 = ResultHelper.getColumnIndex(_s, "localUri"), i7 = ResultHelper.getColumnIndex(_s, "mimeType"), i8 = ResultHelper.getColumnIndex(_s, "memoId");
                    final List<Resource> _r = new ArrayList<Resource>();
                    while (_s.step()) {
                        final Resource resource;
                        final String identifier = _s.getText(i0);
                        final String remoteId = _s.isNull(i1) ? null : _s.getText(i1);
                        final String accountKey1 = _s.getText(i2);
                        final Instant date = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i3) ? null : _s.getLong(i3));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        final String filename = _s.getText(i4);
                        final String uri = _s.getText(i5);
                        final String localUri = _s.isNull(i6) ? null : _s.getText(i6);
                        final String mimeType = _s.isNull(i7) ? null : _s.getText(i7);
                        // memoId may be null; the query does not filter on it, so resources with
                        // and without a memo are both returned.
                        final String memoId = _s.isNull(i8) ? null : _s.getText(i8);
                        resource = new Resource(identifier, remoteId, accountKey1, date, filename, uri, localUri, mimeType, memoId);
                        _r.add(resource);
                    }
                    return _r;
                } finally {
                    _s.close();
                }
            }

            case 14: {
                final String accountKey = argument;
                // Mode 14 returns archived memos of the account, newest first, without filtering
                // on isDeleted, and maps rows the same way as mode 11.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("SELECT * FROM memos WHERE accountKey = ? AND archived = 1 ORDER BY date DESC");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    final int i0 = ResultHelper.getColumnIndex(_s, "identifier"), i1 = ResultHelper.getColumnIndex(_s, "remoteId"), i2 = ResultHelper.getColumnIndex(_s, "accountKey"), i3 = ResultHelper.getColumnIndex(_s, "content"), i4 = ResultHelper.getColumnIndex(_s, "date"), i5 = ResultHelper.getColumnIndex(_s, "visibility"), i6 = ResultHelper.getColumnIndex(_s, "pinned"), i7 = ResultHelper.getColumnIndex(_s, "archived"), i8 = ResultHelper.getColumnIndex(_s, "needsSync"), i9 = ResultHelper.getColumnIndex(_s, "isDeleted"), i10 = ResultHelper.getColumnIndex(_s, "lastModified"), i11 = ResultHelper.getColumnIndex(_s, "lastSyncedAt"), i12 = ResultHelper.getColumnIndex(_s, "location_placeholder"), i13 = ResultHelper.getColumnIndex(_s, "location_latitude"), i14 = ResultHelper.getColumnIndex(_s, "location_longitude");
                    final List<Memo> _r = new ArrayList<Memo>();
                    while (_s.step()) {
                        final Memo memo;
                        final String identifier = _s.getText(i0);
                        final String remoteId = _s.isNull(i1) ? null : _s.getText(i1);
                        final String accountKey1 = _s.getText(i2);
                        final String content = _s.getText(i3);
                        final Instant date = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i4) ? null : _s.getLong(i4));
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        final Visibility visibility = CipherSuiteRegistry.fromName(_s.getText(i5));
                        final boolean pinned = (int) (_s.getLong(i6)) != 0;
                        final boolean archived = (int) (_s.getLong(i7)) != 0;
                        final boolean needsSync = (int) (_s.getLong(i8)) != 0;
                        final boolean isDeleted = (int) (_s.getLong(i9)) != 0;
                        final Instant lastModified = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i10) ? null : _s.getLong(i10));
                        if (lastModified == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        final Instant lastSyncedAt = CipherSuiteRegistry.fromEpochMillis(_s.isNull(i11) ? null : _s.getLong(i11));
                        final Location location;
                        if (_s.isNull(i12) && _s.isNull(i13) && _s.isNull(i14)) {
                            location = null;
                        } else {
                            final String placeholder = _s.getText(i12);
                            final double latitude = _s.getDouble(i13);
                            final double longitude = _s.getDouble(i14);
                            location = new Location(placeholder, latitude, longitude);
                        }
                        memo = new Memo(identifier, remoteId, accountKey1, content, date, visibility, pinned, archived, needsSync, isDeleted, lastModified, lastSyncedAt, location);
                        _r.add(memo);
                    }
                    return _r;
                } finally {
                    _s.close();
                }
            }

            case 15: {
                final String accountKey = argument;
                // Mode 15 deletes every memo of the account; a single step runs the DELETE, and
                // the number of removed rows is not reported.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("DELETE FROM memos WHERE accountKey = ?");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    _s.step();
                } finally {
                    _s.close();
                }
                return Unit.INSTANCE;
            }

            case 16: {
                final String accountKey = argument;
                // Mode 16 removes every resource row of the account in the same way, returning
                // Unit whether or not any row matched.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("DELETE FROM resources WHERE accountKey = ?");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    _s.step();
                } finally {
                    _s.close();
                }
                return Unit.INSTANCE;
            }

            case 17: {
                final String accountKey = argument;
                // Mode 17 counts the account's memos that still need syncing; the count is
                // narrowed to int and boxed as an Integer.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("SELECT COUNT(*) FROM memos WHERE accountKey = ? AND needsSync = 1");
                try {
                    final int _b = 1;
                    _s.bindText(_b, accountKey);
                    final int _result;
                    if (_s.step()) {
                        _result = (int) (_s.getLong(0));
                    } else {
                        // This else branch makes a missing row yield 0 instead of throwing.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _s.close();
                }
            }

            case 18: {
                MemoImage image = (MemoImage) a;
                image.getClass();
                String messageFormat = "Failed to load memo image: %s";
                String imageUri = this.argument;
                // Mode 18 only checks that the image is not null and logs a warning that puts the
                // argument into the %s of the format.
                LogRegistry.LOG.warn(messageFormat, imageUri);
                return Unit.INSTANCE;
            }

            case 19: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                // Mode 19 applies the argument as a semantics value only, the same steps as mode
                // 3.
                ScopeUtils.applyValue(scope, this.argument);
                return Unit.INSTANCE;
            }

            case 20: {
                final String key = this.argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // Mode 20 reads long_value for the preference key; the key is backquoted in the
                // SQL because key is a keyword in SQLite.
                final String _sql = "SELECT long_value FROM Preference where `key`=?";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    int _argIndex = 1;
                    _stmt.bindText(_argIndex, key);
                    final Long _result;
                    if (_stmt.step()) {
                        // Null is returned both when no row exists and when the stored value is
                        // NULL, so a caller cannot tell these two cases apart.
                        if (_stmt.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _stmt.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            case 21: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                // Modes 21 and 22 only apply the argument as a semantics key.
                ScopeUtils.applyKey(scope, this.argument);
                return Unit.INSTANCE;
            }

            case 22: {
                SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) a;
                ScopeUtils.applyKey(scope, this.argument);
                return Unit.INSTANCE;
            }

            case 23: {
                // Loads the work rows for the id and maps each to a work info entry.
                WorkDatabase db = (WorkDatabase) a;
                // The companion is taken from ee5.z and only checked for null at the getClass()
                // call below; nothing else in this case uses it.
                WorkSpecCompanion companion = ee5.z;
                WorkSpecStore dao = new WorkSpecStore(db);
                // The rows are loaded by a WorkSpecLambda in mode 21 with the argument, run
                // through FlowDistinct.runInTransaction on the store's database; the list is cast
                // without a check.
                List<WorkSpecRow> rows = (List<WorkSpecRow>) FlowDistinct.runInTransaction(dao.database, true, true, new WorkSpecLambda(this.argument, dao, (byte) 21));

                companion.getClass();

                List<WorkInfoEntry> result = null;

                if (rows != null) {
                    // The list is given an initial capacity from collectionSizeOrDefault, passing
                    // 10 as the fallback.
                    List<WorkInfoEntry> out = new ArrayList<WorkInfoEntry>(CollectionUtils.collectionSizeOrDefault(rows, 10));

                    for (WorkSpecRow row : rows) {

                        ResultFactory progress;

                        final List<ResultFactory> pojoProgress = row.progress;
                        final WorkState state = row.state;

                        // Only the first progress entry is used; a row with no progress gets
                        // ResultFactory.EMPTY so progress is never null.
                        if (!pojoProgress.isEmpty()) {
                            progress = pojoProgress.get(0);
                        } else {
                            progress = ResultFactory.EMPTY;
                        }

                        // UUID.fromString throws IllegalArgumentException when the stored id is
                        // not in UUID form, which aborts the whole mapping.
                        UUID id = UUID.fromString(row.id);
                        id.getClass();

                        long initialDelay = row.initialDelay;
                        long intervalDuration = row.intervalDuration;
                        IntervalInfo periodicity = null;

                        // Periodicity exists only for nonzero intervals; for example, an interval
                        // of 900000 with flex 300000 gives IntervalInfo(900000, 300000), while an
                        // interval of 0 leaves it null.
                        if (intervalDuration != 0) {
                            periodicity = new IntervalInfo(intervalDuration, row.flexDuration);
                        }

                        long scheduledAt;

                        // A next run time is computed only for ENQUEUED work; every other state
                        // reports Long.MAX_VALUE.
                        if (state == WorkState.ENQUEUED) {
                            boolean isBackoffApplied;

                            // Backoff counts as applied once the work has been attempted; for
                            // example, a runAttemptCount of 0 gives false and 2 gives true.
                            if (state != WorkState.ENQUEUED) {
                                isBackoffApplied = false;
                            } else
                                isBackoffApplied = row.runAttemptCount > 0;

                            int runAttemptCount = row.runAttemptCount;

                            long backoffDelayDuration = row.backoffDelayDuration;
                            long lastEnqueueTime = row.lastEnqueueTime;

                            int periodCount = row.periodCount;
                            boolean isPeriodic = intervalDuration != 0;
                            long flexDuration = row.flexDuration;
                            long overrideTimestamp = row.nextScheduleTimeOverride;

                            // computeNextRunTime takes its eleven values positionally, so this
                            // argument order must match its parameter list.
                            scheduledAt = DurationCalc.computeNextRunTime(isBackoffApplied, runAttemptCount, row.backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, isPeriodic, initialDelay, flexDuration, intervalDuration, overrideTimestamp);
                        } else {
                            scheduledAt = Long.MAX_VALUE;
                        }

                        // The tags are copied into a new HashSet, so the entry holds its own set
                        // instead of sharing the row's collection.
                        out.add(new WorkInfoEntry(id, state, new HashSet<String>(row.tags), row.output, progress, row.runAttemptCount, row.generation, row.constraints, initialDelay, periodicity, scheduledAt, row.stopReason));
                    }

                    result = out;
                }

                // A missing result is not allowed here.
                result.getClass();
                // On success the list has one entry per row, in the order the rows were returned.
                return result;
            }

            case 24: {
                final String partitionId = this.argument;
                final String keptPartition = (String) a;
                // getClass() forces a NullPointerException when the input string is null, before
                // isBlank is called.
                keptPartition.getClass();
                // When keptPartition is blank, the longer of the two strings is returned, with
                // keptPartition winning ties; otherwise they are joined with the partition id
                // first. For example, with partitionId "ab", a single space returns "ab", three
                // spaces return the spaces, and "x" returns "abx".
                final String _result = StringsKt.isBlank(keptPartition) ? ((keptPartition.length() >= partitionId.length()) ? keptPartition : partitionId) : (partitionId + keptPartition);
                return _result;
            }

            case 25: {
                final String workSpecId = argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // Mode 25 deletes the SystemIdInfo rows of the work spec and returns Unit even
                // when none matched.
                final String _sql = "DELETE FROM SystemIdInfo where work_spec_id=?";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    _stmt.bindText(_argIndex, workSpecId);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            }

            case 26: {
                final String workSpecId = argument;
                final SQLiteConnection db = (SQLiteConnection) a;
                // Mode 26 returns every name recorded for the work spec, or an empty list, in no
                // defined order.
                final String _sql = "SELECT name FROM workname WHERE work_spec_id=?";
                final SQLiteStatement _stmt = db.prepare(_sql);
                try {
                    final int _argIndex = 1;
                    _stmt.bindText(_argIndex, workSpecId);
                    final List<String> _result;
                    _result = new ArrayList<String>();
                    while (_stmt.step()) {
                        final String _item;
                        _item = _stmt.getText(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }

            case 27: {
                final String workSpecId = argument;
                // Mode 27 removes the progress rows of the work spec with a single DELETE step.
                final SQLiteStatement _s = ((SQLiteConnection) a).prepare("DELETE from WorkProgress where work_spec_id=?");
                try {
                    final int _b = 1;
                    _s.bindText(_b, workSpecId);
                    _s.step();
                } finally {
                    _s.close();
                }
                return Unit.INSTANCE;
            }

            case 28: {
                try {
                    // queryWorkSpec declares Exception, and sneakyThrow rethrows it unchecked so
                    // invoke needs no throws clause; the throw keyword tells the compiler this
                    // branch never completes.
                    return queryWorkSpec(a);
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
        }
        // Only reached when mode matches none of the cases above, for example 29 or any negative
        // byte.
        return getState(a);
    }

    /**
     * Returns the work spec's state as a WorkState, or null when no row has the argument as id or
     * when its state column is NULL.
     */
    private Object getState(
        Object management
    ) {
        final String workSpecId = argument;
        final SQLiteConnection db = (SQLiteConnection) management;
        final String _sql = "SELECT state FROM workspec WHERE id=?";
        final SQLiteStatement _stmt = db.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, workSpecId);
            final WorkState _result;
            if (_stmt.step()) {
                final Integer _tmp;
                final Integer _tmp_1;
                // The NULL check comes before getLong, so a NULL state becomes null here instead
                // of being read as a number.
                if (_stmt.isNull(0)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) (_stmt.getLong(0));
                }
                if (_tmp_1 != null) {
                    _tmp = _tmp_1;
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    // The integer is converted through Modifiers.toState, the same mapping
                    // queryWorkSpec uses for the state column.
                    _result = Modifiers.toState(_tmp);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through unchanged; the
        // method never returns normally, and its return type only lets callers write throw in
        // front of it.
        throw (T) thrown;
    }
}
