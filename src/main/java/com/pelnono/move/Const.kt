/*
 * Gathers the protocol's string literals in one object: operation and model names, WebRTC
 * statistics keys, commands with their event spellings, notification types, message keys and error
 * texts. Every member except toBooleanString is a const val, so a changed value reaches callers
 * only when they are recompiled. Values are exact, case-sensitive text, and several repeat across
 * groups, so choose the constant from the intended group when two share a value.
 */
package com.pelnono.move

object Const {
    const val VENDOR_PEPPER = "pepper"
    const val TYPE_TN = "TN"

    // Operations
    const val OP_REGISTER = "register"
    /**
     * OP_CALL and MODEL_CALL are both "call", so the text alone cannot show which of the two a
     * value came from.
     */
    const val OP_CREATE = "create"
    const val OP_JOIN = "join"
    const val OP_SEND = "send"
    const val OP_HANGUP = "hangup"
    const val OP_HANGUP_PEER = "hangup-peer"
    const val OP_FORWARD = "forward"
    const val OP_MONITOR = "monitor"
    const val OP_WAKE = "wake"
    const val OP_DELETE = "delete"
    const val OP_UPDATE = "update"
    const val OP_SUBSCRIBE = "subscribe"
    const val OP_NOTIFY = "notify"
    const val OP_DEVICE_NOTIF = "deviceNotif"
    const val OP_CAMERA_NOTIF = "cameraNotif"
    const val OP_ACCEPT = "accept"
    const val OP_CALL = "call"
    const val OP_ACCEPT_UPDATE = "accept-update"
    const val OP_DECLINE = "decline"
    const val OP_UNANSWERED = "unanswered"
    const val OP_CANCEL = "cancel"
    const val OP_SETUP = "setup"
    const val OP_EVENT = "event"
    const val OP_CREATE_EVENT = "createEvent"
    const val OP_INDEX = "index"

    // Properties
    const val PROP_MODEL = "model"
    const val PROP_OPERATION = "operation"

    // Models
    const val MODEL_REGISTRATION = "registration"
    const val MODEL_CALL = "call"
    const val MODEL_DEVICE = "device"
    const val MODEL_CAMERA = "camera"
    const val MODEL_MESSAGE = "message"
    const val MODEL_ACCOUNT = "account"
    const val MODEL_STREAM = "stream"
    const val MODEL_NOTIFICATION = "notification"

    // RT
    const val RT_SSRC = "ssrc"
    /**
     * RT_ values are entirely lower case (googcandidatepair), unlike the camel-case RID_GOOG_ keys
     * below.
     */
    const val RT_GOOG_CANDIDATE_PAIR = "googcandidatepair"
    const val RT_VIDEO_BWE = "videobwe"

    // RID_MEDIA_TYPE
    const val RID_MEDIA_TYPE = "mediaType"
    const val RID_AUDIO = "audio"
    const val RID_VIDEO_RECV_FPS = "videoRecvFps"

    // RID
    const val RID_AVAIL_RX_BANDWIDTH = "AvailableReceiveBandwidth"
    const val RID_BYTES_RECEIVED = "bytesReceived"
    const val RID_AUDIO_BYTES_RECEIVED = "audioBytesReceived"
    const val RID_VIDEO_BYTES_RECEIVED = "videoBytesReceived"
    const val RID_GOOG_RTT = "googRtt"
    const val RID_GOOG_ACTIVE_CONNECTION = "googActiveConnection"
    /**
     * Same words as RID_AVAIL_RX_BANDWIDTH plus a goog prefix, but the unprefixed key starts with
     * a capital A, so neither can be made from the other by lower-casing or prefixing alone.
     */
    const val RID_GOOG_AVAIL_RX_BANDWIDTH = "googAvailableReceiveBandwidth"
    const val RID_GOOG_FRAMERATE_OUTPUT = "googFrameRateOutput"
    const val RID_GOOG_JITTER_BUFFER_MS = "googJitterBufferMs"
    /**
     * RID_SEND has the same text as OP_SEND.
     */
    const val RID_RECV = "recv"
    const val RID_SEND = "send"
    /**
     * Each local_ and remote_ key is that prefix plus one of the bare keys below, for example
     * local_ipAddress from RID_IP_ADDRESS (ipAddress); RID_CONN_RTT and RID_JITTER have no
     * prefixed forms.
     */
    const val RID_LOCAL_TRANSPORT = "local_transport"
    const val RID_LOCAL_PORT_NUMBER = "local_portNumber"
    const val RID_LOCAL_NETWORK_TYPE = "local_networkType"
    const val RID_LOCAL_IP_ADDRESS = "local_ipAddress"
    const val RID_LOCAL_CANDIDATE_TYPE = "local_candidateType"
    const val RID_REMOTE_TRANSPORT = "remote_transport"
    const val RID_REMOTE_PORT_NUMBER = "remote_portNumber"
    const val RID_REMOTE_NETWORK_TYPE = "remote_networkType"
    const val RID_REMOTE_IP_ADDRESS = "remote_ipAddress"
    const val RID_REMOTE_CANDIDATE_TYPE = "remote_candidateType"
    const val RID_TRANSPORT = "transport"
    const val RID_PORT_NUMBER = "portNumber"
    const val RID_IP_ADDRESS = "ipAddress"
    const val RID_CANDIDATE_TYPE = "candidateType"
    const val RID_CONN_RTT = "connRtt"
    const val RID_NETWORK_TYPE = "networkType"
    const val RID_JITTER = "jitter"
    /**
     * The candidate-id keys use camel case instead of the local_ and remote_ underscore prefix.
     */
    const val RID_LOCAL_CANDIDATE_ID = "localCandidateId"
    const val RID_REMOTE_CANDIDATE_ID = "remoteCandidateId"


