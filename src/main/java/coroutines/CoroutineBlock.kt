/*
 * Runs the suspending block with the receiver and returns its result.
 */
package coroutines

suspend fun <R, T> coroutineBlock(
	block: suspend R.() -> T,
	receiver: R
) = block(receiver)
