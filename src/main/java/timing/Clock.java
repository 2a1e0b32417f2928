package timing;

/** The current time in milliseconds. */
public interface Clock {
    long getTime();
}
