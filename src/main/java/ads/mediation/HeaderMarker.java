package ads.mediation;

/**
 * Adds no methods of its own.
 */
public interface HeaderMarker extends CustomParamsSource {
}
