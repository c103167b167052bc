package com.fenvinex.jennycraigandroid.utils

import kotlin.reflect.KClass

/*extension allowing us to inspect the name for a class without instantiating*/
val <T: Any> KClass<T>.name: String
    get() = java.simpleName
