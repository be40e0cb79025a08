/*
 * bind takes over a row view. It detaches any other binder found in the view's tag and looks up
 * the request, show, label and status children. It labels both buttons for accessibility with the
 * instance id and stores itself in the tag. It then runs onBind, resets the request button, and
 * finally calls render with the model. Subclasses supply onBind and render and may override unbind
 * for cleanup.
 */
package ads.mediation;

import android.view.View;

import androidx.annotation.NonNull;

import com.fyber.fairbid.sdk.R;
import com.fyber.offerwall.InstanceModel;

/**
 * Binds a test suite placement view model ({@code <VM>}) to its row view.
 * A view remembers its current binder in a tag, so a previous binder is
 * released when the view is rebound.
 */
public abstract class TestSuiteViewBinder<VM extends InstanceModel> {

    public View rootView;
    public final VM model;
    public View showButton;
    public View requestButton;
    public View requestLabel;
    public View instanceStatus;

    public TestSuiteViewBinder(final VM model) {
        this.model = model;
    }

    public abstract void onBind();

    public abstract void render(VM model);

    public final void bind(@NonNull final View root) {
        // A reused row can still carry the binder of an earlier model in this tag.
        final TestSuiteViewBinder binder = (TestSuiteViewBinder) root.getTag(R.id.fb_ts_traditional_placement_holder_key);
        // Rebinding the same binder skips teardown. A different binder is unbound and its view
        // fields cleared, so it no longer refers to this row.
        if (binder != null && binder != this) {
            binder.unbind();
            binder.rootView = null;
            binder.requestButton = null;
            binder.showButton = null;
            binder.requestLabel = null;
            binder.instanceStatus = null;
        }
        this.rootView = root;
        this.requestButton = root.findViewById(R.id.request);
        this.showButton = root.findViewById(R.id.show);
        this.requestLabel = root.findViewById(R.id.request_label);
        this.instanceStatus = root.findViewById(R.id.instance_status);
        // The request and show views must be in the layout. If either is missing, findViewById
        // returns null and this call throws.
        this.requestButton.setContentDescription(model.result.instanceId + " request button");
        this.showButton.setContentDescription(model.result.instanceId + " show button");
        // The tag is set before onBind, so any later bind of this view finds this binder.
        root.setTag(R.id.fb_ts_traditional_placement_holder_key, this);
        this.onBind();
        // The reset runs after onBind, so onBind cannot leave the request button disabled. render
        // sees the reset state.
        this.requestButton.setEnabled(true);
        this.requestButton.setBackgroundResource(R.drawable.fb_ts_button_background_default);
        this.render(model);
    }

    public void unbind() {
    }

    /**
     * Sets background and enabled state together. For example, false shows the disabled background
     * and stops clicks.
     */
    public static void setButtonEnabled(final View button, final boolean clickable) {
        if (clickable) {
            button.setBackgroundResource(R.drawable.fb_ts_button_background_default);
            button.setEnabled(true);
        } else {
            button.setBackgroundResource(R.drawable.fb_ts_button_background_disabled);
            button.setEnabled(false);
        }
    }

}
