package com.fenvinex.jennycraigandroid.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Screens' common base: their Rx subscriptions and coroutines end with the activity.
 */
abstract class BaseActivity : AppCompatActivity() {
    val mCompositeDisposable = CompositeDisposable()
    val scope = MainScope()

    override fun onDestroy() {
        mCompositeDisposable.clear()
        scope.cancel()
        super.onDestroy()
    }
}
