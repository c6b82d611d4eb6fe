/*
 * Runtime-retained Dagger scope annotation; a component declaring it keeps one instance of each
 * binding marked with it.
 */
package com.bradara.staff.common.inject

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
