/*
 * Shows a single test-mode switch row; its checked and enabled states come from state, and user
 * changes go to onToggle.
 */
package ads.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import com.fyber.fairbid.sdk.R

/**
 * The test-mode switch row; [state] is (on, disabled).
 */
class TestModeAdapter(
    private val inflater: LayoutInflater,
    private val onToggle: (Boolean) -> Unit,
    available: Boolean
) : BaseAdapter() {
    /**
     * Starts unchecked, and disabled when test mode is not available.
     */
    var state: Pair<Boolean, Boolean> = Pair(false, !available)

    override fun getCount() = 1

    override fun getItem(position: Int) = state

    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.fb_row_test_mode, parent, false)
        val toggle = view.findViewById<CompoundButton>(R.id.test_mode_switch)
        // Removing the listener first keeps the restored checked state from firing onToggle; it is
        // attached again for user changes.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = state.first
        toggle.isEnabled = !state.second
        toggle.setOnCheckedChangeListener { _, on -> onToggle(on) }
        return view
    }
}
