package coroutines

public interface Continuation<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContext


    /**
     * The result carries either the value or the failure it resumes with.
     */
    public fun resumeWith(result: Result<T>)
}
