/*
 * Declares the Retrofit endpoints for listing, computing, fetching, saving and deleting
 * evaluations. Each is a suspend call returning a Response, so callers can check the HTTP outcome
 * before reading the body.
 */
package com.fensalin.heartfailure.feature.saved

import com.fensalin.heartfailure.feature.save.SaveEvaluationRequest
import com.fensalin.heartfailure.feature.saved.data.ComputeEvaluationRequest
import com.fensalin.heartfailure.feature.saved.data.EvaluationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface EvaluationApi {
    @GET("/api/v1/Values/GetAllEvaluations")
    suspend fun retrieveSavedEvaluations(): Response<SavedEvaluationsResponse>

    /**
     * These headers mark the request body and the expected reply as JSON for the posted
     * ComputeEvaluationRequest.
     */
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    @POST("/api/v1/Values/Evaluate")
    suspend fun computeEvaluation(@Body request: ComputeEvaluationRequest):
            Response<EvaluationResponse>

    /**
     * The id goes in the query string under the name ID, so id 5 is sent as ?ID=5.
     */
    @GET("/api/evaluation/GetEvaluationById")
    suspend fun retrieveSavedEvaluationById(@Query("ID") id: Int):
            Response<SavedEvaluation>

    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Saving returns the same EvaluationResponse type as computing.
     */
    @POST("/api/v1/Values/SaveEvaluation")
    suspend fun saveEvaluation(@Body request: SaveEvaluationRequest):
            Response<EvaluationResponse>

    /**
     * Deletion is sent as a GET, with the id in the ID query parameter, and its reply is parsed as
     * DeleteResponse.
     */
    @GET("/evaluation/DeleteEvaluationById")
    suspend fun deleteEvaluationById(@Query("ID") id: Int):
            Response<DeleteResponse>

}
