/*
 * Retrofit service with three calls: read client settings, fetch any URL as a raw body, and post a
 * leave reason for a survey within a network. Each returns a Call that the caller must execute or
 * enqueue.
 */
package unnamed

import model.ApiResponse
import model.ClientSettings
import model.LeaveReason
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

internal interface SurveyApi {

    @GET("client/settings/v2")
    fun getSettings(): Call<ApiResponse<ClientSettings>>

    @GET
    fun fetchByUrl(@Url url: String): Call<ResponseBody>

    @POST("client/networks/{networkId}/surveys/{surveyId}/leave")
    fun leaveSurvey(
        @Path("networkId") networkId: String,
        @Path("surveyId") surveyId: String,
        @Body leaveReason: LeaveReason
    ): Call<ApiResponse<Unit>>
}
