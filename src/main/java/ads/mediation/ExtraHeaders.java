/*
 * Interface that extends CustomParamsSource and declares nothing more.
 */
package ads.mediation;

public interface ExtraHeaders extends CustomParamsSource {
}
