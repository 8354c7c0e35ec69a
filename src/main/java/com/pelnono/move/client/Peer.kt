/*
 * Holds one remote participant's WebRTC state within a Call: its own connection factory, the peer
 * connection, the SDP observers, the incoming stream and the outgoing microphone stream. startCall
 * builds the factory once, creates the connection with a new PCObserver, adds receive-only video
 * and audio transceivers, attaches the microphone track when allowed, and creates an offer when
 * `offer` is set. PCObserver fills deviceToAppStream as remote tracks arrive. close undoes this:
 * incoming tracks and connection first, then the factory, then the outgoing stream and audio
 * source, so the next startCall rebuilds everything. copyFrom and getSender move contact details
 * between this peer and Sender messages.
 */
package com.pelnono.move.client

import android.content.Context
import android.util.Log
import com.pelnono.move.message.Sender
import com.pelnono.peppermoveutils.Logger
import org.webrtc.AudioSource
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.audio.AudioDeviceModule

class Peer(val id: String, val call: Call) {

    /**
     * Built lazily by startCall and reused until close nulls it; setupOutgoingMediaStream
     * dereferences it with !!, so it must exist before that call.
     */
    private var peerConnectionFactory: PeerConnectionFactory? = null
    var localPeerConnection: PeerConnection? = null
    var sdpObserverLocal: SdpObserverLocal? = null
    var sdpObserverRemote: SdpObserverRemote? = null
    private var peerConnectionObserver: PeerConnection.Observer? = null
    var mediaConstraints: MediaConstraints? = null
    /**
     * Set by PCObserver.onAddTrack to the first stream of an incoming track; close disposes that
     * stream's tracks.
     */
    var deviceToAppStream: MediaStream? = null
    /**
     * Built once by setupOutgoingMediaStream and returned unchanged on later calls until close
     * clears it.
     */
    private var appToDeviceStream: MediaStream? = null
    var accepted: Boolean = false
    var cid: String? = null
    var name: String? = null
    var contactId: String? = null
    private var phoneNumber: String? = null
    var iceCandidates: MutableList<IceCandidate> = mutableListOf()
    var to: Sender = Sender()
    /**
     * When true, startCall creates an offer after the transceivers and microphone track are in
     * place.
     */
    var offer: Boolean = false
    private var audioSource: AudioSource? = null

    /**
     * Null fields in the input keep the current value, so a Sender carrying only a name of "B"
     * changes the name and leaves contactId, cid and phoneNumber as they were.
     */
    fun copyFrom(input: Sender) {
        this.contactId = input.contactId ?: this.contactId
        this.name = input.name ?: this.name
        this.cid = input.cid ?: this.cid
        this.phoneNumber = input.phoneNumber ?: this.phoneNumber
    }

    /**
     * Passes this peer's id with the contact fields in the Sender constructor's positional order,
     * so reordering that constructor would silently swap values here.
     */
    fun getSender(): Sender {
        return Sender(contactId, id, name, cid, phoneNumber)
    }

    /**
     * Disposes every video track and then every audio track, but not the stream object itself.
     */
    private fun closeStream(stream: MediaStream) {
        for (track in stream.videoTracks) {
            track.dispose()
        }
        for (track in stream.audioTracks) {
            track.dispose()
        }
    }

    /**
     * With no connection the first block is skipped, so deviceToAppStream is only cleared when a
     * connection existed.
     */
    fun close() {
        localPeerConnection?.let { lpc ->
            deviceToAppStream?.let { stream ->
                Logger.v(TAG, "Local peer connection - removing stream: $stream")
                closeStream(stream)
            }
            // close ends the connection; dispose frees the native object, after which it must not
            // be touched, hence the field is nulled.
            lpc.close()
            lpc.dispose()
            localPeerConnection = null
            deviceToAppStream = null
        }
        // The AEC dump is stopped before the factory is disposed; a later startCall sees null and
        // builds a new factory.
        peerConnectionFactory?.stopAecDump()
        peerConnectionFactory?.dispose()
        peerConnectionFactory = null
        // The outgoing stream and its audio track go before the source they were made from; the
        // next setupOutgoingMediaStream builds a new stream.
        appToDeviceStream?.dispose()
        audioSource?.dispose()
        audioSource = null
        appToDeviceStream = null
    }

