package com.fenvinex.jennycraigandroid.base

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Fragments' common base: their Rx subscriptions and coroutines end with the fragment.
 */
abstract class BaseFragment : Fragment() {
    val mCompositeDisposable = CompositeDisposable()
    val scope = MainScope()

    override fun onDestroy() {
        mCompositeDisposable.clear()
        scope.cancel()
        super.onDestroy()
    }
}
