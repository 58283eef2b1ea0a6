/*
 * Callbacks for a merge task: one signals its start, the other reports whether merging succeeded,
 * with a message.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

public interface MergeFilesListener {

    public void mergeStarted();
    public void resetValues(boolean isMerged, String message);
}
