/*
 * Declares a one-method contract whose execute call produces a result of type T.
 */
package com.bradara.staff.common.usecase

interface UseCase<out T> {
    fun execute(): T
}
