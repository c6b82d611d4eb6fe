/*
 * Supplies the app-wide Dagger bindings from one Context passed in at construction: resource
 * strings, package version info, Gson-backed preferences, the AuthStateManager, HTTP server
 * clients and the use cases built on them. Dagger resolves the bindings as chains. For example,
 * Gson feeds PreferencesHelper, whose appId feeds AuthStateManager, which feeds GetUserNameUseCase
 * and then GetUserPrivacySettingsUseCase. Every server takes the shared OkHttpClient plus a base
 * URL from string resources, and two of them also take an integer module id. Most providers are
 * @Singleton, so their result is built once per component; the unscoped ones run again on every
 * request.
 */
package com.bradara.staff.common.inject

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.bradara.staff.R
import com.bradara.staff.common.presenter.AndroidGlobalResourceManager
import com.bradara.staff.common.presenter.GlobalResourceManager
import com.bradara.staff.feature.eventdetails.data.api.VenuesForEventServer
import com.bradara.staff.feature.events.data.api.EventsServer
import com.bradara.staff.feature.events.domain.usecase.GetUserNameUseCase
import com.bradara.staff.feature.profile.data.api.FindMyGeoInfosServer
import com.bradara.staff.feature.services.venues.domain.usecase.GetEventVenuesWithUserSelectionUseCase
import com.bradara.staff.feature.services.venues.domain.usecase.GetVenuesCountForEventUseCase
import com.bradara.staff.feature.termsconditions.data.api.UserAuthenticationBusinessServiceServer
import com.bradara.staff.feature.termsconditions.data.api.UserPrivacySettingsServer
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserInfoUseCase
import com.bradara.staff.feature.termsconditions.domain.usecase.GetUserPrivacySettingsUseCase
import com.bradara.staff.feature.termsconditions.domain.usecase.SendUserPrivacySettingsUseCase
import com.bradara.staff.feature.theme.data.api.ThemesServer
import com.bradara.staff.firebaseanalytics.FirebaseTaggingPlanFactory
import com.bradara.staff.googleanalytics.GoogleAnalyticsTaggingPlanFactory
import com.bradara.staff.misc.PreferencesHelper
import com.bradara.staff.standardtaggingplan.MultipleTaggingPlan
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import net.openid.appauth.AuthStateManager
import okhttp3.OkHttpClient

