/*
 * Serves as the base for remote services: it builds one Retrofit proxy of the given interface on
 * first use and turns raw HTTP responses into parsed values. Subclasses supply the base URL and
 * call api. The resulting Observable or Single of Response<ResponseBody> goes to a parse overload.
 * That overload maps a 401 to AuthorizationException and any other error body to WsException.
 * Otherwise it hands the body's character stream, with an OkHttp3Response wrapper, to a Parser.
 */
package com.bradara.staff.common.api

import com.bradara.staff.common.exception.AuthorizationException
import com.bradara.staff.common.exception.WsException
import com.bradara.staff.common.parser.Parser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.StringReader
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class AbstractServer<out T : Any> constructor(
        private val client: OkHttpClient,
        private val apiClass: Class<T>) {

    @Volatile private var _api: T? = null
    private val _apiLock = Any()

    /**
     * Read only once, when api is first accessed, so the URL is fixed for the lifetime of this
     * instance.
     */
    protected abstract fun getBaseUrl(): String?

    protected val api: T by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        // The SYNCHRONIZED mode makes concurrent first callers share a single proxy instead of
        // each building one.
        createApi()
    }

    /**
     * The proxy runs calls on the io scheduler, returns RxJava 2 types and converts JSON bodies
     * with Gson.
     */
    private fun createApi(): T {
        return Retrofit
                .Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(apiClass)
    }

    fun <U> parse(responseObservable: Observable<Response<ResponseBody>>,
                  parserClass: Class<out Parser<out U>>): Observable<U> {
        // defer creates a fresh parser for each subscription, so subscribers never share parser
        // state. If the class cannot be instantiated reflectively, the error reaches the
        // subscriber as onError.
        return Observable.defer { parse(responseObservable, parserClass.newInstance()) }
    }

    fun <U> parse(responseObservable: Observable<Response<ResponseBody>>,
                  parser: Parser<out U>): Observable<U> {
        return responseObservable
                .flatMap { response ->
                    when {
                        // The 401 check comes first, so the result is AuthorizationException even
                        // when an error body is present.
                        response.code() == 401 -> Observable.error<U>(AuthorizationException())
                        // Any other response with an error body, for example a 404 or 500, becomes
                        // WsException with code, message and request URL.
                        response.errorBody() != null -> Observable.error<U>(WsException(response.code(), response.message(), response.raw().request().url().toString()))
                        else -> {
                            // A successful response without a body, such as a 204, gives the
                            // parser an empty reader instead of skipping it.
                            val responseReader = response.body()?.charStream() ?: response.errorBody()?.charStream() ?: StringReader("")
                            Observable.just(parser.parse(responseReader, OkHttp3Response(response.raw())))
                        }
                    }
                }
    }

    /**
     * This extension compiles to the same JVM signature as the parse(Single, Class) member below,
     * so it needs its own JVM name.
     */
    @JvmName("parseSingle")
    protected fun <U> Single<Response<ResponseBody>>.parse(parserClass: Class<out Parser<out U>>): Single<U> =
            parse(this, parserClass)

    fun <U> parse(responseSingle: Single<Response<ResponseBody>>,
                  parserClass: Class<out Parser<out U>>): Single<U> {
        return Single.defer { parse(responseSingle, parserClass.newInstance()) }
    }

    /**
     * Mirrors the Observable version, emitting exactly one parsed value or an error.
     */
    fun <U> parse(responseSingle: Single<Response<ResponseBody>>,
                  parser: Parser<out U>): Single<U> {
        return responseSingle
                .flatMap { response ->
                    when {
                        response.code() == 401 -> Single.error<U>(AuthorizationException())
                        response.errorBody() != null -> Single.error<U>(WsException(response.code(), response.message(), response.raw().request().url().toString()))
                        else -> {
                            val responseReader = response.body()?.charStream() ?: response.errorBody()?.charStream() ?: StringReader("")
                            Single.just(parser.parse(responseReader, OkHttp3Response(response.raw())))
                        }
                    }
                }
    }
}
