// Stand-in for the phone's microphone: a Robolectric shadow of MediaRecorder that writes silent AMR audio.
package host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone for the host: a recording writes AMR-NB audio of silence (12.2 kbit/s
 * frames of 20 ms) for as long as it ran, where Robolectric alone writes no file. Like a phone, it
 * fails a stop that comes before any audio arrived (here, within 100 ms of the start).
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (System.currentTimeMillis() - started < 100) {
            throw new RuntimeException("stop failed.");
        }
        if (getOutputPath() == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            for (long t = started; t < System.currentTimeMillis(); t += 20) {
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
