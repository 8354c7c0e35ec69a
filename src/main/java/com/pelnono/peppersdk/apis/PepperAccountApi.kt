package com.pelnono.peppersdk.apis

import com.pelnono.peppersdk.infrastructure.ApiClient
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.infrastructure.RequestConfig
import com.pelnono.peppersdk.infrastructure.RequestMethod
import com.pelnono.peppersdk.infrastructure.ServerException
import com.pelnono.peppersdk.models.PepperAccountActivity
import com.pelnono.peppersdk.models.PepperAccountActivityById
import com.pelnono.peppersdk.models.PepperAccountActivityV2
import com.pelnono.peppersdk.models.PepperAccountDeletionRequestCreateResponse
import com.pelnono.peppersdk.models.PepperActionSuccessResponse
import com.pelnono.peppersdk.models.PepperAddRule
import com.pelnono.peppersdk.models.PepperAddRuleResponse
import com.pelnono.peppersdk.models.PepperAddScene
import com.pelnono.peppersdk.models.PepperAddSceneResponse
import com.pelnono.peppersdk.models.PepperContactInfoGetResponse
import com.pelnono.peppersdk.models.PepperContactInfoUpdate
import com.pelnono.peppersdk.models.PepperContactInfoUpdateResponse
import com.pelnono.peppersdk.models.PepperCreateAccountDeviceGroup
import com.pelnono.peppersdk.models.PepperCreateAccountDeviceGroupResponse
import com.pelnono.peppersdk.models.PepperCreateAlarmRequest
import com.pelnono.peppersdk.models.PepperCreateAlarmResponse
import com.pelnono.peppersdk.models.PepperCreateLocationRequest
import com.pelnono.peppersdk.models.PepperDeleteAccountActivity
import com.pelnono.peppersdk.models.PepperDeviceTimerCreate
import com.pelnono.peppersdk.models.PepperEnableSendHelpRequest
import com.pelnono.peppersdk.models.PepperGetSendHelpStatusResponse
import com.pelnono.peppersdk.models.PepperListLocationsResponse
import com.pelnono.peppersdk.models.PepperListRulesResponse
import com.pelnono.peppersdk.models.PepperListScenesResponse
import com.pelnono.peppersdk.models.PepperLocationModel
import com.pelnono.peppersdk.models.PepperPepperAccountDevices
import com.pelnono.peppersdk.models.PepperPepperTimerResponse
import com.pelnono.peppersdk.models.PepperRegisterTokenForNotifications
import com.pelnono.peppersdk.models.PepperRegisterTokenForNotificationsResponse
import com.pelnono.peppersdk.models.PepperRemoveTokenForNotifications
import com.pelnono.peppersdk.models.PepperRespondToEvent
import com.pelnono.peppersdk.models.PepperRetrieveAlarmResponse
import com.pelnono.peppersdk.models.PepperRuleResponseDelete
import com.pelnono.peppersdk.models.PepperRuleResponseUpdate
import com.pelnono.peppersdk.models.PepperSceneResponseDelete
import com.pelnono.peppersdk.models.PepperShopifyUrlResponse
import com.pelnono.peppersdk.models.PepperShortenUrlRequest
import com.pelnono.peppersdk.models.PepperShortenUrlResponse
import com.pelnono.peppersdk.models.PepperSnoozeNotificationsForUser
import com.pelnono.peppersdk.models.PepperSnoozeNotificationsForUserResponse
import com.pelnono.peppersdk.models.PepperSubscription
import com.pelnono.peppersdk.models.PepperUpdateAccountDeviceGroupRequest
import com.pelnono.peppersdk.models.PepperUpdateAccountPrimaryLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateAlarmStatusRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceGroupSettingRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceGroupSettingResponse
import com.pelnono.peppersdk.models.PepperUpdateDeviceLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceSettings
import com.pelnono.peppersdk.models.PepperUpdateLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateRule
import com.pelnono.peppersdk.models.PepperUpdateScene
import com.pelnono.peppersdk.models.PepperUpdatedEvent
import com.squareup.moshi.Types

