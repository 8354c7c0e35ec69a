/*
 * Stand-in for WebRTC (org.webrtc), an Android-only native media engine: plain types with the
 * members the project calls, no media (see README).
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Completes offer/answer through the SdpObservers on its own signalling thread, as the engine does.
 * A description it creates holds one section per transceiver; setting the local description gathers
 * one host candidate per section for the Observer. Once both descriptions are set, each video or
 * audio section the remote side sends becomes a remote track handed to Observer.onAddTrack, grouped
 * in streams by a=msid; a video track sends frames of the size the remote side announced
 * (a=imageattr:PT send [x=W,y=H]; 640x480 without one).
 */
public class PeerConnection {
  public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

  public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

  public enum IceGatheringState { NEW, GATHERING, COMPLETE }

  public enum TcpCandidatePolicy { ENABLED, DISABLED }

  public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

  public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

  public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

  public enum KeyType { RSA, ECDSA }

  public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

  public interface Observer {
    void onSignalingChange(SignalingState newState);

    void onIceConnectionChange(IceConnectionState newState);

    void onIceConnectionReceivingChange(boolean receiving);

    void onIceGatheringChange(IceGatheringState newState);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onAddStream(MediaStream stream);

    void onRemoveStream(MediaStream stream);

    void onDataChannel(DataChannel dataChannel);

    void onRenegotiationNeeded();

    void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

    default void onRemoveTrack(RtpReceiver receiver) {}
  }

  public static class IceServer {
    public final String uri;
    public final String username;
    public final String password;

    IceServer(String uri, String username, String password) {
      this.uri = uri;
      this.username = username;
      this.password = password;
    }

    public static Builder builder(String uri) {
      return new Builder(uri);
    }

    public static class Builder {
      private final String mUri;
      private String mUsername = "";
      private String mPassword = "";

      Builder(String uri) {
        mUri = uri;
      }

      public Builder setUsername(String username) {
        mUsername = username;
        return this;
      }

      public Builder setPassword(String password) {
        mPassword = password;
        return this;
      }

      public IceServer createIceServer() {
        return new IceServer(mUri, mUsername, mPassword);
      }
    }
  }

  public static class RTCConfiguration {
    public final List<IceServer> iceServers;
    public TcpCandidatePolicy tcpCandidatePolicy;
    public BundlePolicy bundlePolicy;
    public RtcpMuxPolicy rtcpMuxPolicy;
    public ContinualGatheringPolicy continualGatheringPolicy;
    public KeyType keyType;
    public SdpSemantics sdpSemantics;

    public RTCConfiguration(List<IceServer> iceServers) {
      this.iceServers = iceServers;
    }
  }

  private static final Pattern IMAGE_SIZE = Pattern.compile("a=imageattr:\\S+ send \\[x=(\\d+),y=(\\d+)\\]");

