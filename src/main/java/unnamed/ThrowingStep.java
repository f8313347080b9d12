/*
 * Runs the wrapped Runner as a step that never returns normally: a throwable from the runner
 * propagates unchanged, and a normal return ends in a StopSignal.
 */
package unnamed;

public final class ThrowingStep extends StepBase {
    public final Runner delegate;

    public ThrowingStep(Runner block) {
        delegate = block;
    }

    @Override
    public final void execute() {
        try {
            delegate.run();
            throw new StopSignal();
        } catch (Throwable th) {
            // The StopSignal from the try block also lands here and is rethrown as is.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
