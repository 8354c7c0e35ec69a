package com.pelnono.peppersdk.apis

import com.pelnono.peppersdk.infrastructure.ApiClient
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.infrastructure.RequestConfig
import com.pelnono.peppersdk.infrastructure.RequestMethod
import com.pelnono.peppersdk.infrastructure.ServerException
import com.pelnono.peppersdk.models.PepperActionSuccessResponse
import com.pelnono.peppersdk.models.PepperAuthenticateViaSocialRequest
import com.pelnono.peppersdk.models.PepperChangePassword
import com.pelnono.peppersdk.models.PepperEnableMFARequest
import com.pelnono.peppersdk.models.PepperForgotPassword
import com.pelnono.peppersdk.models.PepperMFAResendOTPRequest
import com.pelnono.peppersdk.models.PepperMFASettingsResponse
import com.pelnono.peppersdk.models.PepperMFAUpdateResendConfigureRequest
import com.pelnono.peppersdk.models.PepperMFAValidateLoginOTPRequest
import com.pelnono.peppersdk.models.PepperPhoneNumberUpdateRequest
import com.pelnono.peppersdk.models.PepperPhoneNumberVerifyRequest
import com.pelnono.peppersdk.models.PepperProfileResponse
import com.pelnono.peppersdk.models.PepperRegisterUser
import com.pelnono.peppersdk.models.PepperResendEmailVerification
import com.pelnono.peppersdk.models.PepperResetPassword
import com.pelnono.peppersdk.models.PepperUserProfile
import com.pelnono.peppersdk.models.PepperVerifyEmail
import com.pelnono.peppersdk.models.PepperVerifyEmailByOTP
import com.squareup.moshi.Types

/**
 * Sign-in, sign-up, password, email, phone and MFA operations (/authentication/).
 */
