package unnamed

import android.view.View
import com.quateto.utils.ConditionUtil

/** A click listener that drops a click coming too soon after the last one. */
fun View.clickNoRepeat(action: (view: View) -> Unit) {
    setOnClickListener {
        if (ConditionUtil.isClickAllowed()) {
            action(it)
        }
    }
}
