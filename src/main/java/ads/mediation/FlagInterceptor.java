/*
 * Interceptor that sets the response settings' enabled flag to true on every request.
 */
package ads.mediation;

public final class FlagInterceptor implements RequestInterceptor {
    @Override
    public final void handle(AdRequest adRequest, AdResponse adResponse) {
        adResponse.settings.enabled = true;
    }
}
