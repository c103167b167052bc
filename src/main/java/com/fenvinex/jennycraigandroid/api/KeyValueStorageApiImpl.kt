package com.fenvinex.jennycraigandroid.api

/**
 * File-private, so no code outside this file can refer to this constant.
 */
private const val IS_REMEMBER = "is_remember_checked"
