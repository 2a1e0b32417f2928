package sequences

/*
 * Sequence whose first element comes from the initial value function and each further
 * element from the next function applied to the previous one; a `null` value ends it.
 */
class GeneratorSequence<T : Any> constructor(private val initialValue: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
	/**
	 * Each iterator starts over from the initial value function; elements are computed lazily on
	 * hasNext or next.
	 */
	public override fun iterator(): Iterator<T> = object : Iterator<T> {
		/*
		 * State of iterator:
		 * -2   --  nothing calculated yet
		 * -1   --  next element has to be calculated
		 * 0    --  no more elements
		 * 1    --  next element is ready to be returned
		 */
		var state = -2
		var nextItem: T? = null

		private fun calcNext() {
			if (state == -2) { // first time
				nextItem = initialValue()
			} else {
				// Reached only after a non-null item was returned, since state 0 never
				// recalculates; so the !! holds.
				nextItem = nextFunction(nextItem!!)
			}
			state = if (nextItem == null) 0 else 1
		}

		override fun next(): T {
			if (state < 0) calcNext()
			if (state == 0) throw NoSuchElementException()

			val answer = nextItem as T
			state = -1 // will calculate on next call
			return answer
		}

		override fun hasNext(): Boolean {
			if (state < 0) calcNext()
			return state == 1
		}
	}
}