/**
 * Operations on the signed-in user's account: devices, rules, scenes, activity, locations, groups, notifications and alarms (/account-api/).
 */
class PepperAccountApi(
    basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * Adds a rule.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun addRule(pepperAddRule: PepperAddRule, completionHandler: (result: PepperAddRuleResponse?, exception: Exception?) -> Unit) {
        execute(addRuleRequestConfig(pepperAddRule = pepperAddRule), PepperAddRuleResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation addRule
     *
     * @return RequestConfig
     */
    fun addRuleRequestConfig(pepperAddRule: PepperAddRule) : RequestConfig {
        val localVariableBody: Any? = pepperAddRule
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/rules",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates the rule with the id the update carries.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateRule(pepperUpdateRule: PepperUpdateRule, completionHandler: (result: PepperRuleResponseUpdate?, exception: Exception?) -> Unit) {
        execute(updateRuleRequestConfig(pepperUpdateRule = pepperUpdateRule), PepperRuleResponseUpdate::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateRule
     *
     * @return RequestConfig
     */
    fun updateRuleRequestConfig(pepperUpdateRule: PepperUpdateRule) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateRule
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/rules/{ruleId}".replace("{"+"ruleId"+"}", "${pepperUpdateRule.id}"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Deletes a rule.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteRule(ruleId: String, completionHandler: (result: PepperRuleResponseDelete?, exception: Exception?) -> Unit) {
        execute(deleteRuleRequestConfig(ruleId = ruleId), PepperRuleResponseDelete::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation deleteRule
     *
     * @return RequestConfig
     */
    fun deleteRuleRequestConfig(ruleId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/rules/{ruleId}".replace("{"+"ruleId"+"}", "$ruleId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's rules.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listRules(completionHandler: (result: PepperListRulesResponse?, exception: Exception?) -> Unit) {
        execute(listRulesRequestConfig(), PepperListRulesResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listRules
     *
     * @return RequestConfig
     */
    fun listRulesRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/rules",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the rules of a device.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listRulesByDeviceId(deviceId: String, completionHandler: (result: PepperListRulesResponse?, exception: Exception?) -> Unit) {
        execute(listRulesByDeviceIdRequestConfig(deviceId = deviceId), PepperListRulesResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listRulesByDeviceId
     *
     * @return RequestConfig
     */
    fun listRulesByDeviceIdRequestConfig(deviceId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["deviceId"] = listOf(deviceId)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/rules",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Adds a scene.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun addScene(pepperAddScene: PepperAddScene, completionHandler: (result: PepperAddSceneResponse?, exception: Exception?) -> Unit) {
        execute(addSceneRequestConfig(pepperAddScene = pepperAddScene), PepperAddSceneResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation addScene
     *
     * @return RequestConfig
     */
    fun addSceneRequestConfig(pepperAddScene: PepperAddScene) : RequestConfig {
        val localVariableBody: Any? = pepperAddScene
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/scenes",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates the scene with the id the update carries.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateScene(pepperUpdateScene: PepperUpdateScene, completionHandler: (result: PepperAddSceneResponse?, exception: Exception?) -> Unit) {
        execute(updateSceneRequestConfig(pepperUpdateScene = pepperUpdateScene), PepperAddSceneResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateScene
     *
     * @return RequestConfig
     */
    fun updateSceneRequestConfig(pepperUpdateScene: PepperUpdateScene) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateScene
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/scenes/{sceneId}".replace("{"+"sceneId"+"}", "${pepperUpdateScene.sceneId}"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Deletes a scene.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteScene(sceneId: String, completionHandler: (result: PepperSceneResponseDelete?, exception: Exception?) -> Unit) {
        execute(deleteSceneRequestConfig(sceneId = sceneId), PepperSceneResponseDelete::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation deleteScene
     *
     * @return RequestConfig
     */
    fun deleteSceneRequestConfig(sceneId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/scenes/{sceneId}".replace("{"+"sceneId"+"}", "$sceneId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's scenes.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listScenes(completionHandler: (result: PepperListScenesResponse?, exception: Exception?) -> Unit) {
        execute(listScenesRequestConfig(), PepperListScenesResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listScenes
     *
     * @return RequestConfig
     */
    fun listScenesRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/scenes",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Runs a scene now.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun triggerScene(sceneId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(triggerSceneRequestConfig(sceneId = sceneId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation triggerScene
     *
     * @return RequestConfig
     */
    fun triggerSceneRequestConfig(sceneId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/scenes/{sceneId}/trigger".replace("{"+"sceneId"+"}", "$sceneId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Deletes activity entries.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteActivity(pepperDeleteAccountActivity: PepperDeleteAccountActivity, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(deleteActivityRequestConfig(pepperDeleteAccountActivity = pepperDeleteAccountActivity, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation deleteActivity
     *
     * @return RequestConfig
     */
    fun deleteActivityRequestConfig(pepperDeleteAccountActivity: PepperDeleteAccountActivity, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperDeleteAccountActivity
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["brand"] = listOf(brand)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/activity",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Gets one activity entry.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivity(activityId: String, completionHandler: (result: PepperAccountActivityById?, exception: Exception?) -> Unit) {
        execute(getActivityRequestConfig(activityId = activityId), PepperAccountActivityById::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation getActivity
     *
     * @return RequestConfig
     */
    fun getActivityRequestConfig(activityId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/activity/{activityId}".replace("{"+"activityId"+"}", "$activityId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Records the user's response to an event.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun respondToEvent(pepperRespondToEvent: PepperRespondToEvent, activityId: String, completionHandler: (result: PepperUpdatedEvent?, exception: Exception?) -> Unit) {
        execute(respondToEventRequestConfig(pepperRespondToEvent = pepperRespondToEvent, activityId = activityId), PepperUpdatedEvent::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation respondToEvent
     *
     * @return RequestConfig
     */
    fun respondToEventRequestConfig(pepperRespondToEvent: PepperRespondToEvent, activityId: String) : RequestConfig {
        val localVariableBody: Any? = pepperRespondToEvent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/activity/{activityId}/event".replace("{"+"activityId"+"}", "$activityId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's activity between two times.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listActivityByTime(startTime: String, endTime: String, completionHandler: (result: Map<String, List<PepperAccountActivity>>?, exception: Exception?) -> Unit) {
        execute(listActivityByTimeRequestConfig(startTime = startTime, endTime = endTime), Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, PepperAccountActivity::class.java)), completionHandler)
    }

    /**
     * To obtain the request config of the operation listActivityByTime
     *
     * @return RequestConfig
     */
    fun listActivityByTimeRequestConfig(startTime: String, endTime: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["startTime"] = listOf(startTime)
        localVariableQuery["endTime"] = listOf(endTime)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/activity",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's activity between two times, without blob types, a page at a time.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listActivityV2(endTime: String, startTime: String, limit: String?, nextCursor: String?, detectionNames: String?, deviceIds: String?, eventTypes: String?, locationIds: String?, completionHandler: (result: PepperAccountActivityV2?, exception: Exception?) -> Unit) {
        execute(listActivityV2RequestConfig(endTime = endTime, startTime = startTime, limit = limit, nextCursor = nextCursor, detectionNames = detectionNames, deviceIds = deviceIds, eventTypes = eventTypes, locationIds = locationIds), PepperAccountActivityV2::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listActivityV2
     *
     * @return RequestConfig
     */
    fun listActivityV2RequestConfig(endTime: String, startTime: String, limit: String?, nextCursor: String?, detectionNames: String?, deviceIds: String?, eventTypes: String?, locationIds: String?) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["endTime"] = listOf(endTime)
        localVariableQuery["startTime"] = listOf(startTime)
        limit?.let { localVariableQuery["limit"] = listOf(it) }
        nextCursor?.let { localVariableQuery["nextCursor"] = listOf(it) }
        detectionNames?.let { localVariableQuery["detectionNames"] = listOf(it) }
        deviceIds?.let { localVariableQuery["deviceIds"] = listOf(it) }
        eventTypes?.let { localVariableQuery["eventTypes"] = listOf(it) }
        locationIds?.let { localVariableQuery["locationIds"] = listOf(it) }
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/v2/activity",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Gets the account's contact info.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getContactInfo(completionHandler: (result: PepperContactInfoGetResponse?, exception: Exception?) -> Unit) {
        execute(getContactInfoRequestConfig(), PepperContactInfoGetResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation getContactInfo
     *
     * @return RequestConfig
     */
    fun getContactInfoRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/contactInfo",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates the account's contact info.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateContactInfo(pepperContactInfoUpdate: PepperContactInfoUpdate, completionHandler: (result: PepperContactInfoUpdateResponse?, exception: Exception?) -> Unit) {
        execute(updateContactInfoRequestConfig(pepperContactInfoUpdate = pepperContactInfoUpdate), PepperContactInfoUpdateResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateContactInfo
     *
     * @return RequestConfig
     */
    fun updateContactInfoRequestConfig(pepperContactInfoUpdate: PepperContactInfoUpdate) : RequestConfig {
        val localVariableBody: Any? = pepperContactInfoUpdate
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/contactInfo",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's devices.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listDevices(completionHandler: (result: PepperPepperAccountDevices?, exception: Exception?) -> Unit) {
        execute(listDevicesRequestConfig(), PepperPepperAccountDevices::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listDevices
     *
     * @return RequestConfig
     */
    fun listDevicesRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/devices",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Removes a device from the account.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun removeDevice(provider: String, deviceId: String, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(removeDeviceRequestConfig(provider = provider, deviceId = deviceId, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation removeDevice
     *
     * @return RequestConfig
     */
    fun removeDeviceRequestConfig(provider: String, deviceId: String, brand: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["provider"] = listOf(provider)
        localVariableQuery["brand"] = listOf(brand)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/devices/{deviceId}".replace("{"+"deviceId"+"}", "$deviceId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sends a command to a device.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun sendDeviceCommand(command: String, deviceId: String, completionHandler: (result: PepperAddSceneResponse?, exception: Exception?) -> Unit) {
        execute(sendDeviceCommandRequestConfig(command = command, deviceId = deviceId), PepperAddSceneResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation sendDeviceCommand
     *
     * @return RequestConfig
     */
    fun sendDeviceCommandRequestConfig(command: String, deviceId: String) : RequestConfig {
        val localVariableBody: Any? = mapOf("command" to command)
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/devices/{deviceId}/commands".replace("{"+"deviceId"+"}", "$deviceId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates one setting of a device.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateSettings(pepperUpdateDeviceSettings: PepperUpdateDeviceSettings, settingId: String, deviceId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updateSettingsRequestConfig(pepperUpdateDeviceSettings = pepperUpdateDeviceSettings, settingId = settingId, deviceId = deviceId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateSettings
     *
     * @return RequestConfig
     */
    fun updateSettingsRequestConfig(pepperUpdateDeviceSettings: PepperUpdateDeviceSettings, settingId: String, deviceId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateDeviceSettings
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/devices/{deviceId}/settings/{settingId}".replace("{"+"deviceId"+"}", "$deviceId").replace("{"+"settingId"+"}", "$settingId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Creates a device timer.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createDeviceTimer(pepperDeviceTimerCreate: PepperDeviceTimerCreate, deviceId: String, completionHandler: (result: PepperPepperTimerResponse?, exception: Exception?) -> Unit) {
        execute(createDeviceTimerRequestConfig(pepperDeviceTimerCreate = pepperDeviceTimerCreate, deviceId = deviceId), PepperPepperTimerResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createDeviceTimer
     *
     * @return RequestConfig
     */
    fun createDeviceTimerRequestConfig(pepperDeviceTimerCreate: PepperDeviceTimerCreate, deviceId: String) : RequestConfig {
        val localVariableBody: Any? = pepperDeviceTimerCreate
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/devices/{deviceId}/timers".replace("{"+"deviceId"+"}", "$deviceId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Cancels a device timer.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun cancelDeviceTimer(timerId: String, deviceId: String, completionHandler: (result: PepperPepperTimerResponse?, exception: Exception?) -> Unit) {
        execute(cancelDeviceTimerRequestConfig(timerId = timerId, deviceId = deviceId), PepperPepperTimerResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation cancelDeviceTimer
     *
     * @return RequestConfig
     */
    fun cancelDeviceTimerRequestConfig(timerId: String, deviceId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/devices/{deviceId}/timers/{timerId}".replace("{"+"deviceId"+"}", "$deviceId").replace("{"+"timerId"+"}", "$timerId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's subscriptions.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listSubscriptions(completionHandler: (result: Map<String, List<PepperSubscription>>?, exception: Exception?) -> Unit) {
        execute(listSubscriptionsRequestConfig(), Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, PepperSubscription::class.java)), completionHandler)
    }

    /**
     * To obtain the request config of the operation listSubscriptions
     *
     * @return RequestConfig
     */
    fun listSubscriptionsRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/subscriptions",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Shortens a URL.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun shortenUrl(pepperShortenUrlRequest: PepperShortenUrlRequest, completionHandler: (result: PepperShortenUrlResponse?, exception: Exception?) -> Unit) {
        execute(shortenUrlRequestConfig(pepperShortenUrlRequest = pepperShortenUrlRequest), PepperShortenUrlResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation shortenUrl
     *
     * @return RequestConfig
     */
    fun shortenUrlRequestConfig(pepperShortenUrlRequest: PepperShortenUrlRequest) : RequestConfig {
        val localVariableBody: Any? = pepperShortenUrlRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/shortenUrl",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Snoozes a user's notifications.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun snoozeNotifications(pepperSnoozeNotificationsForUser: PepperSnoozeNotificationsForUser, userId: String, completionHandler: (result: PepperSnoozeNotificationsForUserResponse?, exception: Exception?) -> Unit) {
        execute(snoozeNotificationsRequestConfig(pepperSnoozeNotificationsForUser = pepperSnoozeNotificationsForUser, userId = userId), PepperSnoozeNotificationsForUserResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation snoozeNotifications
     *
     * @return RequestConfig
     */
    fun snoozeNotificationsRequestConfig(pepperSnoozeNotificationsForUser: PepperSnoozeNotificationsForUser, userId: String) : RequestConfig {
        val localVariableBody: Any? = pepperSnoozeNotificationsForUser
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/users/{userId}/snooze".replace("{"+"userId"+"}", "$userId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Registers a push token for notifications.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun subscribeForNotifications(pepperRegisterTokenForNotifications: PepperRegisterTokenForNotifications, completionHandler: (result: PepperRegisterTokenForNotificationsResponse?, exception: Exception?) -> Unit) {
        execute(subscribeForNotificationsRequestConfig(pepperRegisterTokenForNotifications = pepperRegisterTokenForNotifications), PepperRegisterTokenForNotificationsResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation subscribeForNotifications
     *
     * @return RequestConfig
     */
    fun subscribeForNotificationsRequestConfig(pepperRegisterTokenForNotifications: PepperRegisterTokenForNotifications) : RequestConfig {
        val localVariableBody: Any? = pepperRegisterTokenForNotifications
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/notifications/tokens",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Removes a user's push token.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun unsubscribeFromNotifications(pepperRemoveTokenForNotifications: PepperRemoveTokenForNotifications, userId: String, brand: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(unsubscribeFromNotificationsRequestConfig(pepperRemoveTokenForNotifications = pepperRemoveTokenForNotifications, userId = userId, brand = brand), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation unsubscribeFromNotifications
     *
     * @return RequestConfig
     */
    fun unsubscribeFromNotificationsRequestConfig(pepperRemoveTokenForNotifications: PepperRemoveTokenForNotifications, userId: String, brand: String) : RequestConfig {
        val localVariableBody: Any? = pepperRemoveTokenForNotifications
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["userId"] = listOf(userId)
        localVariableQuery["brand"] = listOf(brand)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/notifications/tokens",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Gets the account's send help status.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getSendHelpStatus(completionHandler: (result: PepperGetSendHelpStatusResponse?, exception: Exception?) -> Unit) {
        execute(getSendHelpStatusRequestConfig(), PepperGetSendHelpStatusResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation getSendHelpStatus
     *
     * @return RequestConfig
     */
    fun getSendHelpStatusRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/sendHelp",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Turns send help on or off.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun enableSendHelpOnAccount(pepperEnableSendHelpRequest: PepperEnableSendHelpRequest, completionHandler: (result: PepperGetSendHelpStatusResponse?, exception: Exception?) -> Unit) {
        execute(enableSendHelpOnAccountRequestConfig(pepperEnableSendHelpRequest = pepperEnableSendHelpRequest), PepperGetSendHelpStatusResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation enableSendHelpOnAccount
     *
     * @return RequestConfig
     */
    fun enableSendHelpOnAccountRequestConfig(pepperEnableSendHelpRequest: PepperEnableSendHelpRequest) : RequestConfig {
        val localVariableBody: Any? = pepperEnableSendHelpRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/sendHelp",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Raises an alarm.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createAlarmRequest(pepperCreateAlarmRequest: PepperCreateAlarmRequest, completionHandler: (result: PepperCreateAlarmResponse?, exception: Exception?) -> Unit) {
        execute(createAlarmRequestRequestConfig(pepperCreateAlarmRequest = pepperCreateAlarmRequest), PepperCreateAlarmResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createAlarmRequest
     *
     * @return RequestConfig
     */
    fun createAlarmRequestRequestConfig(pepperCreateAlarmRequest: PepperCreateAlarmRequest) : RequestConfig {
        val localVariableBody: Any? = pepperCreateAlarmRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/alarms",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates an alarm's status.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateAlarmStatusRequest(pepperUpdateAlarmStatusRequest: PepperUpdateAlarmStatusRequest, alarmId: String, completionHandler: (result: PepperRetrieveAlarmResponse?, exception: Exception?) -> Unit) {
        execute(updateAlarmStatusRequestRequestConfig(pepperUpdateAlarmStatusRequest = pepperUpdateAlarmStatusRequest, alarmId = alarmId), PepperRetrieveAlarmResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateAlarmStatusRequest
     *
     * @return RequestConfig
     */
    fun updateAlarmStatusRequestRequestConfig(pepperUpdateAlarmStatusRequest: PepperUpdateAlarmStatusRequest, alarmId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateAlarmStatusRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PATCH,
            path = "/account-api/alarms/{alarmId}".replace("{"+"alarmId"+"}", "$alarmId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Requests the account's deletion.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createAccountDeletionRequest(completionHandler: (result: PepperAccountDeletionRequestCreateResponse?, exception: Exception?) -> Unit) {
        execute(createAccountDeletionRequestRequestConfig(), PepperAccountDeletionRequestCreateResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createAccountDeletionRequest
     *
     * @return RequestConfig
     */
    fun createAccountDeletionRequestRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/accountDeletionRequest",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Cancels the account's deletion request.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun cancelAccountDeletionRequest(completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(cancelAccountDeletionRequestRequestConfig(), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation cancelAccountDeletionRequest
     *
     * @return RequestConfig
     */
    fun cancelAccountDeletionRequestRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/accountDeletionRequest",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists an account's locations.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listLocationsByAccountId(accountId: String, completionHandler: (result: PepperListLocationsResponse?, exception: Exception?) -> Unit) {
        execute(listLocationsByAccountIdRequestConfig(accountId = accountId), PepperListLocationsResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation listLocationsByAccountId
     *
     * @return RequestConfig
     */
    fun listLocationsByAccountIdRequestConfig(accountId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/accounts/{accountId}/locations".replace("{"+"accountId"+"}", "$accountId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Creates a location in the account the request names.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createLocation(pepperCreateLocationRequest: PepperCreateLocationRequest, completionHandler: (result: PepperLocationModel?, exception: Exception?) -> Unit) {
        execute(createLocationRequestConfig(pepperCreateLocationRequest = pepperCreateLocationRequest), PepperLocationModel::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createLocation
     *
     * @return RequestConfig
     */
    fun createLocationRequestConfig(pepperCreateLocationRequest: PepperCreateLocationRequest) : RequestConfig {
        val localVariableBody: Any? = pepperCreateLocationRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/accounts/{accountId}/locations".replace("{"+"accountId"+"}", "${pepperCreateLocationRequest.accountId}"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates a location.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateLocation(pepperUpdateLocationRequest: PepperUpdateLocationRequest, locationId: String, completionHandler: (result: PepperLocationModel?, exception: Exception?) -> Unit) {
        execute(updateLocationRequestConfig(pepperUpdateLocationRequest = pepperUpdateLocationRequest, locationId = locationId), PepperLocationModel::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateLocation
     *
     * @return RequestConfig
     */
    fun updateLocationRequestConfig(pepperUpdateLocationRequest: PepperUpdateLocationRequest, locationId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateLocationRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PATCH,
            path = "/account-api/locations/{locationId}".replace("{"+"locationId"+"}", "$locationId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Deletes a location.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteLocation(locationId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(deleteLocationRequestConfig(locationId = locationId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation deleteLocation
     *
     * @return RequestConfig
     */
    fun deleteLocationRequestConfig(locationId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/locations/{locationId}".replace("{"+"locationId"+"}", "$locationId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Moves a device to a location.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateDeviceLocation(pepperUpdateDeviceLocationRequest: PepperUpdateDeviceLocationRequest, locationId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updateDeviceLocationRequestConfig(pepperUpdateDeviceLocationRequest = pepperUpdateDeviceLocationRequest, locationId = locationId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateDeviceLocation
     *
     * @return RequestConfig
     */
    fun updateDeviceLocationRequestConfig(pepperUpdateDeviceLocationRequest: PepperUpdateDeviceLocationRequest, locationId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateDeviceLocationRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/locations/{locationId}/devices".replace("{"+"locationId"+"}", "$locationId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Sets the account's primary location.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateAccountPrimaryLocation(pepperUpdateAccountPrimaryLocationRequest: PepperUpdateAccountPrimaryLocationRequest, accountId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updateAccountPrimaryLocationRequestConfig(pepperUpdateAccountPrimaryLocationRequest = pepperUpdateAccountPrimaryLocationRequest, accountId = accountId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateAccountPrimaryLocation
     *
     * @return RequestConfig
     */
    fun updateAccountPrimaryLocationRequestConfig(pepperUpdateAccountPrimaryLocationRequest: PepperUpdateAccountPrimaryLocationRequest, accountId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateAccountPrimaryLocationRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/accounts/{accountId}/primaryLocation".replace("{"+"accountId"+"}", "$accountId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Gets the shop's URL.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getShopifyUrl(completionHandler: (result: PepperShopifyUrlResponse?, exception: Exception?) -> Unit) {
        execute(getShopifyUrlRequestConfig(), PepperShopifyUrlResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation getShopifyUrl
     *
     * @return RequestConfig
     */
    fun getShopifyUrlRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/shopifyUrl",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Lists the account's device groups.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun listDeviceGroups(completionHandler: (result: Map<String, List<PepperCreateAccountDeviceGroup>>?, exception: Exception?) -> Unit) {
        execute(listDeviceGroupsRequestConfig(), Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, PepperCreateAccountDeviceGroup::class.java)), completionHandler)
    }

    /**
     * To obtain the request config of the operation listDeviceGroups
     *
     * @return RequestConfig
     */
    fun listDeviceGroupsRequestConfig() : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.GET,
            path = "/account-api/groups",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Creates a device group.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createDeviceGroup(pepperCreateAccountDeviceGroup: PepperCreateAccountDeviceGroup, completionHandler: (result: PepperCreateAccountDeviceGroupResponse?, exception: Exception?) -> Unit) {
        execute(createDeviceGroupRequestConfig(pepperCreateAccountDeviceGroup = pepperCreateAccountDeviceGroup), PepperCreateAccountDeviceGroupResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createDeviceGroup
     *
     * @return RequestConfig
     */
    fun createDeviceGroupRequestConfig(pepperCreateAccountDeviceGroup: PepperCreateAccountDeviceGroup) : RequestConfig {
        val localVariableBody: Any? = pepperCreateAccountDeviceGroup
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/groups",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates a device group.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateDeviceGroup(pepperUpdateAccountDeviceGroupRequest: PepperUpdateAccountDeviceGroupRequest, accountId: String, groupId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(updateDeviceGroupRequestConfig(pepperUpdateAccountDeviceGroupRequest = pepperUpdateAccountDeviceGroupRequest, accountId = accountId, groupId = groupId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateDeviceGroup
     *
     * @return RequestConfig
     */
    fun updateDeviceGroupRequestConfig(pepperUpdateAccountDeviceGroupRequest: PepperUpdateAccountDeviceGroupRequest, accountId: String, groupId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateAccountDeviceGroupRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["accountId"] = listOf(accountId)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/groups/{groupId}".replace("{"+"groupId"+"}", "$groupId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Updates a setting on every device of a group.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateDeviceGroupSetting(pepperUpdateDeviceGroupSettingRequest: PepperUpdateDeviceGroupSettingRequest, accountId: String, groupId: String, completionHandler: (result: PepperUpdateDeviceGroupSettingResponse?, exception: Exception?) -> Unit) {
        execute(updateDeviceGroupSettingRequestConfig(pepperUpdateDeviceGroupSettingRequest = pepperUpdateDeviceGroupSettingRequest, accountId = accountId, groupId = groupId), PepperUpdateDeviceGroupSettingResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation updateDeviceGroupSetting
     *
     * @return RequestConfig
     */
    fun updateDeviceGroupSettingRequestConfig(pepperUpdateDeviceGroupSettingRequest: PepperUpdateDeviceGroupSettingRequest, accountId: String, groupId: String) : RequestConfig {
        val localVariableBody: Any? = pepperUpdateDeviceGroupSettingRequest
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["accountId"] = listOf(accountId)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.PUT,
            path = "/account-api/groups/{groupId}/settings".replace("{"+"groupId"+"}", "$groupId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Removes a device group.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun removeDeviceGroup(accountId: String, groupId: String, completionHandler: (result: PepperActionSuccessResponse?, exception: Exception?) -> Unit) {
        execute(removeDeviceGroupRequestConfig(accountId = accountId, groupId = groupId), PepperActionSuccessResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation removeDeviceGroup
     *
     * @return RequestConfig
     */
    fun removeDeviceGroupRequestConfig(accountId: String, groupId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        localVariableQuery["accountId"] = listOf(accountId)
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/groups/{groupId}".replace("{"+"groupId"+"}", "$groupId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Creates a timer for a device group.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createDeviceGroupTimer(pepperDeviceTimerCreate: PepperDeviceTimerCreate, groupId: String, completionHandler: (result: PepperPepperTimerResponse?, exception: Exception?) -> Unit) {
        execute(createDeviceGroupTimerRequestConfig(pepperDeviceTimerCreate = pepperDeviceTimerCreate, groupId = groupId), PepperPepperTimerResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation createDeviceGroupTimer
     *
     * @return RequestConfig
     */
    fun createDeviceGroupTimerRequestConfig(pepperDeviceTimerCreate: PepperDeviceTimerCreate, groupId: String) : RequestConfig {
        val localVariableBody: Any? = pepperDeviceTimerCreate
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.POST,
            path = "/account-api/groups/{groupId}/timers".replace("{"+"groupId"+"}", "$groupId"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }

    /**
     * Cancels a device group timer.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun cancelDeviceGroupTimer(timerId: String, groupId: String, completionHandler: (result: PepperPepperTimerResponse?, exception: Exception?) -> Unit) {
        execute(cancelDeviceGroupTimerRequestConfig(timerId = timerId, groupId = groupId), PepperPepperTimerResponse::class.java, completionHandler)
    }

    /**
     * To obtain the request config of the operation cancelDeviceGroupTimer
     *
     * @return RequestConfig
     */
    fun cancelDeviceGroupTimerRequestConfig(timerId: String, groupId: String) : RequestConfig {
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        return RequestConfig(
            method = RequestMethod.DELETE,
            path = "/account-api/groups/{groupId}/timers/{timerId}".replace("{"+"groupId"+"}", "$groupId").replace("{"+"timerId"+"}", "$timerId"),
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
