/*
 * Gives backup code a Google Drive client: it builds and caches a Drive service from the account
 * held by DriveManager, then looks up, lists, deletes, downloads and uploads files with it. The
 * granted scopes decide, once at construction, whether work targets the appDataFolder space or the
 * ordinary drive space with a "Backup Files" folder name. Suspend entry points switch to
 * Dispatchers.IO and either delegate to helper coroutine classes or call the blocking downloadFile
 * and uploadContent. Those two get the service lazily, count the operation and report errors as a
 * failed Result. DriveManager.instance must be set before a DriveProvider is created.
 */
package app.drive

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import app.download.DriveDownloadProgressListener
import app.progress.OnFileProgressCallback
import app.upload.UploadProgressListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.http.AbstractInputStreamContent
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File as DriveFile
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DriveProvider(internal val context: Context) {

    companion object {

        @Volatile
        var instance: DriveProvider? = null
    }

    /**
     * Main plus SupervisorJob, so a failure in one launched child, such as the network check, does
     * not cancel the scope or its other children.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Construction throws IllegalStateException unless DriveManager.instance is already set.
     */
    internal val signInProvider = DriveManager.instance
        ?: throw IllegalStateException("SignInProvider not initialized")

    internal var driveService: Drive? = null
    private val ioDispatcher = Dispatchers.IO

    private val scopes: List<String>

    private val folderName: String

    private val spaces: String

    private val operationCount = AtomicInteger(0)
    private var startTimeMillis: Long? = null

    /**
     * MINIMUM_CHUNK_SIZE is 256 KiB, so uploads go in 40 × 256 KiB = 10 MiB chunks; the uploader
     * needs chunk sizes that are multiples of that minimum.
     */
    private val uploadChunkSize: Int = (MediaHttpUploader.MINIMUM_CHUNK_SIZE * 40)

    init {
        scopes = signInProvider.scopes.map { it.scopeUri }
        // If the appdata scope is among the granted ones, both the target folder and the search
        // space become appDataFolder; otherwise files go to the ordinary drive space.
        val useAppData = scopes.contains(DriveScopes.DRIVE_APPDATA)

        folderName = if (useAppData) {
            "appDataFolder"
        } else {
            "Backup Files"
        }
        spaces = if (useAppData) {
            "appDataFolder"
        } else {
            "drive"
        }

        // The network check runs later on Main; construction does not wait for it.
        scope.launch {
            NetworkCheck(this@DriveProvider).invoke()
        }
    }

    /**
     * Counts each Drive request made by the blocking download and upload paths and stamps the time
     * of the first; later calls leave startTimeMillis as it is.
     */
    fun recordOperation() {
        operationCount.getAndIncrement()

        // Start timer on first operation.
        if (startTimeMillis == null) {
            startTimeMillis = System.currentTimeMillis()
        }

        System.currentTimeMillis()
    }

    suspend fun fetchFile(fileId: String): Result<DriveFile?> {
        return withContext(ioDispatcher) {
            FindFileCoroutine(this@DriveProvider, fileId, folderName, spaces).invoke()
        }
    }

    suspend fun deleteFile(fileId: String): Boolean {
        // BooleanRef starts false, so the result is false unless DeleteFileCoroutine sets element
        // to true.
        val deleted = Ref.BooleanRef()
        withContext(ioDispatcher) {
            DeleteFileCoroutine(this@DriveProvider, fileId, deleted).invoke()
        }
        return deleted.element
    }

    suspend fun listFiles(): Result<List<DriveFile>> {
        return withContext(ioDispatcher) {
            FetchAllFilesCoroutine(this@DriveProvider, spaces).invoke()
        }
    }

    /** The file's content as text (the notes JSON). */
    suspend fun fetchJson(fileId: String): Result<String> {
        return withContext(ioDispatcher) {
            // Progress is ignored, and the bytes are decoded as UTF-8; a download failure passes
            // through unchanged.
            downloadFile(fileId, {}, OnFileProgressCallback {}).map { it.toString(Charsets.UTF_8.name()) }
        }
    }

    /** Downloads the file into [destination]; [onProgress] gets the fraction done. */
    suspend fun downloadFile(fileId: String, destination: File, onProgress: (Float) -> Unit): Result<File> {
        return withContext(ioDispatcher) {
            // Raw progress is divided by 100, so a report of 50 reaches onProgress as 0.5f.
            // writeBytes replaces the destination's contents, and mapCatching turns a write error
            // into a failed Result.
            downloadFile(fileId, { onProgress(it / 100f) }, OnFileProgressCallback {}).mapCatching {
                destination.writeBytes(it.toByteArray())
                destination
            }
        }
    }

    /**
     * Uploads each file into the backup folder: [onStart] runs before each, [onUploaded] after each
     * upload that succeeds, with the file's Drive id.
     */
    suspend fun uploadMediaFiles(
        files: List<File>,
        onStart: () -> Unit,
        onUploaded: suspend (File, String) -> Unit
    ): UploadSummary {
        var uploadedCount = 0
        var failedCount = 0
        // Files upload one at a time under folderName. A failed upload only raises failedCount and
        // the loop goes on, while an exception from onUploaded escapes the method. An empty list
        // gives UploadSummary(0, 0).
        for (file in files) {
            onStart()
            withContext(ioDispatcher) { uploadFile(file, folderName, {}, null) }
                .onSuccess { onUploaded(file, it.id); uploadedCount++ }
                .onFailure { failedCount++ }
        }
        return UploadSummary(uploadedCount, failedCount)
    }

    fun downloadFile(
        finalFileId: String,
        mediaDownloadProgressCallback: (Int) -> Unit,
        onFileProgressCallback: OnFileProgressCallback
    ): Result<ByteArrayOutputStream> {
        return runCatching {
            // A missing service (no account, or the builder failed) makes !! throw, and
            // runCatching turns that into a failed Result.
            val drive = getDriveService()!!
            // The whole file is buffered in memory before it is returned.
            val outputStream = ByteArrayOutputStream()

            val progressListener = DriveDownloadProgressListener().apply {
                progressCallback = { progress ->
                    onFileProgressCallback.onProgress(progress)
                    mediaDownloadProgressCallback(progress)
                }
            }

            recordOperation()

            val request = drive.files().get(finalFileId)

            request.mediaHttpDownloader
                .setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE * 8)

            request.mediaHttpDownloader.setProgressListener(progressListener)

            // Blocks the calling thread until the whole file is read, which is why the suspend
            // wrappers run this on Dispatchers.IO.
            request.executeMediaAndDownloadTo(outputStream)

            outputStream
        }.onFailure {
            Log.e("DriveProvider", "logError: ", it)
        }
    }



    fun uploadJson(
        docs: List<Doc>,
        fileName: String,
        parentFolderId: String,
        foundFileId: String?,
        onProgressCallback: (Int) -> Unit
    ): Result<DriveFile> {
        return try {

            val gson = Gson()

            val json = gson.toJson(docs)
            // Kotlin's toByteArray encodes as UTF-8, matching the decoding in fetchJson.
            val bytes = json.toByteArray()

            val content = ByteArrayContent(
                "application/json",
                bytes
            )

            // A non-null foundFileId overwrites that file instead of creating a new one under
            // parentFolderId.
            uploadContent(
                fileName = fileName,
                parentFolderId = parentFolderId,
                content = content,
                foundFileId = foundFileId,
                onProgressCallback = onProgressCallback,
                onFileProgress = null
            )
        } catch (e: Exception) {

            Result.failure(e)
        }
    }

    fun uploadFile(
        file: java.io.File,
        mediaFolderId: String,
        onProgressCallback: (Int) -> Unit,
        onFileProgress: ((Int) -> Unit)?
    ): Result<DriveFile> {
        return try {

            // If MimeTypeMap does not know the extension, for example an empty one, !! throws
            // NullPointerException; the catch below logs it and returns a failure.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)!!

            val mediaContent = FileContent(
                mimeType,
                file
            )

            uploadContent(
                fileName = file.name,
                parentFolderId = mediaFolderId,
                content = mediaContent,
                foundFileId = null,
                onProgressCallback = onProgressCallback,
                onFileProgress = onFileProgress
            )
        } catch (e: NullPointerException) {

            Log.e("DriveProvider", "logError: ", e)

            Result.failure(e)
        }
    }

    suspend fun resolveFolderId(
        parentFolderId: String,
        folderName: String
    ): String? {

        // Use appDataFolder directly.
        if (folderName == "appDataFolder") {
            return parentFolderId
        }

        var folderId: String? = null

        val drive = getDriveService() ?: return null

        // The ref starts null, so the result is null unless FolderIdCoroutine stores an id.
        val folderIdRef = Ref.ObjectRef<String?>()

        withContext(ioDispatcher) {
            FolderIdCoroutine(this@DriveProvider, drive, folderName, spaces, folderIdRef).invoke()
        }

        folderId = folderIdRef.element

        return folderId
    }

    fun getDriveService(): Drive? {

        // A null from createDriveService is not kept, so each later call tries again until an
        // account is available.
        if (driveService == null) {

            driveService = createDriveService()
        }

        return driveService

    }

    fun createDriveService(): Drive? {

        // Returns null when no account is signed in; getOrNull below also turns any exception
        // during building into null.
        val currentAccount = signInProvider.accountFlow.value ?: return null

        val driveService = runCatching {

            val credentials = GoogleAccountCredential.usingOAuth2(
                context,
                scopes
            )

            credentials.setSelectedAccount(currentAccount.account)

            Drive.Builder(
                NetHttpTransport(),
                GsonFactory.getDefaultInstance(),
                credentials
            )
                .setApplicationName("GoogleDriveIntegration 3")
                // Where this machine's Drive stand-in listens (README); unset, Drive itself.
                .apply { System.getProperty("notes.drive.url")?.let { setRootUrl(it) } }
                .build()
        }.getOrNull()

        return driveService
    }

    fun uploadContent(
        fileName: String,
        parentFolderId: String?,
        content: AbstractInputStreamContent,
        foundFileId: String?,
        onProgressCallback: (Int) -> Unit,
        onFileProgress: ((Int) -> Unit)?
    ): Result<DriveFile> {

        val chunkSize = uploadChunkSize

        // Update existing file.
        if (foundFileId != null) {

            return runCatching {

                val drive = getDriveService()!!

                val metadata = DriveFile().apply {

                    setName(fileName)

                }

                // The listener is sized by content.length, and each report goes first to the
                // optional per-file callback, then to the overall one.
                val progressListener = UploadProgressListener(content.length).apply {

                    this.progressCallback = { progress ->
                        onFileProgress?.invoke(progress)
                        onProgressCallback(progress)
                    }
                }

                recordOperation()

                val updater = drive
                    .files()
                    .update(foundFileId, metadata, content)
                    .setFields("id")

                updater.mediaHttpUploader.setChunkSize(chunkSize)

                updater.mediaHttpUploader.setProgressListener(progressListener)

                // execute blocks and throws on an HTTP error, which runCatching turns into a
                // failure.
                updater.execute()

            }


        }
        // Create new file.
        else {

            return runCatching {

                val drive = getDriveService()!!

                val metadata = DriveFile().apply {

                    setName(fileName)

                    // A new file is placed under parentFolderId.
                    setParents(listOf(parentFolderId))

                }

                val progressListener = UploadProgressListener(content.length).also {

                    it.progressCallback = { progress ->
                        onFileProgress?.invoke(progress)
                        onProgressCallback(progress)
                    }
                }

                recordOperation()

                val creator = drive
                    .files()
                    .create(metadata, content)
                    .setFields("id")

                creator.mediaHttpUploader.setChunkSize(chunkSize)

                creator.mediaHttpUploader.setProgressListener(progressListener)

                creator.execute()

            }


        }
    }

}
