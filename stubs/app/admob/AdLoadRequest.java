// Stand-in for the ads SDK (not served here): one ad request, built from its RequestConfig.
package admob;

import request.RequestConfig;

public final class AdLoadRequest {
    public final RequestConfig config;

    public AdLoadRequest(RequestConfig config) {
        this.config = config;
    }
}
