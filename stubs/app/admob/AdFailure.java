// Stand-in for the ads SDK (not served here): why a full-screen ad failed to show.
package admob;

public class AdFailure extends LoadFailure {
    public AdFailure(int code, String message) {
        super(code, message);
    }
}
