package ads.mediation;

import android.view.View;

import androidx.annotation.NonNull;

import com.fyber.offerwall.s_2;
import com.fyber.offerwall.w0;

import java.util.Observable;
import java.util.Observer;

public final class OfferWallToggleView extends TestSuiteViewBinder {
    /**
     * Kept in a field so unbind removes the same instance onBind added; a new lambda would not
     * match in deleteObserver.
     */
    public final Observer visibilityObserver;

    public OfferWallToggleView(w0 model) {
        super(model);
        visibilityObserver = (observable, data) -> updateVisibility(observable, data);
    }

    /**
     * Does nothing while rootView is null. The observable must be a w0, otherwise the cast throws.
     */
    private void updateVisibility(Observable observable, Object data) {
        if (rootView != null) {
            final s_2 offerWallModel = (w0) observable;
            // Exactly one of requestLabel and instanceStatus is visible, and exactly one of
            // showButton and requestButton is enabled.
            if (offerWallModel.c_3) {
                requestLabel.setVisibility(View.INVISIBLE);
                instanceStatus.setVisibility(View.VISIBLE);
            } else {
                requestLabel.setVisibility(View.VISIBLE);
                instanceStatus.setVisibility(View.INVISIBLE);
            }
            if (offerWallModel.d) {
                setButtonEnabled(showButton, true);
                setButtonEnabled(requestButton, false);
            } else {
                setButtonEnabled(showButton, false);
                setButtonEnabled(requestButton, true);
            }
        }
    }

    private void onFirstButtonClick(View view) {
        ((w0) model).j();
    }

    private void onSecondButtonClick(View view) {
        ((w0) model).l();
    }

    @Override
    public void onBind() {
        ((w0) model).addObserver(visibilityObserver);
        requestButton.setOnClickListener(view -> onFirstButtonClick(view));
        showButton.setOnClickListener(view -> onSecondButtonClick(view));
    }

    @Override
    public void render(@NonNull s_2 model) {
        // Applies the same rules as updateVisibility; change both together.
        final s_2 offerWallModel = (w0) model;
        if (offerWallModel.c_3) {
            requestLabel.setVisibility(View.INVISIBLE);
            instanceStatus.setVisibility(View.VISIBLE);
        } else {
            requestLabel.setVisibility(View.VISIBLE);
            instanceStatus.setVisibility(View.INVISIBLE);
        }
        if (offerWallModel.d) {
            setButtonEnabled(showButton, true);
            setButtonEnabled(requestButton, false);
        } else {
            setButtonEnabled(showButton, false);
            setButtonEnabled(requestButton, true);
        }
    }

    @Override
    public void unbind() {
        ((w0) model).deleteObserver(visibilityObserver);
    }
}
