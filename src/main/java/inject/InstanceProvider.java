package inject;

/** Gives an instance of T each time it is asked. */
public interface InstanceProvider<T> {
    T get();
}
