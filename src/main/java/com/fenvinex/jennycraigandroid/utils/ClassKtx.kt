package com.fenvinex.jennycraigandroid.utils

import kotlin.reflect.KClass

/*extension allowing us to inspect the name for a class without instantiating*/
fun <T: Any> KClass<T>.getName(): String =
    java.simpleName
