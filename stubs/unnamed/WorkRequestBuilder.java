// Stand-in for WorkManager's WorkRequest.Builder as the inlined periodic builder reads it: hands on
// to the real builder and the work spec it keeps (internal to WorkManager's module).
package unnamed;

import androidx.work.PeriodicWorkRequest;

public class WorkRequestBuilder {
    private final PeriodicWorkRequest.Builder builder;

    public WorkRequestBuilder(PeriodicWorkRequest.Builder builder) {
        this.builder = builder;
    }

    public Object getWorkSpec() {
        return builder.getWorkSpec$work_runtime_release();
    }

    public Object build() {
        return builder.build();
    }
}
