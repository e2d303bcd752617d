/*
 * Declares the authentication and profile HTTP endpoints as a Retrofit interface, where each
 * suspend function maps to one path and Retrofit generates the implementation at runtime. Requests
 * carry data in one of three ways: as an object body serialized by the Retrofit instance's
 * converter, as form fields, or as a single multipart file part. Every call that returns
 * LoginResponse also takes the device-info header. Results come back wrapped in ApiResponse2,
 * ApiListResponse or ApiEmptyResult.
 */
package com.tellefen.android.auth

import network.ApiEmptyResult
import api.ApiListResponse
import api.ApiResponse as ApiResponse2
import app.auth.dto.ChangeEmailRequest
import app.auth.dto.ChangeEmailResponse
import app.auth.dto.ChangePasswordRequest
import app.auth.dto.EmailCreateRequest
import app.auth.dto.EmailValidateRequest
import app.auth.dto.LoginResponse
import app.auth.dto.LoginWithGoogleRequest
import app.auth.dto.PhoneCountry
import app.auth.dto.RequestMobileVerificationRequest
import app.auth.dto.UpdateProfileEmailRequest
import app.auth.dto.UpdateProfileRequest
import app.auth.dto.VerifyEmailRequest
import app.auth.dto.VerifyPhoneRequest
import user.UserProfile
import com.truecaller.android.sdk.TrueProfile
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Each path is resolved against the Retrofit instance's base URL. Because every method is suspend,
 * callers must invoke them from a coroutine.
 */
interface AuthApi {

	// ----- Session and profile -----
	@GET("session/logout")
	suspend fun logout(): ApiEmptyResult

	/**
	 * Takes no body or parameters, so a caller learns only whether the request succeeded.
	 */
	@GET("session/ping")
	suspend fun ping(): ApiEmptyResult

	@GET("profile/me")
	suspend fun getProfile(): ApiResponse2<UserProfile>

	@POST("profile/update/info")
	suspend fun updateProfileInfo(@Body request: UpdateProfileRequest): ApiEmptyResult

	@POST("profile/update/email")
	suspend fun updateEmail(@Body request: UpdateProfileEmailRequest): ApiEmptyResult

	@Multipart
	@POST("profile/update/picture")
	suspend fun updateProfilePicture(@Part filePart: MultipartBody.Part): ApiEmptyResult


	// ----- Login and account creation -----
	@POST("create/email-validate")
	suspend fun validateEmailForCreate(@Body request: EmailValidateRequest): ApiEmptyResult

	/**
	 * device-info is a per-call header rather than a global one, so each caller must supply its
	 * value, as with the other LoginResponse calls.
	 */
	@POST("create/email")
	suspend fun createAccountWithEmail(
		@Body request: EmailCreateRequest,
		@Header("device-info") deviceInfo: String
	): ApiResponse2<LoginResponse>

	@FormUrlEncoded
	@POST("login/email")
	suspend fun loginWithEmail(
		@Field("email") email: String,
		@Field("password") password: String,
		@Field("recaptcha") recaptcha: String,
		@Header("device-info") deviceInfo: String
	): ApiResponse2<LoginResponse>

	/**
	 * Also form encoded and also requires a recaptcha value, but the payload returned is a plain
	 * String rather than a DTO.
	 */
	@FormUrlEncoded
	@POST("action/request-reset-password")
	suspend fun requestPasswordReset(
		@Field("email") email: String,
		@Field("recaptcha") recaptcha: String
	): ApiResponse2<String>

	@POST("action/reset-password")
	suspend fun resetPassword(@Body request: ChangePasswordRequest): ApiEmptyResult

	@FormUrlEncoded
	@POST("action/request-email-verification")
	suspend fun requestEmailVerification(
		@Field("email") email: String,
		@Field("recaptcha") recaptcha: String
	): ApiResponse2<String>

	@POST("action/verify-email")
	suspend fun verifyEmail(@Body request: VerifyEmailRequest): ApiEmptyResult


	@POST("provider/google")
	suspend fun loginWithGoogle(
		@Body request: LoginWithGoogleRequest,
		@Header("device-info") deviceInfo: String
	): ApiResponse2<LoginResponse>

	/**
	 * Passes the TrueProfile object from the Truecaller SDK as the body without mapping it to a
	 * DTO, so its serialized shape depends on the converter.
	 */
	@POST("provider/truecaller")
	suspend fun loginWithTruecaller(
		@Body profile: TrueProfile,
		@Header("device-info") deviceInfo: String
	): ApiResponse2<LoginResponse>


	// ----- Email change and phone verification -----
	@POST("action/request-change-email")
	suspend fun requestEmailChange(@Body request: ChangeEmailRequest): ApiResponse2<ChangeEmailResponse>

	@POST("action/request-phone-verification")
	suspend fun requestPhoneVerification(@Body request: RequestMobileVerificationRequest): ApiResponse2<String>

	@POST("action/verify-phone")
	suspend fun verifyPhone(@Body request: VerifyPhoneRequest): ApiEmptyResult



	/**
	 * Returns a list wrapper of PhoneCountry, while getDefaultPhone below returns a single
	 * PhoneCountry.
	 */
	@GET("phone/supports")
	suspend fun getSupportedPhones(): ApiListResponse<PhoneCountry>

	@GET("phone/default")
	suspend fun getDefaultPhone(): ApiResponse2<PhoneCountry>
}
