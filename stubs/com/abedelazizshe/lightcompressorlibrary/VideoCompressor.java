// Replacement for the LightCompressor library (not in the registry), written for this app: it
// re-encodes the video track of an MP4 with the pure-Java codec JCodec. Each frame is decoded and
// encoded again as H.264 at a fixed quantiser chosen by the quality (LOW smallest, HIGH largest),
// at the source's resolution and timing, into an MP4 at the destination. It does not scale the
// picture down (keepOriginalResolution=false) or skip low-bitrate sources (isMinBitRateEnabled),
// and it writes no audio track.
package com.abedelazizshe.lightcompressorlibrary;

import android.os.Handler;
import android.os.Looper;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.encode.RateControl;
import org.jcodec.codecs.h264.io.model.SliceType;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCompressor {
    private static final int TIMESCALE = 90000;
    private static AtomicBoolean iptal = new AtomicBoolean();

    public static void start(String srcPath, String destPath, CompressionListener listener, VideoQuality quality,
                             boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        Handler main = new Handler(Looper.getMainLooper());
        AtomicBoolean cancelled = new AtomicBoolean();
        iptal = cancelled;
        new Thread(() -> {
            main.post(listener::onStart);
            File dest = new File(destPath);
            try {
                compress(new File(srcPath), dest, qp(quality), listener, cancelled);
                if (cancelled.get()) {
                    dest.delete();
                    main.post(listener::onCancelled);
                } else {
                    main.post(listener::onSuccess);
                }
            } catch (Exception e) {
                dest.delete();
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }
        }, "VideoCompressor").start();
    }

    /**
     * Stops the running job; its partial file is removed and onCancelled follows.
     */
    public static void cancel() {
        iptal.set(true);
    }

    /**
     * Maps quality to a constant H.264 quantiser, where a higher value gives a smaller file, so
     * LOW at 42 gives the smallest and HIGH at 26 the largest. The library instead sets a target
     * bitrate for the platform's MediaCodec encoder.
     */
    private static int qp(VideoQuality quality) {
        switch (quality) {
            case HIGH:
                return 26;
            case MEDIUM:
                return 34;
            default:
                return 42;
        }
    }

    private static void compress(File src, File dest, int qp, CompressionListener listener, AtomicBoolean cancelled)
            throws Exception {
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (SeekableByteChannel in = NIOUtils.readableChannel(src);
             SeekableByteChannel out = NIOUtils.writableChannel(dest)) {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            int totalFrames = Math.max(1, grab.getVideoTrack().getMeta().getTotalFrames());
            H264Encoder encoder = new H264Encoder(new SabitKalite(qp));
            Transform transform = ColorUtil.getTransform(ColorSpace.YUV420, ColorSpace.YUV420J);
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            MuxerTrack track = null;
            int frameNo = 0;
            PictureWithMetadata frame;
            while (!cancelled.get() && (frame = grab.getNativeFrameWithMetadata()) != null) {
                Picture source = frame.getPicture();
                Picture yuv = Picture.create(source.getWidth(), source.getHeight(), ColorSpace.YUV420J);
                transform.transform(source, yuv);
                if (track == null) {
                    track = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(
                            new Size(source.getWidth(), source.getHeight()), ColorSpace.YUV420J));
                }
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, ByteBuffer.allocate(encoder.estimateBufferSize(yuv)));
                long pts = Math.round(frame.getTimestamp() * TIMESCALE);
                long duration = Math.max(1, Math.round(frame.getDuration() * TIMESCALE));
                track.addFrame(Packet.createPacket(encoded.getData(), pts, TIMESCALE, duration, frameNo,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                frameNo++;
                listener.onProgress(Math.min(100f, frameNo * 100f / totalFrames));
            }
            if (cancelled.get()) {
                return;
            }
            if (track == null) {
                throw new IllegalArgumentException("No video frames in " + src);
            }
            muxer.finish();
        }
    }

    /**
     * Encodes every picture at one fixed quantiser, so the quality decides the size.
     */
    private static class SabitKalite implements RateControl {
        private final int qp;

        SabitKalite(int qp) {
            this.qp = qp;
        }

        @Override
        public int startPicture(Size size, int maxSize, SliceType sliceType) {
            return qp;
        }

        @Override
        public int initialQpDelta() {
            return 0;
        }

        @Override
        public int accept(int bits) {
            return 0;
        }
    }
}
