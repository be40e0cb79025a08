/*
 * Hook that sees an ad request together with its response and may change the response.
 */
package ads.mediation;

public interface RequestInterceptor {

    void handle(final AdRequest request, final AdResponse response);

}
