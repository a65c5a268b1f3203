/*
 * Download state that carries a progress value. Equality and hashing use only progress, so two
 * instances built with 40 are equal and hash alike. toString passes progress to
 * BuilderUtils.formatInt with a Downloading(progress= prefix and a closing parenthesis.
 */
package app.download;

import helpers.BuilderUtils;

public final class DownloadingState extends DownloadState {
    public final int progress;

    public DownloadingState(int progress) {
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        return this.progress == ((DownloadingState) obj).progress;
    }

    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    public final String toString() {
        return BuilderUtils.formatInt(this.progress, "Downloading(progress=", ")");
    }
}
