/*
 * Models an ad's lifecycle as states that each list their allowed successors; failed and shown
 * list none.
 */
package ads.mediation;

import java.util.Arrays;
import java.util.List;

public enum AdState {
    failed,
    shown,
    dirty(shown),
    ready(dirty, shown),
    fetching(failed, ready),
    init(fetching);

    public final List<AdState> nextStates;

    AdState(AdState... nextStates) {
        this.nextStates = Arrays.asList(nextStates);
    }
}
