// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): told when the SDK's start-up is complete.
package initialization;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