  private final Observer mObserver;
  private final ExecutorService mSignaling = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "signaling");
    thread.setDaemon(true);
    return thread;
  });
  /** One "kind direction" entry per media section, e.g. "video recvonly". */
  private final List<String> mSections = new ArrayList<>();
  private final List<IceCandidate> mRemoteCandidates = new ArrayList<>();
  private SessionDescription mLocal;
  private SessionDescription mRemote;
  private boolean mTracksAdded;
  private volatile boolean mClosed;

  PeerConnection(Observer observer) {
    mObserver = observer;
  }

  public void addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
    String kind = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? "video" : "audio";
    mSections.add(kind + " " + init.direction.name().toLowerCase().replace("_", ""));
  }

  /** A local track sends on the first receive-only section of its kind, or on a new section. */
  public void addTrack(MediaStreamTrack track) {
    int index = mSections.indexOf(track.kind() + " recvonly");
    if (index >= 0) {
      mSections.set(index, track.kind() + " sendrecv");
    } else {
      mSections.add(track.kind() + " sendonly");
    }
  }

  /**
   * The constraints are ignored here, whereas WebRTC applies them when it builds the offer.
   */
  public void createOffer(SdpObserver observer, MediaConstraints constraints) {
    post(() -> observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe())));
  }

  public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
    post(() -> {
      if (mRemote == null || mRemote.type != SessionDescription.Type.OFFER) {
        observer.onCreateFailure("CreateAnswer needs a remote offer");
      } else {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe()));
      }
    });
  }

  public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
    post(() -> {
      mLocal = sdp;
      // Any description is accepted and onSignalingChange is never called in this stub, whereas
      // WebRTC checks the description against the signalling state, can report onSetFailure and
      // reports each state change.
      observer.onSetSuccess();
      mObserver.onIceGatheringChange(IceGatheringState.GATHERING);
      List<String> mids = attributes(sdp.description, "a=mid:");
      for (int i = 0; i < mids.size(); i++) {
        mObserver.onIceCandidate(new IceCandidate(mids.get(i), i, "candidate:" + (i + 1) + " 1 udp 2122260223 0.0.0.0 9 typ host"));
      }
      mObserver.onIceGatheringChange(IceGatheringState.COMPLETE);
      addRemoteTracks();
    });
  }

  public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
    post(() -> {
      mRemote = sdp;
      observer.onSetSuccess();
      addRemoteTracks();
    });
  }

  public boolean addIceCandidate(IceCandidate candidate) {
    // The candidate is only stored and true is always returned, whereas WebRTC applies it and can
    // return false, for example before a remote description is set.
    post(() -> mRemoteCandidates.add(candidate));
    return true;
  }

  /** No media flows, so the report has no entries. */
  public void getStats(RTCStatsCollectorCallback callback) {
    post(() -> callback.onStatsDelivered(new RTCStatsReport(new LinkedHashMap<>())));
  }

  public void close() {
    mClosed = true;
    mSignaling.shutdown();
  }

  /** Closes the connection; the stand-in holds nothing more to free. */
  public void dispose() {
    close();
  }

  private void post(Runnable task) {
    if (!mClosed) {
      mSignaling.execute(() -> {
        if (!mClosed) {
          task.run();
        }
      });
    }
  }

  private String describe() {
    StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 0.0.0.0\r\ns=-\r\nt=0 0\r\n");
    for (int i = 0; i < mSections.size(); i++) {
      String[] section = mSections.get(i).split(" ");
      sdp.append("m=").append(section[0]).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(i)
          .append("\r\na=").append(section[1]).append("\r\n");
    }
    return sdp.toString();
  }

  private void addRemoteTracks() {
    if (mLocal == null || mRemote == null || mTracksAdded) {
      return;
    }
    mTracksAdded = true;
    Map<String, MediaStream> streams = new LinkedHashMap<>();
    Map<MediaStreamTrack, MediaStream> tracks = new LinkedHashMap<>();
    String[] sections = mRemote.description.split("(?=m=)");
    for (String section : sections) {
      if (!section.startsWith("m=video") && !section.startsWith("m=audio")
          || section.contains("a=recvonly") || section.contains("a=inactive")) {
        continue;
      }
      List<String> msid = attributes(section, "a=msid:");
      String[] ids = msid.isEmpty() ? new String[] {"remote", "track" + tracks.size()} : msid.get(0).split(" ");
      MediaStream stream = streams.computeIfAbsent(ids[0], MediaStream::new);
      String trackId = ids.length > 1 ? ids[1] : ids[0] + tracks.size();
      if (section.startsWith("m=video")) {
        Matcher size = IMAGE_SIZE.matcher(section);
        boolean found = size.find();
        VideoTrack track = new VideoTrack(trackId, found ? Integer.parseInt(size.group(1)) : 640,
            found ? Integer.parseInt(size.group(2)) : 480);
        stream.addTrack(track);
        tracks.put(track, stream);
      } else {
        AudioTrack track = new AudioTrack(trackId);
        stream.addTrack(track);
        tracks.put(track, stream);
      }
    }
    // CONNECTED is reported as soon as both descriptions are set, with no CHECKING state and no
    // use of the stored remote candidates, unlike WebRTC, which runs connectivity checks first.
    mObserver.onIceConnectionChange(IceConnectionState.CONNECTED);
    for (Map.Entry<MediaStreamTrack, MediaStream> entry : tracks.entrySet()) {
      mObserver.onAddTrack(new RtpReceiver(entry.getKey()), new MediaStream[] {entry.getValue()});
    }
  }

  private static List<String> attributes(String sdp, String prefix) {
    List<String> values = new ArrayList<>();
    for (String line : sdp.split("\r?\n")) {
      if (line.startsWith(prefix)) {
        values.add(line.substring(prefix.length()).trim());
      }
    }
    return values;
  }
}
