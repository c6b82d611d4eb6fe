package com.bradara.staff.common.usecase

import io.reactivex.Single

/**
 * A use case whose execute() returns an RxJava Single emitting one value or an error.
 */
interface SingleUseCase<out T> : UseCase<Single<T>>
