package crash;

import crash.files.FileConstants;

/** Sends crash reports; the files of a sent report are in its file store. */
public final class ReportSender {
    public final FileConstants fileStore;

    public ReportSender(FileConstants fileStore) {
        this.fileStore = fileStore;
    }
}
