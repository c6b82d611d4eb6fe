/*
 * Retrofit declarations of the staffing-plan and project endpoints. Each returns the raw response
 * wrapped in a Single and leaves status handling and JSON parsing to the server classes that call
 * it.
 */
package com.bradara.staff.feature.services.interests.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface InterestsApi {

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("StaffingPlanManagement/v1/events/{eventId}/assignments/me")
    fun getTeamAndDivisionId(@Path("eventId") eventId: Long): Single<Response<ResponseBody>>

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("StaffingPlanManagement/v1/events/{eventId}/projects")
    fun getAssignedProjects(
        @Path("eventId") eventId: Long,
        @Query("teamId") teamId: Int,
        @Query("divisionId") divisionId: Int
    ): Single<Response<ResponseBody>>

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("Projects")
    fun getAllProjects(@Query("ExternalEventIds") eventIds: List<Long>, @Query("PageSize") pageSize: Int = 1000): Single<Response<ResponseBody>>

    @Headers("Accept: application/json", "auth-marker: ")
    @GET("project")
    fun getAllProjectsFromVista(@Query("allEvents") allEvents: Boolean = true,
                             @Query("eventIntegrationIds") integrationId: Long,
                             @Query("pageSize") pageSize: Int = 0): Single<Response<ResponseBody>>

}
