package nativecrash;

/** The component that reports native crashes. */
public interface NativeComponent {
}
