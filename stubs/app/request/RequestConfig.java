// Stand-in for the ads SDK (not served here): the settings an ad request is built with.
package request;

public final class RequestConfig {
    public final int flags;

    public RequestConfig(int flags) {
        this.flags = flags;
    }
}
