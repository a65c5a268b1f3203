package app.download

/** The state of a session or reflection that the downloads store holds (written from its callers). */
object Downloaded : DownloadState()
