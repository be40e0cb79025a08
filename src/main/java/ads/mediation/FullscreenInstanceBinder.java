/*
 * Binds a fullscreen test-suite instance's model to its row view. The request button asks the
 * model to request an ad, and the show button asks it to show one. onBind registers an observer so
 * each model change re-runs the same visibility logic as render, and unbind removes it; the two
 * must be paired, or the model keeps a reference to this binder. While a request is in flight, the
 * status view replaces the request label. Once the ad is ready, only the show button is enabled.
 */
package ads.mediation;

import android.view.View;

import androidx.annotation.NonNull;

import com.fyber.offerwall.FullscreenInstanceModel;
import com.fyber.offerwall.InstanceModel;

import java.util.Observable;
import java.util.Observer;

public final class FullscreenInstanceBinder extends TestSuiteViewBinder {
    /**
     * Kept in a field so unbind can pass the same instance to deleteObserver; a fresh lambda would
     * not match and would stay registered.
     */
    public final Observer visibilityObserver;

    public FullscreenInstanceBinder(FullscreenInstanceModel model) {
        super(model);
        visibilityObserver = (observable, data) -> updateVisibility(observable, data);
    }

    /**
     * Does nothing while rootView is null. The observable must be a FullscreenInstanceModel, otherwise the cast throws.
     */
    private void updateVisibility(Observable observable, Object data) {
        if (rootView != null) {
            final InstanceModel instanceModel = (FullscreenInstanceModel) observable;
            // Example: requesting true and ready false shows the status, hides the label, disables
            // show and enables request.
            if (instanceModel.requesting) {
                requestLabel.setVisibility(View.INVISIBLE);
                instanceStatus.setVisibility(View.VISIBLE);
            } else {
                requestLabel.setVisibility(View.VISIBLE);
                instanceStatus.setVisibility(View.INVISIBLE);
            }
            if (instanceModel.ready) {
                setButtonEnabled(showButton, true);
                setButtonEnabled(requestButton, false);
            } else {
                setButtonEnabled(showButton, false);
                setButtonEnabled(requestButton, true);
            }
        }
    }

    private void onFirstButtonClick(View view) {
        ((FullscreenInstanceModel) model).request();
    }

    private void onSecondButtonClick(View view) {
        ((FullscreenInstanceModel) model).show();
    }

    @Override
    public void onBind() {
        ((FullscreenInstanceModel) model).addObserver(visibilityObserver);
        requestButton.setOnClickListener(view -> onFirstButtonClick(view));
        showButton.setOnClickListener(view -> onSecondButtonClick(view));
    }

    @Override
    public void render(@NonNull InstanceModel model) {
        final InstanceModel instanceModel = (FullscreenInstanceModel) model;
        if (instanceModel.requesting) {
            requestLabel.setVisibility(View.INVISIBLE);
            instanceStatus.setVisibility(View.VISIBLE);
        } else {
            requestLabel.setVisibility(View.VISIBLE);
            instanceStatus.setVisibility(View.INVISIBLE);
        }
        if (instanceModel.ready) {
            setButtonEnabled(showButton, true);
            setButtonEnabled(requestButton, false);
        } else {
            setButtonEnabled(showButton, false);
            setButtonEnabled(requestButton, true);
        }
    }

    @Override
    public void unbind() {
        ((FullscreenInstanceModel) model).deleteObserver(visibilityObserver);
    }
}