    // Video
    const val VIDEO_OFFER = "offer"
    const val VIDEO_ANSWER = "answer"
    const val VIDEO_CANDIDATE = "candidate"

    // Commands
    const val CMD_TAKE_SNAPSHOT = "takeSnapshot"
    /**
     * CMDEVT_ values are capitalized spellings related to CMD_ names, and EVT_ spells them again
     * in lower case, so siren and recording actions have three distinct strings each, for example
     * playSiren, PlaySiren and playsiren.
     */
    const val CMDEVT_SNAPSHOT = "SnapShot"
    const val CMD_START_RECORDING = "startRecording"
    const val CMD_STOP_RECORDING = "stopRecording"
    const val CMD_STOP_SIREN = "stopSiren"
    const val CMD_PLAY_SIREN = "playSiren"
    const val CMDEVT_PLAY_SIREN = "PlaySiren"
    const val CMDEVT_RECORD_VIDEO = "RecordVideo"
    const val CMDEVT_STOP_RECORD_VIDEO = "StopRecordVideo"
    const val CMD_PTZ_CONTROL = "ptzControl"
    const val CMD_PTZ_TAP_MOVE = "ptzTapMove"
    const val CMD_AWAKE_DEVICE = "awakeDevice"
    const val CMDEVT_STOP_SIREN = "StopSiren"
    const val CMDEVT_AWAKE = "Awake"


    /**
     * getDeviceInfo, getSdCardInfo, formatSdCard and deleteSdCardFile pair with the NTYPE_ values
     * DeviceInfo, SdCardInfo, SdCardFormat and SdCardDeleteFile, whose words are reordered, so
     * neither can be built from the other; uploadSdCardFile has no NTYPE_ counterpart.
     */
    const val CMD_GET_DEVICE_INFO = "getDeviceInfo"
    const val CMD_GET_SDCARD_INFO = "getSdCardInfo"
    const val CMD_FORMAT_SDCARD = "formatSdCard"
    const val CMD_UPLOAD_SDCARD_FILE = "uploadSdCardFile"
    const val CMD_DELETE_SDCARD_FILE = "deleteSdCardFile"

    // Camera Operations
    const val CAMOP_GET_CONFIG = "getConfig"
    const val CAMOP_GET_THUMBNAIL = "getThumbnailURL"
    const val CAMOP_RETRIEVE_EVT_HISTORY = "retrieveEventHistory"
    const val CAMOP_RETRIEVE_EVT_BY_ID = "retrieveEventById"

    // Priority
    const val PRIO_MEDIUM = "medium"

    // Event
    const val EVT_AWAKE = "awake"
    const val EVT_PLAY_SIREN = "playsiren"
    const val EVT_STOP_SIREN = "stopsiren"
    const val EVT_SPOTLIGHT_ON = "spotlighton"
    const val EVT_SPOTLIGHT_OFF = "spotlightoff"
    const val EVT_SNAPSHOT = "snapshot"
    const val EVT_RECORD_VIDEO = "recordvideo"
    const val EVT_STOP_RECORD_VIDEO = "stoprecordvideo"
    const val EVT_GARAGEDOOR1 = "garagedoor1"
    const val EVT_GARAGEDOOR2 = "garagedoor2"
    /**
     * These three repeat awake, recordvideo and stoprecordvideo with an event suffix, so a prefix
     * test for "awake" also matches "awakeevent".
     */
    const val EVT_AWAKE_EVENT = "awakeevent"
    const val EVT_RECORD_VIDEO_EVENT = "recordvideoevent"
    const val EVT_STOP_RECORD_VIDEO_EVENT = "stoprecordvideoevent"

    // Notification
    const val NTYPE_DEVICE_INFO = "DeviceInfo"
    const val NTYPE_SDCARD_INFO = "SdCardInfo"
    const val NTYPE_SDCARD_FORMAT = "SdCardFormat"
    const val NTYPE_SDCARD_DELETE_FILE = "SdCardDeleteFile"
    /**
     * NTYPE_ spellings are mixed: the Camera_ values use a capital and an underscore, while
     * signalInfo and data_video start in lower case.
     */
    const val NTYPE_CAMERA_EVENT = "Camera_event"
    const val NTYPE_CAMERA_ADD_SERVICE = "Camera_addService"
    const val NTYPE_CAMERA_UPDATE_CONFIG = "Camera_updateConfig"
    const val NTYPE_SIGNAL_INFO = "signalInfo"
    /**
     * NTYPE_DATA_VIDEO and SUBTYPE_DATA_VIDEO are both "data_video".
     */
    const val NTYPE_DATA_VIDEO = "data_video"

    // Call type
    const val CALL_TYPE_WEBRTC = "WebRTC"

    // Message
    const val MSG_VIDEO_ENABLED = "VideoEnabled"
    const val MSG_AUDIO_ENABLED = "AudioEnabled"

    // Err
    const val ERR_ALREADY_HUNG_UP = "Already hung up"
    /**
     * ERR_ values are sentences with spaces and capitals, so only text with identical wording and
     * case equals them.
     */
    const val ERR_ROOM_EXISTS = "Room already exists"
    const val PAYLOAD_EXIT = "exit"

    const val PAYLOAD_SCREEN_READY = "screen_ready"

    const val DEVICE_TYPE = "android"

    const val SUBTYPE_DATA_VIDEO = "data_video"
    const val SUBTYPE_DATA_TEXT = "data_text"
    const val SUBTYPE_INCOMING_CALL = "incoming_call"

    /**
     * Returns the result of Boolean.toString, so toBooleanString(false) gives "false" and
     * toBooleanString(true) gives "true".
     */
    fun toBooleanString(input: Boolean): String {
        return input.toString()
    }
}