    /**
     * Errors in either stage are logged and swallowed, so the caller gets no signal that the call
     * failed to start.
     */
    fun startCall(
        audioDeviceModule: AudioDeviceModule,
        eglBase: EglBase.Context,
        context: Context,
        hasMicPermission: Boolean,
        moveClient: IPepperMoveClient
    ) {
        Logger.v(TAG, "Starting Call for peer: $cid")

        try {
            // PeerConnectionFactory.initialize runs each time a factory is built, that is on the
            // first startCall and after each close.
            if (peerConnectionFactory == null) {
                val initializationOptions =
                    PeerConnectionFactory.InitializationOptions.builder(context)
                        .setFieldTrials(
                            VIDEO_MEDIATEK_FIELDTRIAL +
                                    VIDEO_MEDIATEKVP8_FIELDTRIAL +
                                    VIDEO_FLEXFEC_FIELDTRIAL
                        ).createInitializationOptions()
                PeerConnectionFactory.initialize(initializationOptions)

                val encoder = DefaultVideoEncoderFactory(
                    eglBase,
                    true, // enableIntelVp8Encoder
                    true, // enableH264HighProfile
                )
                val decoder = DefaultVideoDecoderFactory(eglBase)

                // Create the peer connection factory for this peer
                peerConnectionFactory = PeerConnectionFactory.builder()
                    .setAudioDeviceModule(audioDeviceModule)
                    .setVideoEncoderFactory(encoder)
                    .setVideoDecoderFactory(decoder)
                    .createPeerConnectionFactory()

                Logger.v(TAG, "Peer connection factory created: $peerConnectionFactory")
            }
        } catch (e: Throwable) {
            // If this fails the factory stays null: createPeerConnection below is skipped through
            // ?., and the !! in setupOutgoingMediaStream throws into the second catch.
            Log.e(TAG, "pcf error", e)
        }

        try {
            // The SDP observers survive restarts, but a new PCObserver without track callbacks is
            // made on every call.
            if (sdpObserverLocal == null) {
                sdpObserverLocal = SdpObserverLocal(moveClient, this)
                sdpObserverRemote = SdpObserverRemote(this)
            }
            peerConnectionObserver = PCObserver(moveClient, this)

            // Continual gathering keeps producing candidates during the call; each reaches
            // PCObserver.onIceCandidate, which sends it through KotlinMoveClient.
            val rtcConfig = PeerConnection.RTCConfiguration(call.iceServers)
            rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.BALANCED
            rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            rtcConfig.keyType = PeerConnection.KeyType.ECDSA
            // Use Unified Plan semantics
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

            Logger.v(TAG, "Creating Peer connection for $cid for call ${call.id}")

            // Stays null when no factory exists, and every later call on it is skipped through ?.
            localPeerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, peerConnectionObserver)

            mediaConstraints = MediaConstraints()

            // Add recv-only transceiver so we are willing to receive video
            localPeerConnection?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )

            // Add recv-only transceiver so we are willing to receive audio
            localPeerConnection?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )

            Logger.v(TAG, "Added recv-only transceivers for video and audio")
            
            // Add local microphone track for two-way talk
            val outgoingStream = setupOutgoingMediaStream(hasMicPermission)
            if (hasMicPermission) {
                for (audioTrack in outgoingStream.audioTracks) {
                    localPeerConnection?.addTrack(audioTrack)
                    Logger.v(TAG, "Added local audio track for two-way talk")
                }
            }

            if (this.offer) {
                Logger.v(TAG, "creating offer receiveVideo=true")
                localPeerConnection?.createOffer(sdpObserverLocal, mediaConstraints)
            }

        } catch (e: Exception) {
            Logger.e(TAG, "Error starting call", e)
        }
    }

    /**
     * Returning an existing stream means a repeated startCall without close neither creates a
     * second audio source nor adds a new track.
     */
    private fun setupOutgoingMediaStream(hasMicPermission: Boolean): MediaStream {
        Logger.v(TAG, "setupOutgoingMediaStream(): hasMicPermission=$hasMicPermission")

        appToDeviceStream?.let { return it }

        // With the id "stream1" the audio track id becomes "stream1a0".
        val stream = peerConnectionFactory!!.createLocalMediaStream(APP_TO_DEVICE_STREAM_ID)

        if (hasMicPermission) {
            try {
                audioSource = peerConnectionFactory?.createAudioSource(MediaConstraints())
                val audioTrack = peerConnectionFactory?.createAudioTrack("${APP_TO_DEVICE_STREAM_ID}a0", audioSource)
                audioTrack?.setVolume(99.0)
                stream.addTrack(audioTrack)
            } catch (e: Exception) {
                Logger.e(TAG, "Error setting up audio source", e)
            }
        }

        Logger.v(TAG, "setupOutgoingMediaStream(): setting appToDeviceStream")
        this.appToDeviceStream = stream
        return stream
    }

    /**
     * Mutes or unmutes the outgoing audio tracks; returns whether any track was updated.
     */
    fun muteOutgoingStream(mute: Boolean): Boolean {
        Logger.v(
            TAG, "muteOutgoingStream(): Muting peer $cid $appToDeviceStream ${
                appToDeviceStream?.videoTracks?.size
            } ${appToDeviceStream?.audioTracks?.size} ${appToDeviceStream?.id}"
        )

        var updated = false

        // Only the enabled flag changes, so tracks stay attached and unmuting re-enables them;
        // with no stream or no audio track, for example without microphone permission, the result
        // is false.
        appToDeviceStream?.audioTracks?.let { audioTracks ->
            for (track in audioTracks) {
                Logger.v(TAG, "muteOutgoingStream($mute): peer $cid Muting audio track $track")
                track.setEnabled(!mute)
                updated = true
            }
        }

        Logger.v(TAG, "muteOutgoingStream($mute): peer $cid updated? = $updated")

        return updated
    }

    companion object {
        private val TAG = "Client.Peer"
        const val APP_TO_DEVICE_STREAM_ID = "stream1"
        /**
         * Each trial string ends with "/", so the plain concatenation in startCall yields one
         * well-formed field-trials string.
         */
        private const val VIDEO_MEDIATEK_FIELDTRIAL = "WebRTC-MediaTekH264/Enabled/"
        private const val VIDEO_MEDIATEKVP8_FIELDTRIAL = "WebRTC-MediaTekVP8/Enabled/"
        private const val VIDEO_FLEXFEC_FIELDTRIAL = "WebRTC-FlexFEC-03-Advertised/Enabled/WebRTC-FlexFEC-03/Enabled/"
    }
}
