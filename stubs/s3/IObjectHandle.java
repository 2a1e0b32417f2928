// Stand-in for the Google Mobile Ads SDK (not rebuilt, not served): a handle to an object handed across the SDK's
// interfaces.
package s3;

public interface IObjectHandle {
}
