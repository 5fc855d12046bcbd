/* Stand-in for JetpackMvvm's view extensions (me.hgj.jetpackmvvm, not served). */
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
