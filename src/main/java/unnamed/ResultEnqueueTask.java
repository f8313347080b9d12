/*
 * Named item that runs one PlannedTask and posts the outcome to a ResultQueue. A throw from run
 * becomes a TaskOutcome holding that Throwable, and the outcome is enqueued only while the task is
 * still in the pending list. computeDuration returns -1 unless it throws.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class ResultEnqueueTask extends AbstractNamedItem {
    public final ResultQueue resultQueue;
    public final PlannedTask task;

    public ResultEnqueueTask(String str, PlannedTask task, ResultQueue resultQueue) {
        super(str, true);
        this.task = task;
        this.resultQueue = resultQueue;
    }

    @Override
    public final long computeDuration() {
        try {
            PlannedTask currentTask = this.task;
            TaskOutcome outcome;
            try {
                outcome = currentTask.run();
            } catch (Throwable th) {
                outcome = new TaskOutcome(currentTask, th, 2);
            }
            ResultQueue queue = this.resultQueue;
            // A task no longer in the pending list gets no outcome; put waits for space if the
            // deque is full.
            if (((CopyOnWriteArrayList) queue.pending).contains(currentTask)) {
                ((LinkedBlockingDeque) queue.results).put(outcome);
            }
            return -1L;
        } catch (Throwable undeclared) {
            // The outer catch covers put, whose InterruptedException is checked; sneakyThrow
            // rethrows it unchanged without declaring it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
