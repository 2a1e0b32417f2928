package io.count;

/**
 * Anything that can report its own size as an int.
 */
public interface SizedSource {
	int size();
}
