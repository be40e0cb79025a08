/*
 * Sends every edit of the search field to a debounced filter, acting only once the text has
 * changed.
 */
package ads.mediation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SearchTextWatcher(
    val editText: EditText,
    val filteringExecutor: SearchFilterExecutor,
    callback: SearchCallback
) : TextWatcher {

    /**
     * The constructor's SearchCallback is stored under the FilterCallback type that
     * filterWithDebounce receives.
     */
    val callback: FilterCallback = callback

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do here
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the full current text from editText rather than the Editable argument, so a null s
        // makes no difference; debouncing is left to the executor.
        filteringExecutor.filterWithDebounce(
            term = editText.getText().toString(),
            callback = callback
        )
    }
}
