/*
 * Runs a request through the executor and wraps the outcome. Success output and any failure
 * fallback are converted with the request's context, and an absent fallback becomes null inside
 * the failure state.
 */
package unnamed

object ResultMapper {
    suspend fun run(
        executor: RequestExecutor,
        request: ExecutionRequest
    ): Any? {
        val outcome = executor.execute(request)
        return when (outcome) {
            is SuccessOutcome -> {
                SuccessState(OutputConverter.convert(outcome.output, request.context), outcome)
            }

            is FailureOutcome -> {
                val fallback = outcome.fallback
                FailureState(if (fallback != null) {
                    OutputConverter.convert(fallback, request.context)
                } else {
                    null
                }, outcome)
            }

            else -> {
                // Only the two outcome types above are expected.
                Errors.unreachable()
                null
            }
        }
    }
}
