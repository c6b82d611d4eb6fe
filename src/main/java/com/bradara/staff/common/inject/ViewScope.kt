/*
 * Runtime-retained scope annotation for bindings that share one instance within that scope.
 */
package com.bradara.staff.common.inject

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewScope
