// Replacement of the maker's share library, written from the app's callers: the outcome of a
// share; platform is one of the UamaShare.PLATFORM_* values.
package uama.share.callback;

public interface UamaShareCallback {

    void onShareSuccess(int platform);

    /** errorCode is one of the UamaShare.ERROR_* values. */
    void onShareError(int platform, int errorCode);

    void onShareCanceled(int platform);
}
