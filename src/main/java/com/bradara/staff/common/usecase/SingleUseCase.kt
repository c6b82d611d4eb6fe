/*
 * Specializes UseCase so that execute returns an RxJava Single emitting one T.
 */
package com.bradara.staff.common.usecase

import io.reactivex.Single

interface SingleUseCase<T> : UseCase<Single<T>>
