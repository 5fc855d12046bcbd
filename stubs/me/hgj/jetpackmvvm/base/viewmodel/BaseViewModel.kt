/* Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm, not served): a plain ViewModel. */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
