/*
 * Runs one of several suspend bodies chosen by caseId, covering widget action dispatch, widget
 * session setup, backup import, drag handling, scroll capture, receiver registration, text
 * selection updates, timeouts and lifecycle-bound runs. A caller builds an instance through a
 * constructor, which stores the captured values in the four slots address, value, completion and
 * continuation. invoke then calls create to copy those slots into a fresh instance bound to the
 * caller's continuation and the receiver argument, and runs invokeSuspend on that copy.
 * invokeSuspend switches on caseId, and each body sets _state before its suspension point so that
 * a resumed run unpacks the awaited result instead of starting over. Values a body needs after
 * resuming are parked in the slots before it suspends.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.ScrollCaptureSession
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.TextLayoutResult
import androidx.glance.appwidget.action.ActionCallback
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda shared by several call sites; [caseId] selects which body runs and
 * [address], [value], [completion] and [continuation] hold that body's captured values.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * False on the first run. Each body sets it to true just before its suspension call, so a
     * resumed invokeSuspend takes the branch that reads the awaited result rather than repeating
     * the first part. Case 17 sets it without branching on it.
     */
    @JvmField
    var _state: Boolean = false

    /**
     * Selects the body in both create and invokeSuspend. Values 0 to 17 have their own branches,
     * and any other value falls into the lifecycle branch, which create copies with 18.
     */
    @JvmField
    val caseId: Byte

    /**
     * Captured slot that several bodies also overwrite while running. For example, case 6 parks
     * the drag-event ref here and importBackup parks the parsed backup here, so a resumed run
     * reads it back. The three-value constructor leaves it null, and create fills it with the
     * receiver argument for cases 1, 7, 8, 9, 12 and 13.
     */
    @JvmField
    var address: Any? = null

    /**
     * Fixed captured value. In case 13 it holds the continuation that is resumed with the block's
     * outcome, in case 15 the error being reported, and in case 9 the result slot.
     */
    @JvmField
    val completion: Any?

    @JvmField
    val continuation: Any?

    @JvmField
    var value: Any? = null

    /**
     * Case 15: takes the session, context and error to report, plus the timeout scope that is
     * cancelled afterwards. create rebuilds the copy through this same constructor.
     */
    constructor(
        session: WidgetSession,
        context: Context,
        error: Throwable,
        scope: TimeoutScope,
        cont: Continuation<Any?>?,
    ) : super(2, cont) {
        caseId = 15
        value = session
        address = context
        completion = error
        continuation = scope
    }

    /**
     * Case 3: session setup for a widget, where sizeState receives the computed minimum size.
     * create stores the producing scope in value.
     */
    constructor(
        session: WidgetSession,
        context: Context,
        sizeState: MutableValue,
        cont: Continuation<Any?>?,
    ) : super(2, cont) {
        caseId = 3
        completion = session
        address = context
        continuation = sizeState
    }

    /**
     * Case 4: captures what the session lambda run inside withContext needs. create puts the
     * emitter scope in value.
     */
    constructor(
        sizeProvider: SizeProvider,
        context: Context,
        widgetId: WidgetId,
        cont: Continuation<Any?>?,
    ) : super(2, cont) {
        caseId = 4
        continuation = sizeProvider
        address = context
        completion = widgetId
    }

    /**
     * Case 6: ref holds the drag event currently being handled, and node supplies the event
     * channel. create stores the delta callback in value.
     */
    constructor(ref: Ref.ObjectRef<Any?>, node: DragNode, cont: Continuation<Any?>?) : super(2, cont) {
        caseId = 6
        completion = ref
        continuation = node
    }

    /**
     * Case 10: awaitable is what the body waits on while the change receiver is registered. create
     * stores the coroutine scope in value.
     */
    constructor(
        context: Context,
        awaitable: Awaitable,
        listener: ChangeListener,
        cont: Continuation<Any?>?,
    ) : super(2, cont) {
        caseId = 10
        address = context
        completion = awaitable
        continuation = listener
    }

    /**
     * Generic form with three captured values, used for cases 1, 7, 8, 9, 11, 12 and 13. address
     * stays null here, so create assigns it afterwards in the cases whose body needs the receiver
     * argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, cont: Continuation<Any?>?, caseId: Byte) : super(2, cont) {
        this.caseId = caseId
        value = first
        completion = second
        continuation = third
    }

    /**
     * Generic form with four captured values, used for cases 0, 2, 5, 14, 16, 17 and the lifecycle
     * branch. create copies all four slots unchanged.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        cont: Continuation<Any?>?,
        caseId: Byte,
    ) : super(2, cont) {
        this.caseId = caseId
        address = first
        value = second
        completion = third
        continuation = fourth
    }

    /** Reads a backup ZIP from the picked URI and prepares what would be imported. */
    private fun importBackup(result: Any?): Any? {
        // The importer, the backup root directory and the picked Uri come from completion, value
        // and continuation. That leaves address free to hold the parsed backup across the memo
        // query.
        val importer = completion as BackupImporter
        val backupRoot = value as File
        val backup: ImportedBackup
        val existing: Any?
        if (!_state) {
            // On the first run everything up to listMemos runs without suspending. Only the final
            // database query can suspend; cancellation is checked by throwing from ensureActive
            // and the shared check.
            ResultOps.throwOnFailure(result)
            val context = callContext
            // The picked document is first copied to a fixed name inside backupRoot so that
            // ZipFile can open it by path. A leftover file with that name is overwritten, since
            // FileOutputStream truncates by default.
            val tempZip = File(backupRoot, "backup.zip")
            val stream = importer.context.contentResolver.openInputStream(continuation as Uri)
            // A null stream from the content resolver goes to Failures.fail with a string
            // resource. The null return is reached only if that call returns.
            if (stream == null) {
                Failures.fail(Strings.resource(2131689611))
                return null
            }
            try {
                val output = FileOutputStream(tempZip)
                try {
                    // Copies in 8192-byte chunks, counting bytes so that an oversized source is
                    // rejected during the copy rather than after. ensureActive lets a cancelled
                    // coroutine stop between chunks.
                    val buffer = ByteArray(8192)
                    var total = 0L
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) {
                            break
                        }
                        total += read.toLong()
                        // The limit is 4294967296 bytes. A stream of exactly that size passes, and
                        // one byte more throws.
                        if (total > 4294967296L) {
                            throw IllegalArgumentException("Backup entry exceeds the size limit")
                        }
                        ContextOps.ensureActive(context)
                        output.write(buffer, 0, read)
                    }
                } catch (e: Throwable) {
                    CommonOps.closeFinally(output, e)
                    throw e
                }
                // On the success path both streams are closed explicitly, output first.
                output.close()
            } catch (e: Throwable) {
                CommonOps.closeFinally(stream, e)
                throw e
            }
            stream.close()
            val attachmentsDir = File(backupRoot, "attachments")
            // This one check object is shared by the entry scan and by every readText and extract
            // call below.
            val cancellation = CancellationCheck(context, 1.toByte())
            // The system zone is read once and applied to every legacy timestamp.
            val zone = ZoneId.systemDefault()
            val zipFile = ZipFile(tempZip)
            backup = try {
                // entriesByName keeps ZIP order and holds only file entries. seenNames also counts
                // directory entries, both for the duplicate check and for the 100000 limit.
                val entriesByName = LinkedHashMap<String, ZipEntry>()
                val seenNames = HashSet<String>()
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    cancellation.check()
                    val entry = entries.nextElement()
                    val name = entry.name
                    // Every name is split on '/' and checked segment by segment before it becomes
                    // a map key or is later extracted.
                    BackupFiles.checkSegments(StringOps.split(name, "/"))
                    // add returns false for a repeated name, so a duplicate throws. The size test
                    // throws as soon as the 100001st distinct name is added.
                    if (!seenNames.add(entry.name) || seenNames.size > 100000) {
                        throw IllegalArgumentException("Duplicate entries or too many files in backup")
                    }
                    if (!entry.isDirectory) {
                        entriesByName[entry.name] = entry
                    }
                }
                // Both counters are passed by reference to every readText and extract call, so
                // whatever those calls accumulate in them carries over from one entry to the next.
                val totalBytes = Ref.LongRef()
                val textBytes = Ref.LongRef()
                attachmentsDir.mkdirs()
                // An archive with manifest.json at its root follows the current layout. Without
                // that entry, the legacy branch below rebuilds a manifest from file names.
                val manifestEntry = entriesByName["manifest.json"]
                if (manifestEntry != null) {
                    val json = BackupFiles.json
                    // The manifest is read with 16777216 as its size argument and false as its
                    // last flag. The memo reads below pass 4194304 and true instead.
                    val text = BackupFiles.readText(
                        textBytes, zipFile, cancellation, totalBytes, manifestEntry, 16777216L, false
                    )
                    val manifest = json.decodeFromString(BackupManifest.Companion.serializer(), text) as BackupManifest
                    // validate runs before any memo or attachment is read, so a rejected manifest
                    // stops the import before anything is extracted.
                    BackupFiles.validate(manifest)
                    val manifestMemos = manifest.memos
                    // Maps are pre-sized from the list sizes, using 10 when sizeOrDefault cannot
                    // get one, and never go below 16.
                    val memoCapacity = MapSizing.capacity(Iterables.sizeOrDefault(manifestMemos, 10))
                    val memoContents = LinkedHashMap<String, String>(if (memoCapacity < 16) 16 else memoCapacity)
                    for (memo in manifestMemos as Iterable<ManifestMemo>) {
                        val path = memo.path
                        // Every memo the manifest lists must be present in the archive. A single
                        // missing path aborts the whole import.
                        val entry = entriesByName[path] ?: throw IllegalArgumentException("Missing memo: $path")
                        memoContents[path] = BackupFiles.readText(
                            textBytes, zipFile, cancellation, totalBytes, entry, 4194304L, true
                        )
                    }
                    val manifestAttachments = manifest.attachments
                    val fileCapacity = MapSizing.capacity(Iterables.sizeOrDefault(manifestAttachments, 10))
                    val attachmentFiles = LinkedHashMap<String, File>(if (fileCapacity >= 16) fileCapacity else 16)
                    for (attachment in manifestAttachments as Iterable<ManifestAttachment>) {
                        val path = attachment.path
                        val filename = attachment.filename
                        val entry = entriesByName[path]
                            ?: throw IllegalArgumentException("Missing attachment: $filename")
                        // extract returns a triple of file, byte count and hash string. Both the
                        // count and the hash must match what the manifest recorded for this
                        // attachment.
                        val extracted = BackupFiles.extract(attachmentsDir, zipFile, cancellation, totalBytes, entry)
                        val file = extracted.first as File
                        val size = (extracted.second as Number).toLong()
                        val sha256 = extracted.third as String
                        // A size or hash mismatch on any one attachment rejects the whole backup,
                        // not just that file.
                        if (size != attachment.size || !CommonOps.areEqual(sha256, attachment.sha256)) {
                            throw IllegalArgumentException("Damaged attachment: $filename")
                        }
                        attachmentFiles[attachment.path] = file
                    }
                    // Everything except the manifest and the files it lists.
                    val skipped = entriesByName.size - 1 - memoContents.size - attachmentFiles.size
                    // Worked example: 12 file entries, 5 listed memos and 4 listed attachments
                    // give 12 - 1 - 5 - 4 = 2 skipped entries. The 1 is the manifest itself.
                    ImportedBackup(manifest, memoContents, attachmentFiles, skipped = skipped)
                } else {
                    // No manifest: rebuild one from the file names of an older backup layout.
                    val legacyContents = LinkedHashMap<String, String>()
                    // Legacy memos are keyed by the stamp captured from the file name. Attachment
                    // names are later matched against these keys.
                    val legacyMemos = LinkedHashMap<String, ManifestMemo>()
                    for ((name, entry) in entriesByName) {
                        // Entries whose whole name does not match MEMO_PATTERN are not treated as
                        // memos in this pass.
                        val match = BackupFiles.MEMO_PATTERN.matchEntire(name) ?: continue
                        val content = BackupFiles.readText(
                            textBytes, zipFile, cancellation, totalBytes, entry, 4194304L, true
                        )
                        // The captured group is parsed up to its first underscore. A parse failure
                        // falls back to the entry's ZIP time, or to the epoch when that time is
                        // unknown, which ZipEntry reports as -1.
                        val stamp = match.groupValues[1]
                        var parsed: Any? = try {
                            LocalDateTime.parse(StringOps.substringBefore(stamp, '_'), BackupFiles.TIMESTAMP_FORMAT)
                                .atZone(zone)
                                .toInstant()
                        } catch (e: Throwable) {
                            kotlin.Result.failure<Instant>(e)
                        }
                        // The try expression yields either an Instant or a failure value, so
                        // exceptionOrNull tells the two apart without a separate flag.
                        if (Results.exceptionOrNull(parsed) != null) {
                            parsed = if (entry.time >= 0L) Instant.ofEpochMilli(entry.time) else Instant.EPOCH
                        }
                        val instant = parsed as Instant
                        val bytes = content.toByteArray(CharsetHolder.UTF_8)
                        // The id is built from the entry name and the SHA-256 of its UTF-8 text.
                        // Re-importing the same legacy archive therefore feeds stableId the same
                        // input for each memo.
                        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
                        val id = BackupFiles.stableId("memo:" + name + ":" + BackupFiles.toHex(digest))
                        val createTime = instant.toString()
                        val updateTime = instant.toString()
                        // Legacy memos get identical create and update times, PRIVATE visibility
                        // and false for both flags.
                        legacyMemos[stamp] = ManifestMemo(id, name, createTime, updateTime, "PRIVATE", false, false, null)
                        legacyContents[name] = content
                    }
                    // An archive with neither a manifest nor any name matching MEMO_PATTERN is
                    // rejected here.
                    if (legacyMemos.isEmpty()) {
                        throw IllegalArgumentException("This ZIP is not a Moe Memos local backup")
                    }
                    val legacyFiles = LinkedHashMap<String, File>()
                    val legacyAttachments = ArrayList<ManifestAttachment>()
                    // A second pass over all entries. A name matching ATTACHMENT_PATTERN becomes
                    // an attachment only if its captured stamp belongs to a memo found in the
                    // first pass; all other entries are neither extracted nor recorded.
                    for ((name, entry) in entriesByName) {
                        val match = BackupFiles.ATTACHMENT_PATTERN.matchEntire(name)
                        val memo = if (match != null) {
                            legacyMemos[match.groupValues[1]]
                        } else {
                            null
                        }
                        val attachment = if (memo != null) {
                            val extracted = BackupFiles.extract(attachmentsDir, zipFile, cancellation, totalBytes, entry)
                            val file = extracted.first as File
                            val size = (extracted.second as Number).toLong()
                            val sha256 = extracted.third as String
                            legacyFiles[name] = file
                            // Attachment ids combine the owning memo's id, the entry name and the
                            // content hash.
                            val id = BackupFiles.stableId("attachment:" + memo.id + ":" + name + ":" + sha256)
                            ManifestAttachment(size, id, memo.id, name, null, memo.createTime, name, sha256)
                        } else {
                            null
                        }
                        if (attachment != null) {
                            legacyAttachments.add(attachment)
                        }
                    }
                    // The rebuilt manifest is stamped with the current time, because no manifest
                    // was read from the archive.
                    val createdAt = Instant.now().toString()
                    val memoList = CollectionOps.toList(legacyMemos.values)
                    val manifest = BackupManifest(createdAt, memoList, legacyAttachments)
                    // No manifest entry is subtracted here. For example, 8 files with 3 memos and
                    // 2 attachments give 3 skipped entries.
                    val skipped = entriesByName.size - legacyContents.size - legacyFiles.size
                    // true marks the result as coming from the legacy layout, which the summary
                    // reports as fromLegacy.
                    ImportedBackup(manifest, legacyContents, legacyFiles, true, skipped)
                }
            } catch (e: Throwable) {
                // Any failure while reading the archive closes the ZipFile through closeFinally
                // and rethrows.
                CommonOps.closeFinally(zipFile, e)
                throw e
            }
            zipFile.close()
            // The temporary ZIP is deleted only after the ZipFile that reads it has been closed.
            tempZip.delete()
            val dao = importer.database.memoDao()
            val accountKey = importer.accountKey
            // The parsed backup is parked in address and _state is set before the query. A
            // suspending listMemos resumes this method through the else branch, which reads the
            // backup back from address.
            address = backup
            _state = true
            existing = dao.listMemos(accountKey, this)
            if (existing === COROUTINE_SUSPENDED) {
                return existing
            }
        } else {
            backup = address as ImportedBackup
            ResultOps.throwOnFailure(result)
            existing = result
        }
        // Both paths meet here, with existing holding the account's current memo list.
        val existingIds = HashSet<Any?>()
        for (memo in existing as Iterable<Memo>) {
            existingIds.add(memo.identifier)
        }
        val manifest = backup.manifest
        val memoCount = manifest.memos.size
        val attachmentCount = manifest.attachments.size
        val memos = manifest.memos
        var alreadyPresent = 0
        if (!memos.isEmpty()) {
            for (memo in memos as Iterable<ManifestMemo>) {
                // Counts manifest memos whose id already exists in the account. The negative check
                // guards the Int counter against wrapping. For example, existing ids {a, b} and
                // manifest ids [a, c, b] give 2.
                if (existingIds.contains(memo.id) && ++alreadyPresent < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        // The counts come from the manifest, not from any write. This method inserts nothing; it
        // only returns the preview with the extracted files and summary.
        val summary = ImportSummary(backup.fromLegacy, memoCount, attachmentCount, alreadyPresent, backup.skipped)
        return ImportPreview(backupRoot, backup, summary)
    }

    /**
     * Always runs a fresh copy built by create, never this instance, so this instance's slots stay
     * untouched. Cases 1 and 12 report COROUTINE_SUSPENDED no matter what the copy returns.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        return when (caseId.toInt()) {
            1, 12 -> {
                (create(o1 as Continuation<Any?>, o) as SuspendTask).invokeSuspend(unit)
                suspended
            }
            else -> (create(o1 as Continuation<Any?>, o) as SuspendTask).invokeSuspend(unit)
        }
    }

    /**
     * Copies the captured slots into a new instance bound to cont. Where a body needs the receiver
     * argument o, it is stored in address or value depending on the case; all other cases drop it.
     */
    override fun create(cont: Continuation<Any?>, o: Any?): Continuation<Any?> {
        return when (caseId.toInt()) {
            0 -> SuspendTask(address, value, completion, continuation, cont, 0.toByte())
            1 -> {
                val task = SuspendTask(value, completion, continuation, cont, 1.toByte())
                task.address = o
                task
            }
            2 -> SuspendTask(address, value, completion, continuation, cont, 2.toByte())
            3 -> {
                val task = SuspendTask(
                    completion as WidgetSession, address as Context, continuation as MutableValue, cont
                )
                task.value = o
                task
            }
            4 -> {
                val task = SuspendTask(continuation as SizeProvider, address as Context, completion as WidgetId, cont)
                task.value = o
                task
            }
            5 -> SuspendTask(address, value, completion, continuation, cont, 5.toByte())
            6 -> {
                val task = SuspendTask(completion as Ref.ObjectRef<Any?>, continuation as DragNode, cont)
                task.value = o
                task
            }
            7 -> {
                val task = SuspendTask(value, completion, continuation, cont, 7.toByte())
                task.address = o
                task
            }
            8 -> {
                val task = SuspendTask(value, completion, continuation, cont, 8.toByte())
                task.address = o
                task
            }
            9 -> {
                val task = SuspendTask(value, completion, continuation, cont, 9.toByte())
                task.address = o
                task
            }
            10 -> {
                val task = SuspendTask(
                    address as Context, completion as Awaitable, continuation as ChangeListener, cont
                )
                task.value = o
                task
            }
            11 -> SuspendTask(value, completion, continuation, cont, 11.toByte())
            12 -> {
                val task = SuspendTask(value, completion, continuation, cont, 12.toByte())
                task.address = o
                task
            }
            13 -> {
                val task = SuspendTask(value, completion, continuation, cont, 13.toByte())
                task.address = o
                task
            }
            14 -> SuspendTask(address, value, completion, continuation, cont, 14.toByte())
            15 -> SuspendTask(
                value as WidgetSession,
                address as Context,
                completion as Throwable,
                continuation as TimeoutScope,
                cont,
            )
            16 -> SuspendTask(address, value, completion, continuation, cont, 16.toByte())
            17 -> SuspendTask(address, value, completion, continuation, cont, 17.toByte())
            else -> SuspendTask(address, value, completion, continuation, cont, 18.toByte())
        }
    }

    /**
     * Each branch calls throwOnFailure on result first, so a failed resumption rethrows inside the
     * body. Case 10 and the lifecycle branch catch that failure only to unregister or remove their
     * observer, and then rethrow it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId.toInt()) {
            // Case 0: dispatches a widget action to a class whose name is known only at run time.
            0 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                    return unit
                }
                ResultOps.throwOnFailure(result)
                val context = address as Context
                val className = value as String
                val widgetId = completion as WidgetId
                _state = true
                val handlerType = ActionCallback::class.java
                // The class is loaded by name, must implement ActionCallback and needs a
                // no-argument constructor. Otherwise instantiation throws or illegalState is
                // raised.
                val actionClass = Class.forName(className)
                if (handlerType.isAssignableFrom(actionClass)) {
                    val instance = actionClass.getDeclaredConstructor().newInstance()
                    // _state is already true at this point, so a suspending onAction resumes into
                    // the early return above without running the action a second time.
                    val outcome = (instance as ActionCallback).onAction(context, widgetId, this)
                    return if (outcome === suspended) suspended else unit
                }
                Failures.illegalState("Provided class must implement ActionCallback.")
                return null
            }
            // Case 1: runs a ScopedBlock in a child coroutine scope. Whether that returns directly
            // or after resumption, execution then reaches Failures.unreachable.
            1 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val block = ScopedBlock(
                        address as ReceiverScope,
                        value as Function1<Any?, Any?>,
                        completion as EffectTarget,
                        continuation as EffectOptions,
                        null,
                        0.toByte(),
                    )
                    _state = true
                    if (ScopeOps.coroutineScope(block, this) === suspended) {
                        return suspended
                    }
                }
                Failures.unreachable()
                return null
            }
            // Case 2: animates toward the target in address, using the spec that completion holds
            // at that moment. It then reports the resulting value to the optional listener.
            2 -> {
                val animated = value as AnimatedValue
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    // If the animation target already equals address, the body returns without
                    // animating and without calling the listener.
                    if (CommonOps.areEqual(address, animated.target.getValue())) {
                        return unit
                    }
                    val spec = (completion as MutableValue).getValue() as MotionSpec
                    _state = true
                    if (AnimatedValue.animateTo(value as AnimatedValue, address, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The listener is read after the animation ends, so a listener swapped in during
                // the animation is the one that gets called.
                val listener = (continuation as MutableValue).getValue() as Function1<Any?, Any?>?
                listener?.invoke(animated.currentValue())
                return unit
            }
            // Case 3: prepares a widget session. It loads persisted state when none is set, then
            // writes size, options, state and the ready flag inside one nested snapshot.
            3 -> {
                val context = address as Context
                val session = completion as WidgetSession
                val scope: ProducingScope
                val loaded: Any?
                if (_state) {
                    scope = value as ProducingScope
                    ResultOps.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultOps.throwOnFailure(result)
                    scope = value as ProducingScope
                    // State is loaded only when the session has none yet and the widget has a
                    // state definition. Otherwise loaded stays null and the session state is left
                    // as it is.
                    if (session.state.getValue() == null) {
                        val definition = session.widget.stateDefinition()
                        if (definition != null) {
                            // The scope is parked in value before load can suspend, so the resumed
                            // branch can recover it.
                            value = scope
                            _state = true
                            loaded = StateStore.INSTANCE.load(context, definition, session.key, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            loaded = null
                        }
                    } else {
                        loaded = null
                    }
                }
                val sizeState = continuation as MutableValue
                // All writes happen inside a nested mutable snapshot taken from the current one,
                // so they become visible together once applyChanges succeeds. If no nested mutable
                // snapshot can be taken, the branch ends in illegalState.
                val current = Snapshots.current()
                val mutable = if (current is MutableSnapshot) current else null
                if (mutable != null) {
                    val nested = mutable.takeNested(null, null)
                    if (nested != null) {
                        try {
                            val previous = nested.makeCurrent()
                            try {
                                val widgetId = session.widgetId
                                val options = session.options
                                // Fake widget ids skip the AppWidgetManager lookups entirely,
                                // leaving size and options untouched.
                                if (!WidgetIds.isFake(widgetId)) {
                                    val manager = context.getSystemService("appwidget") as AppWidgetManager
                                    val displayMetrics = context.resources.displayMetrics
                                    val info = manager.getAppWidgetInfo(widgetId.appWidgetId)
                                    val size: Long
                                    if (info == null) {
                                        // A widget with no provider info gets a packed size of 0.
                                        size = 0L
                                    } else {
                                        // For each axis that is resizable (resizeMode bit 1
                                        // horizontal, bit 2 vertical), the smaller of the min and
                                        // min-resize pixels is taken, then divided by density. For
                                        // example, minWidth 250, minResizeWidth 110, horizontal
                                        // resize and density 2.0 give 55; without that bit, the
                                        // result is 125.
                                        val minWidth = Math.min(
                                            info.minWidth,
                                            if ((1 and info.resizeMode) != 0) info.minResizeWidth else Int.MAX_VALUE
                                        )
                                        val minHeight = Math.min(
                                            info.minHeight,
                                            if ((info.resizeMode and 2) != 0) info.minResizeHeight else Int.MAX_VALUE
                                        )
                                        val density = displayMetrics.density
                                        size = SizeProvider.packSize(minWidth / density, minHeight / density)
                                    }
                                    sizeState.setValue(DpSizeValue(size))
                                    // Options are fetched only if the session has none yet, so
                                    // options set earlier are kept.
                                    if (options.getValue() as Bundle? == null) {
                                        options.setValue(manager.getAppWidgetOptions(widgetId.appWidgetId))
                                    }
                                }
                                if (loaded != null) {
                                    session.state.setValue(loaded)
                                }
                                scope.setValue(true)
                            } finally {
                                // The previous snapshot is restored before applying. The nested
                                // snapshot is disposed even if applying or checking fails.
                                Snapshot.restoreCurrent(previous)
                            }
                            nested.applyChanges().check()
                        } finally {
                            nested.dispose()
                        }
                        return unit
                    }
                }
                Failures.illegalState("Cannot create a mutable snapshot of an read-only snapshot")
                return null
            }
            // Case 4: runs a session lambda in a context holding a fresh AtomicReference and the
            // emitter scope, and returns Unit when the lambda finishes.
            4 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val scope = value as EmitterScope
                    val reference = AtomicReference<Any?>(null)
                    val element = ReferenceContext(reference, scope)
                    val block = SessionLambda(
                        continuation as SizeProvider, address as Context, completion as WidgetId, null, 8.toByte()
                    )
                    _state = true
                    if (Builders.withContext(element, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 5: serves a scroll-capture image request. The Android Rect is copied into
            // PixelBounds and the handler may suspend while producing the image. The bounds it
            // returns are converted back to a Rect and handed to the consumer.
            5 -> {
                val bounds: Any?
                if (_state) {
                    ResultOps.throwOnFailure(result)
                    bounds = result
                } else {
                    ResultOps.throwOnFailure(result)
                    val handler = address as ScrollCaptureHandler
                    val session = value as ScrollCaptureSession
                    val rect = completion as Rect
                    val requested = PixelBounds(rect.left, rect.top, rect.right, rect.bottom)
                    _state = true
                    bounds = handler.requestImage(session, requested, this)
                    if (bounds === suspended) {
                        return suspended
                    }
                }
                (continuation as Consumer<Any?>).accept(RectConversions.toAndroidRect(bounds as PixelBounds))
                return unit
            }
            // Case 6: an event loop that runs until ref holds a stop or cancel event. It passes
            // each delta event to the callback, then receives the next event from the node's
            // channel.
            6 -> {
                val ref = completion as Ref.ObjectRef<Any?>
                val onDelta: Function1<Any?, Any?>
                if (_state) {
                    // On resumption the callback and ref come back from value and address, where
                    // the loop parked them, and the received event becomes the current event.
                    val resumedRef = address as Ref.ObjectRef<Any?>
                    onDelta = value as Function1<Any?, Any?>
                    ResultOps.throwOnFailure(result)
                    resumedRef.element = result as DragEvent?
                } else {
                    ResultOps.throwOnFailure(result)
                    onDelta = value as Function1<Any?, Any?>
                }
                while (true) {
                    val event = ref.element
                    if (event is DragStopped || event is DragCancelled) {
                        break
                    }
                    // Other event types are passed over without calling the callback.
                    val delta = if (event is DragDelta) event else null
                    if (delta != null) {
                        onDelta.invoke(delta)
                    }
                    val events = (continuation as DragNode).events
                    val next: DragEvent?
                    if (events != null) {
                        value = onDelta
                        address = ref
                        _state = true
                        val received = events.receive(this)
                        if (received === suspended) {
                            return suspended
                        }
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    ref.element = next
                }
                return unit
            }
            // Case 7: wraps the drag scope in a forwarder for the given axis and runs the handler
            // task with that forwarder as its receiver argument, waiting until the handler
            // finishes.
            7 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val scope = address as DragScope
                    val handler = value as SuspendTask
                    val node = completion as DraggableNode
                    val axis = continuation as Orientation
                    val forwarder = DeltaForwarder(scope, node, axis, 16.toByte())
                    _state = true
                    if (handler.invoke(forwarder, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            8 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val scope = address as CoroutineScope
                    val node = value as DraggableNode
                    val onStopped = node.onStopped
                    val velocity = (completion as DragStopped).velocity
                    // Velocity is negated when the node reverses direction, and only the component
                    // along the drag axis goes to onStopped. For example, velocity (3, -5) on a
                    // vertical, reversed node gives 5.
                    val scaled = Velocities.times(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val axis = continuation as Orientation
                    val amount = if (axis == Orientation.Vertical) Velocities.y(scaled) else Velocities.x(scaled)
                    _state = true
                    if (onStopped.invoke(scope, amount, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 9: acts on a signal kind. Ordinal 0 forwards into the result slot, 1 does
            // nothing, and 2 completes the slot. That completion carries no value when
            // continuation holds the NoValue marker, and carries continuation otherwise.
            9 -> {
                val slot = completion as ResultSlot
                val kind = address as SignalKind?
                if (_state) {
                    ResultOps.throwOnFailure(result)
                    return unit
                }
                ResultOps.throwOnFailure(result)
                // kind must be non-null; a null kind throws before any branch is taken.
                when (kind!!.ordinal) {
                    0 -> {
                        val forwarder = value as Forwarder
                        // address is cleared before forwarding. A resumed run only checks for
                        // failure and returns Unit.
                        address = null
                        _state = true
                        return if (forwarder.forward(slot, this) === suspended) suspended else unit
                    }
                    1 -> return unit
                    2 -> {
                        if (continuation === NoValue.INSTANCE) {
                            slot.complete()
                            return unit
                        }
                        slot.completeWith(continuation)
                        return unit
                    }
                }
                Failures.noWhenBranch()
                return null
            }
            // Case 10: keeps a change receiver registered exactly for the duration of
            // awaitable.await, and returns whatever the await produced.
            10 -> {
                val context = address as Context
                val receiver: ChangeReceiver
                val outcome: Any?
                if (_state) {
                    receiver = value as ChangeReceiver
                    outcome = try {
                        ResultOps.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        context.unregisterReceiver(receiver)
                        throw e
                    }
                } else {
                    ResultOps.throwOnFailure(result)
                    val scope = value as CoroutineScope
                    val callback = ChangeCallback(scope, continuation as ChangeListener, 0.toByte())
                    receiver = ChangeReceiver(callback)
                    // Once the receiver is registered, any failure from start or await unregisters
                    // it before rethrowing. The resumed branch does the same for a failed result.
                    context.registerReceiver(receiver, ChangeReceiver.FILTER)
                    outcome = try {
                        receiver.start(context)
                        val awaitable = completion as Awaitable
                        // The receiver is parked in value before awaiting, so the resumed branch
                        // can still unregister it.
                        value = receiver
                        _state = true
                        awaitable.await(this)
                    } catch (e: Throwable) {
                        context.unregisterReceiver(receiver)
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                context.unregisterReceiver(receiver)
                return outcome
            }
            11 -> return importBackup(result)
            // Case 12: launches a producer task on the dispatcher in the producing scope, then
            // waits in awaitDispose with a disposer holding the job. It always reports suspension,
            // and being resumed ends in Failures.unreachable.
            12 -> {
                val scope = address as ProducingScope?
                if (_state) {
                    ResultOps.throwOnFailure(result)
                    Failures.unreachable()
                    return null
                }
                ResultOps.throwOnFailure(result)
                val producer = scope!!
                val dispatcher = DispatcherProvider.dispatcher
                val job = Builders.launch(
                    producer,
                    dispatcher,
                    null,
                    ProducerTask(producer, value as String, completion as String, continuation as ResponseHandler, null),
                    2,
                )
                val disposer = JobDisposer(job, 7.toByte())
                address = null
                _state = true
                producer.awaitDispose(disposer, this)
                return suspended
            }
            // Case 13: runs the block under the scope's dispatcher plus a wrapper and a
            // thread-local element. It then resumes the continuation held in completion with the
            // block's outcome.
            13 -> {
                val target: Continuation<Any?>
                val outcome: Any?
                if (_state) {
                    target = address as Continuation<Any?>
                    ResultOps.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultOps.throwOnFailure(result)
                    // The scope's context must hold a CoroutineDispatcher under DISPATCHER_KEY,
                    // otherwise the cast fails.
                    val element = (address as CoroutineScope).scopeContext().get(ContextKeys.DISPATCHER_KEY)
                    val dispatcher = element as CoroutineDispatcher
                    val holder = value as ThreadLocalHolder
                    val wrapper = DispatcherWrapper(dispatcher)
                    val combined = ContextOps.combine(dispatcher as CoroutineContext, wrapper)
                    val threadLocal = holder.threadLocal
                    val context = combined.plus(ThreadLocalElement(combined, threadLocal))
                    target = completion as Continuation<Any?>
                    val block = continuation as Function2<Any?, Any?, Any?>
                    // The target continuation is parked in address so the resumed branch can hand
                    // it the outcome.
                    address = target
                    _state = true
                    outcome = Builders.withContext(context, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                target.resumeWith(outcome)
                return unit
            }
            // Case 14: asks the range provider for a new range in the current text. If that range
            // differs from the current one, it replaces the selection for this selectable.
            14 -> {
                val rangeRef = completion as Ref.ObjectRef<Any?>
                val textRef = value as Ref.ObjectRef<Any?>
                val idRef = continuation as Ref.LongRef
                val controller = address as SelectionController
                val registry = controller.registry
                val range: TextRangeValue?
                if (_state) {
                    ResultOps.throwOnFailure(result)
                    range = result as TextRangeValue?
                } else {
                    ResultOps.throwOnFailure(result)
                    val provider = controller.rangeProvider
                    // Without a provider, range is null and nothing changes.
                    if (provider == null) {
                        range = null
                    } else {
                        val text = textRef.element as CharSequence
                        val current = (rangeRef.element as TextRangeValue).packed
                        _state = true
                        val computed = (provider as RangeResolver).resolve(text, current, this)
                        if (computed === suspended) {
                            return suspended
                        }
                        range = computed as TextRangeValue?
                    }
                }
                if (range != null) {
                    val packed = range.packed
                    if (!TextRangeValue.isSame(packed, rangeRef.element)) {
                        val selectable = registry.selectables.get(idRef.element) as SelectableEntry?
                        if (selectable != null && selectable.text() === textRef.element) {
                            val layout = selectable.layout.get() as TextLayoutResult?
                            if (layout != null) {
                                // The packed range holds the start in the high and the end in the low 32 bits.
                                val start = (packed shr 32).toInt()
                                val startDirection = LayoutOps.directionAt(layout, start)
                                val startId = idRef.element
                                val startAnchor = SelectionAnchor(startDirection, start, startId)
                                // For example, packed 0x0000000500000009 gives start 5 and end 9.
                                // Each end gets its own text direction from the layout.
                                val end = (packed and 0xffffffffL).toInt()
                                val endDirection = LayoutOps.directionAt(layout, end)
                                val endId = idRef.element
                                val endAnchor = SelectionAnchor(endDirection, end, endId)
                                val selection = TextSelection(startAnchor, endAnchor, false)
                                // A new map holding only this selectable's selection replaces the
                                // previous subselections. pending is cleared after the change
                                // callback runs.
                                val selections = SelectionMap()
                                selections.set(endId, selection)
                                registry.subselections.setValue(selections)
                                controller.onSelectionChange.invoke(selection)
                                controller.pending = null
                            }
                        }
                    }
                }
                return unit
            }
            // Case 15: flags the session as having reported an error and calls onError. It then
            // cancels the timeout scope with a cancellation whose cause is that error. The value
            // onError returns is not checked, so the cancel follows directly.
            15 -> {
                val error = completion as Throwable
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val session = value as WidgetSession
                    val context = address as Context
                    _state = true
                    session.errorReported.set(true)
                    session.onError(context, error)
                }
                ScopeOps.cancel(
                    continuation as TimeoutScope,
                    CancellationErrors.create("Error in composition effect coroutine", error)
                )
                return unit
            }
            // Case 16: runs pointer handling for the input session inside a child coroutine scope.
            // That scope is built from the owner, a session tracker and a pointer handler, and the
            // body returns Unit once the scope ends.
            16 -> {
                if (_state) {
                    ResultOps.throwOnFailure(result)
                } else {
                    ResultOps.throwOnFailure(result)
                    val host = address as TextInputHost
                    val fieldState = host.fieldState
                    val session = value as InputSession
                    val owner = completion as PointerOwner
                    val modifier = continuation as InputModifier
                    val action = HostAction(host, 11.toByte())
                    _state = true
                    val tracker = SessionTracker(fieldState, session, null)
                    val handler = PointerHandler(modifier, session, action, 5.toByte())
                    val ownerScope = OwnerScope(owner)
                    if (ScopeOps.coroutineScope(ScopedBlock(owner, tracker, handler, ownerScope, null), this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Case 17: while the scope's deadline lies in the future, waits for the remaining
            // time. Once the deadline has passed, it cancels the target scope with a
            // BlockTimeoutException carrying the block's hashCode. Each resumption re-runs the
            // whole branch, so the deadline is checked again after every delay.
            17 -> {
                val scope = address as TimeoutScope
                ResultOps.throwOnFailure(result)
                var outcome: Any?
                do {
                    val deadline = (scope.deadline.get() as Number).toLong()
                    if (deadline <= System.currentTimeMillis()) {
                        val target = completion as CoroutineScope
                        val hashCode = (continuation as Function2<Any?, Any?, Any?>).hashCode()
                        ScopeOps.cancel(target, BlockTimeoutException("Timed out of executing block.", hashCode))
                        return unit
                    }
                    val remaining = scope.remainingMillis()
                    _state = true
                    outcome = Delays.delay(Delays.toDuration(remaining), this)
                    // A delay that completes without suspending loops at once. If the deadline was
                    // pushed back during the wait, the next check finds it still in the future and
                    // waits again.
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                } while (outcome !== suspended)
                return suspended
            }
            else -> {
                // Lifecycle branch: publishes the runner's scope to the holder if one is set, then
                // runs the runner. When the run ends, the observer is removed from the owner's
                // lifecycle, whether the run returned, resumed or failed.
                val watcher = continuation as LifecycleObserver
                val owner = completion as LifecycleOwner
                val runner = value as SessionRunner
                if (_state) {
                    try {
                        ResultOps.throwOnFailure(result)
                    } catch (e: Throwable) {
                        owner.lifecycle().remove(watcher)
                        throw e
                    }
                } else {
                    ResultOps.throwOnFailure(result)
                    val holder = (address as Ref.ObjectRef<Any?>).element as ScopeHolder?
                    if (holder != null) {
                        holder.scope = ScopeOps.scopeOf(runner.coroutineContext)
                    }
                    try {
                        _state = true
                        if (runner.run(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        owner.lifecycle().remove(watcher)
                        throw e
                    }
                }
                owner.lifecycle().remove(watcher)
                return unit
            }
        }
    }
}
