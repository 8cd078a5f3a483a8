// Stand-in for the MP3 voice recorder (the microphone, a device): start() creates the file where the
// caller says; stop() fills it with silent MPEG-1 Layer III frames (mono, 32 kbps) lasting as long as
// the recording ran, and reports level 0 (silence) to the handler while recording.
package com.kubility.demo;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MP3Recorder {
    private static final int SAMPLES_PER_FRAME = 1152;

    private final String filePath;
    private final int sampleRate;
    private Handler handler;
    private long startedAt = -1;

    public MP3Recorder(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate == 48000 || sampleRate == 32000 ? sampleRate : 44100;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording into the file (created empty now). */
    public void start() throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        new FileOutputStream(file).close();
        startedAt = SystemClock.elapsedRealtime();
        if (handler != null) {
            Message level = handler.obtainMessage(0, "voiceVount");
            handler.sendMessage(level);
        }
    }

    /** Stops recording and writes the recorded (silent) audio. */
    public void stop() {
        if (startedAt < 0) {
            return;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        long frames = Math.max(1, elapsedMs * sampleRate / 1000 / SAMPLES_PER_FRAME);
        byte[] frame = silentFrame();
        try {
            OutputStream out = new FileOutputStream(filePath);
            try {
                for (long i = 0; i < frames; i++) {
                    out.write(frame);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            android.util.Log.e("MP3Recorder", "cannot write " + filePath, e);
        }
    }

    /** One MPEG-1 Layer III mono frame at 32 kbps with empty side info: decodes to silence. */
    private byte[] silentFrame() {
        int rateIndex = sampleRate == 48000 ? 1 : sampleRate == 32000 ? 2 : 0;
        byte[] frame = new byte[144 * 32000 / sampleRate];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
        frame[2] = (byte) (0x10 | (rateIndex << 2)); // 32 kbps, sample rate, no padding
        frame[3] = (byte) 0xC0; // mono
        return frame;
    }
}
