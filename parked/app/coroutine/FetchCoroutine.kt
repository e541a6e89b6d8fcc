/*
 * Suspends while the repository reached through holder fetches the stored request, returning its
 * result.
 */
package app.coroutine

import topics.TopicsRequest

class FetchCoroutine(
    private val holder: Alignment,
    private val request: TopicsRequest
) {
    suspend operator fun invoke(): Any? {
        return holder.repository.fetch(request)
    }
}
