// Stand-in for the ads SDK (not served here): why an ad failed to load.
package admob;

public class LoadFailure {
    public final int code;
    public final String message;

    public LoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