@Module
class AppModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

    @Named("appName")
    @Provides
    fun provideAppName(): String {
        // Not scoped, so the string resource is read again on each injection.
        return context.getString(com.bradara.staff.R.string.app_name)
    }

    @Singleton
    @Named("appVersionName")
    @Provides
    fun provideAppVersionName(): String {
        // Looks up this app's own package with no flags; if the package manager cannot find it, an
        // empty string is returned instead of an exception.
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @Singleton
    @Named("appVersionCode")
    @Provides
    fun provideAppVersionCode(): String {
        return try {
            // Same lookup as above, with the integer versionCode turned into a String, so 42
            // becomes "42"; a failed lookup also gives an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * The three URL providers are unscoped and differ only in which string resource they read;
     * each server picks one through its qualifier.
     */
    @Named("uefaBaseUrl")
    @Provides
    fun provideUefaBaseUrl(): String {
        return context.getString(R.string.base_url)
    }

    @Named("uefaActivityPlanPreferredBaseUrl")
    @Provides
    fun provideUefaActivityPlanPreferredBaseUrl(): String {
        return context.getString(R.string.base_url_preferred_activity_plan)
    }

    @Named("uefaVistaBaseUrl")
    @Provides
    fun provideUefaVistaBaseUrl(): String {
        return context.getString(R.string.vista_base_url)
    }

    @Singleton
    @Provides
    fun providePreferencesHelper(gson: Gson): PreferencesHelper {
        return PreferencesHelper(context, gson)
    }

    @Singleton
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @Named("appId")
    @Provides
    fun provideAppId(preferencesHelper: PreferencesHelper): String {
        return preferencesHelper.appId
    }

    @Singleton
    @Provides
    fun provideAuthStateManager(@Named("appId") appId: String): AuthStateManager {
        return AuthStateManager(context, appId)
    }

    @Singleton
    @Provides
    fun provideEventsServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): EventsServer {
        // The location module id is read from an integer resource each time this runs, which is
        // once because the binding is a singleton.
        return EventsServer(
            baseUrl, client, context.resources.getInteger(
                R.integer.uefa_location_module_id
            )
        )
    }

    @Singleton
    @Provides
    fun provideThemesServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): ThemesServer {
        return ThemesServer(baseUrl, client)
    }

    @Singleton
    @Provides
    fun provideGlobalResourceManager(
        context: Context
    ): GlobalResourceManager {
        return AndroidGlobalResourceManager(context)
    }

    @Singleton
    @Provides
    fun provideGetUserNameUseCase(
        authStateManager: AuthStateManager
    ): GetUserNameUseCase {
        return GetUserNameUseCase(authStateManager)
    }

    @Singleton
    @Provides
    fun provideFindMyGeoInfosServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): FindMyGeoInfosServer {
        return FindMyGeoInfosServer(baseUrl, client)
    }

    @Singleton
    @Provides
    fun provideVenuesForEventServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): VenuesForEventServer {
        // Built with the same base URL and module id resource as EventsServer.
        return VenuesForEventServer(baseUrl, client, context.resources.getInteger(R.integer.uefa_location_module_id))
    }

    @Singleton
    @Provides
    fun provideGetMyVenuesListUseCase(
        venuesForEventServer: VenuesForEventServer,
        findMyGeoInfosServer: FindMyGeoInfosServer,
        preferencesHelper: PreferencesHelper
    ): GetEventVenuesWithUserSelectionUseCase {
        // One shared VenuesForEventServer instance serves both this use case and
        // GetVenuesCountForEventUseCase.
        return GetEventVenuesWithUserSelectionUseCase(
            venuesForEventServer,
            findMyGeoInfosServer,
            preferencesHelper
        )
    }

    @Singleton
    @Provides
    fun provideGetVenuesCountForEventUseCase(
        venuesForEventServer: VenuesForEventServer
    ): GetVenuesCountForEventUseCase {
        return GetVenuesCountForEventUseCase(
            venuesForEventServer
        )
    }


    @Singleton
    @Provides
    fun provideTaggingPlanFactory(): TaggingPlanFactory {
        // Anonymous factory; because the binding is a singleton, its cached field lives as long as
        // the component.
        return object : TaggingPlanFactory {

            // Created on first use and shared by every later tagging plan
            private var googleAnalyticsTaggingPlan: StandardTaggingPlan? =
                null

            /**
             * Each call builds a fresh Firebase plan for the given activity but reuses one Google
             * Analytics plan, and combines both in a MultipleTaggingPlan.
             */
            override fun create(activity: Activity): StandardTaggingPlan {

                // Copied to a local so the null check and the later use see one value and the
                // smart cast to non-null applies.
                var innerGoogleAnalyticsTaggingPlan = this.googleAnalyticsTaggingPlan
                if (innerGoogleAnalyticsTaggingPlan == null) {
                    // Only the first call creates it, from that call's activity; later calls with
                    // other activities get the plan built for the first one.
                    innerGoogleAnalyticsTaggingPlan =
                        GoogleAnalyticsTaggingPlanFactory().create(activity)

                    this.googleAnalyticsTaggingPlan = innerGoogleAnalyticsTaggingPlan
                }

                return MultipleTaggingPlan(
                    FirebaseTaggingPlanFactory().create(activity),
                    innerGoogleAnalyticsTaggingPlan
                )
            }
        }
    }

    @Singleton
    @Provides
    fun provideUserPrivacySettingsServer(
        @Named("uefaActivityPlanPreferredBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): UserPrivacySettingsServer {
        // Unlike the other servers, this one uses the preferred activity plan base URL.
        return UserPrivacySettingsServer(baseUrl, client)
    }

    @Singleton
    @Provides
    fun provideUserAuthenticationBusinessServiceServer(
        @Named("uefaBaseUrl") baseUrl: String,
        client: OkHttpClient
    ): UserAuthenticationBusinessServiceServer {
        return UserAuthenticationBusinessServiceServer(baseUrl, client)
    }

    @Singleton
    @Provides
    fun provideGetUserPrivacySettingsUseCase(
        getUserNameUseCase: GetUserNameUseCase,
        userPrivacySettingsServer: UserPrivacySettingsServer
    ): GetUserPrivacySettingsUseCase {
        // Pulls in AuthStateManager through GetUserNameUseCase, so building it may also read appId
        // from preferences.
        return GetUserPrivacySettingsUseCase(getUserNameUseCase, userPrivacySettingsServer)
    }

    @Singleton
    @Provides
    fun provideSendUserPrivacySettingsUseCase(
        userPrivacySettingsServer: UserPrivacySettingsServer, userAuthenticationBusinessServiceServer: UserAuthenticationBusinessServiceServer
    ): SendUserPrivacySettingsUseCase {
        // Both servers are the shared singletons, also used by the get-settings and get-user-info
        // use cases.
        return SendUserPrivacySettingsUseCase(userPrivacySettingsServer, userAuthenticationBusinessServiceServer)
    }


    @Singleton
    @Provides
    fun provideGetUserInfoUseCase(
        userAuthenticationBusinessServiceServer: UserAuthenticationBusinessServiceServer
    ): GetUserInfoUseCase {
        // AppComponent exposes no method returning this use case.
        return GetUserInfoUseCase(userAuthenticationBusinessServiceServer)
    }
}
