package collections

val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

// largest size a growing result array is given before running out of memory
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * The size is only an estimate; the loop grows or trims the result if iteration yields more or
 * fewer elements.
 */
fun Collection<*>.toArray(): Array<Any?> {
	val size = size
	if (size == 0) return EMPTY_ARRAY
	val it = iterator()
	if (!it.hasNext()) return EMPTY_ARRAY

	var result = arrayOfNulls<Any>(size)
	var i = 0
	while (true) {
		result[i++] = it.next()
		if (i >= result.size) {
			if (!it.hasNext()) {
				// collection size *was* the estimated size, no need to trim
				return result
			}
			result = result.copyOf(newCapacity(i))
		} else if (!it.hasNext()) {
			// Fewer elements than the size said: trim to the count read.
			return result.copyOf(i)
		}
	}
}

fun Collection<*>.toArrayInto(array: Array<Any?>): Array<Any?> {
	val size = size
	if (size == 0) {
		if (array.size > 0) array[0] = null
		return array
	}
	val it = iterator()
	if (!it.hasNext()) {
		if (array.size > 0) array[0] = null
		return array
	}

	var result: Array<Any?>
	if (size <= array.size) {
		result = array
	} else {
		result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
	}

	var i = 0
	while (true) {
		result[i++] = it.next()
		if (i >= result.size) {
			if (!it.hasNext()) {
				// collection size *was* the estimated size, no need to trim
				return result
			}
			result = result.copyOf(newCapacity(i))
		} else if (!it.hasNext()) {
			// A caller's array that fits keeps its length; null marks where the elements end.
			if (result === array) {
				array[i] = null
				return array
			}
			return result.copyOf(i)
		}
	}
}

// grows by about half; on overflow falls back to MAX_SIZE, or fails once that is reached
private fun newCapacity(oldCapacity: Int): Int {
	// Example: 10 grows to 15.
	var newSize = (oldCapacity * 3 + 1) ushr 1
	if (newSize <= oldCapacity) {
		if (oldCapacity >= MAX_SIZE) {
			throw OutOfMemoryError()
		}
		newSize = MAX_SIZE
	}
	return newSize
}