class PepperAuthApi(
    basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * Signs a user in with "Basic base64(brand:email:password)".
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun authenticateByEmail(authorization: String, completionHandler: (result: PepperProfileResponse?, exception: Exception?) -> Unit) {
        execute(authenticateByEmailRequestConfig(authorization = authorization), PepperProfileResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation authenticateByEmail
     *
     * @return RequestConfig
     */
    fun authenticateByEmailRequestConfig(authorization: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Authorization"] = authorization

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/login",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Signs a user in with "Basic base64(brand:token)".
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun authenticateByToken(authorization: String, completionHandler: (result: PepperProfileResponse?, exception: Exception?) -> Unit) {
        execute(authenticateByTokenRequestConfig(authorization = authorization), PepperProfileResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation authenticateByToken
     *
     * @return RequestConfig
     */
    fun authenticateByTokenRequestConfig(authorization: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Authorization"] = authorization

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/token",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Signs a user in with a social provider's credential.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun authenticateViaSocial(pepperAuthenticateViaSocialRequest: PepperAuthenticateViaSocialRequest, brand: String, completionHandler: (result: PepperProfileResponse?, exception: Exception?) -> Unit) {
        execute(authenticateViaSocialRequestConfig(pepperAuthenticateViaSocialRequest = pepperAuthenticateViaSocialRequest, brand = brand), PepperProfileResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation authenticateViaSocial
     *
     * @return RequestConfig
     */
    fun authenticateViaSocialRequestConfig(pepperAuthenticateViaSocialRequest: PepperAuthenticateViaSocialRequest, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperAuthenticateViaSocialRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/social/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Completes a sign-in with the one-time passcode of its second factor.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun mfaValidateLoginOTP(pepperMFAValidateLoginOTPRequest: PepperMFAValidateLoginOTPRequest, completionHandler: (result: PepperProfileResponse?, exception: Exception?) -> Unit) {
        execute(mfaValidateLoginOTPRequestConfig(pepperMFAValidateLoginOTPRequest = pepperMFAValidateLoginOTPRequest), PepperProfileResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation mfaValidateLoginOTP
     *
     * @return RequestConfig
     */
    fun mfaValidateLoginOTPRequestConfig(pepperMFAValidateLoginOTPRequest: PepperMFAValidateLoginOTPRequest) : RequestConfig {
        val localVariableBody: Any? = pepperMFAValidateLoginOTPRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/mfaValidateLoginOTP",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends the sign-in one-time passcode again.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun mfaResendOTP(pepperMFAResendOTPRequest: PepperMFAResendOTPRequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(mfaResendOTPRequestConfig(pepperMFAResendOTPRequest = pepperMFAResendOTPRequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation mfaResendOTP
     *
     * @return RequestConfig
     */
    fun mfaResendOTPRequestConfig(pepperMFAResendOTPRequest: PepperMFAResendOTPRequest) : RequestConfig {
        val localVariableBody: Any? = pepperMFAResendOTPRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/mfaResendOTP",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Changes the phone number that receives MFA passcodes.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun mfaUpdatePhoneNumber(pepperMFAUpdateResendConfigureRequest: PepperMFAUpdateResendConfigureRequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(mfaUpdatePhoneNumberRequestConfig(pepperMFAUpdateResendConfigureRequest = pepperMFAUpdateResendConfigureRequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation mfaUpdatePhoneNumber
     *
     * @return RequestConfig
     */
    fun mfaUpdatePhoneNumberRequestConfig(pepperMFAUpdateResendConfigureRequest: PepperMFAUpdateResendConfigureRequest) : RequestConfig {
        val localVariableBody: Any? = pepperMFAUpdateResendConfigureRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/authentication/mfaUpdatePhoneNumber",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends the MFA set-up passcode again.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun mfaResendConfigureOTP(pepperMFAUpdateResendConfigureRequest: PepperMFAUpdateResendConfigureRequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(mfaResendConfigureOTPRequestConfig(pepperMFAUpdateResendConfigureRequest = pepperMFAUpdateResendConfigureRequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation mfaResendConfigureOTP
     *
     * @return RequestConfig
     */
    fun mfaResendConfigureOTPRequestConfig(pepperMFAUpdateResendConfigureRequest: PepperMFAUpdateResendConfigureRequest) : RequestConfig {
        val localVariableBody: Any? = pepperMFAUpdateResendConfigureRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/authentication/mfaResendConfigureOTP",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends an MFA passcode by email.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun mfaTriggerEmailOTP(completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(mfaTriggerEmailOTPRequestConfig(), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation mfaTriggerEmailOTP
     *
     * @return RequestConfig
     */
    fun mfaTriggerEmailOTPRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/authentication/mfaTriggerEmailOTP",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Gets the user's MFA status and phone number.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getMFASettingsByUser(completionHandler: (result: PepperMFASettingsResponse?, exception: Exception?) -> Unit) {
        execute(getMFASettingsByUserRequestConfig(), PepperMFASettingsResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation getMFASettingsByUser
     *
     * @return RequestConfig
     */
    fun getMFASettingsByUserRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/authentication/getMFASettingsByUser",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Turns MFA on.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun enableMFA(pepperEnableMFARequest: PepperEnableMFARequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(enableMFARequestConfig(pepperEnableMFARequest = pepperEnableMFARequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation enableMFA
     *
     * @return RequestConfig
     */
    fun enableMFARequestConfig(pepperEnableMFARequest: PepperEnableMFARequest) : RequestConfig {
        val localVariableBody: Any? = pepperEnableMFARequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/authentication/enableMFA",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Turns MFA off.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun disableMFA(completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(disableMFARequestConfig(), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation disableMFA
     *
     * @return RequestConfig
     */
    fun disableMFARequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/authentication/disableMFA",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends a password reset email.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun forgotPassword(pepperForgotPassword: PepperForgotPassword, brand: String, completionHandler: (result: Map<String, Any>?, exception: Exception?) -> Unit) {
        execute(forgotPasswordRequestConfig(pepperForgotPassword = pepperForgotPassword, brand = brand), Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), completionHandler)
    }

    /**
     * To obtain the request config of the operation forgotPassword
     *
     * @return RequestConfig
     */
    fun forgotPasswordRequestConfig(pepperForgotPassword: PepperForgotPassword, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperForgotPassword
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/forgotPassword/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Registers a new user.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun registerUser(pepperRegisterUser: PepperRegisterUser, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(registerUserRequestConfig(pepperRegisterUser = pepperRegisterUser, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation registerUser
     *
     * @return RequestConfig
     */
    fun registerUserRequestConfig(pepperRegisterUser: PepperRegisterUser, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperRegisterUser
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/register/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends the email verification again.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun resendVerifyEmail(pepperResendEmailVerification: PepperResendEmailVerification, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(resendVerifyEmailRequestConfig(pepperResendEmailVerification = pepperResendEmailVerification, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation resendVerifyEmail
     *
     * @return RequestConfig
     */
    fun resendVerifyEmailRequestConfig(pepperResendEmailVerification: PepperResendEmailVerification, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperResendEmailVerification
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/resendVerifyEmail/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sets a new password with a reset token.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun resetPassword(pepperResetPassword: PepperResetPassword, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(resetPasswordRequestConfig(pepperResetPassword = pepperResetPassword, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation resetPassword
     *
     * @return RequestConfig
     */
    fun resetPasswordRequestConfig(pepperResetPassword: PepperResetPassword, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperResetPassword
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/resetPassword/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Changes the signed-in user's password.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updatePassword(pepperChangePassword: PepperChangePassword, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updatePasswordRequestConfig(pepperChangePassword = pepperChangePassword), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updatePassword
     *
     * @return RequestConfig
     */
    fun updatePasswordRequestConfig(pepperChangePassword: PepperChangePassword) : RequestConfig {
        val localVariableBody: Any? = pepperChangePassword
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/password",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates the signed-in user's profile.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updatePersonalDetails(pepperUserProfile: PepperUserProfile, completionHandler: (result: PepperProfileResponse?, exception: Exception?) -> Unit) {
        execute(updatePersonalDetailsRequestConfig(pepperUserProfile = pepperUserProfile), PepperProfileResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updatePersonalDetails
     *
     * @return RequestConfig
     */
    fun updatePersonalDetailsRequestConfig(pepperUserProfile: PepperUserProfile) : RequestConfig {
        val localVariableBody: Any? = pepperUserProfile
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/account",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Verifies an email with its token.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun verifyEmail(pepperVerifyEmail: PepperVerifyEmail, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(verifyEmailRequestConfig(pepperVerifyEmail = pepperVerifyEmail, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation verifyEmail
     *
     * @return RequestConfig
     */
    fun verifyEmailRequestConfig(pepperVerifyEmail: PepperVerifyEmail, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperVerifyEmail
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/verifyEmail/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Verifies an email with a one-time passcode.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun verifyEmailByOTP(pepperVerifyEmailByOTP: PepperVerifyEmailByOTP, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(verifyEmailByOTPRequestConfig(pepperVerifyEmailByOTP = pepperVerifyEmailByOTP, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation verifyEmailByOTP
     *
     * @return RequestConfig
     */
    fun verifyEmailByOTPRequestConfig(pepperVerifyEmailByOTP: PepperVerifyEmailByOTP, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperVerifyEmailByOTP
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/verifyEmailByOTP/brand/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sets a new phone number for the user.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updatePhoneNumber(pepperPhoneNumberUpdateRequest: PepperPhoneNumberUpdateRequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updatePhoneNumberRequestConfig(pepperPhoneNumberUpdateRequest = pepperPhoneNumberUpdateRequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updatePhoneNumber
     *
     * @return RequestConfig
     */
    fun updatePhoneNumberRequestConfig(pepperPhoneNumberUpdateRequest: PepperPhoneNumberUpdateRequest) : RequestConfig {
        val localVariableBody: Any? = pepperPhoneNumberUpdateRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/authentication/phone",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Removes the user's phone number.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun removePhoneNumber(completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(removePhoneNumberRequestConfig(), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation removePhoneNumber
     *
     * @return RequestConfig
     */
    fun removePhoneNumberRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/authentication/phone",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Verifies the user's new phone number.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun verifyPhoneNumber(pepperPhoneNumberVerifyRequest: PepperPhoneNumberVerifyRequest, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(verifyPhoneNumberRequestConfig(pepperPhoneNumberVerifyRequest = pepperPhoneNumberVerifyRequest), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation verifyPhoneNumber
     *
     * @return RequestConfig
     */
    fun verifyPhoneNumberRequestConfig(pepperPhoneNumberVerifyRequest: PepperPhoneNumberVerifyRequest) : RequestConfig {
        val localVariableBody: Any? = pepperPhoneNumberVerifyRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/authentication/phone/verify",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    companion object {

        @JvmStatic
        val defaultBasePath: String by lazy {
            defaultBasePathInitializer()
        }
    }
}
