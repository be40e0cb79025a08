/*
 * Tracking event kinds, each carrying its lowercase string as value.
 */
package ads.mediation;

@SuppressWarnings("unused")
public enum TrackingEvent {

    CLICK("click"),
    IMPRESSION("impression");

    public final String value;

    TrackingEvent(String wireEventValue) {
        this.value = wireEventValue;
    }

}
