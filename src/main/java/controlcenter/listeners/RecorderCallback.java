package controlcenter.listeners;

import recording.ScreenRecorder;

import com.tools.controlcenterios.controlservice.ControlService;

import java.io.File;

/**
 * Recorder callback bound to the output file. bytesRecorded counts up from 0.
 */
public class RecorderCallback implements ScreenRecorder.Callback {
    public final ControlService service;
    public final File file;
    public long bytesRecorded;

    public RecorderCallback(ControlService service, File file) {
        this.service = service;
        this.file = file;
        bytesRecorded = 0L;
    }
}
