package downloads

import app.ApiClient
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * The questions' images for a test taken offline, in noBackupFilesDir/tellefen-pyq-images (which
 * the prepare screen clears on each load), one file per image URL, named by the URL's name-based
 * UUID.
 */
class ImageStore {
    fun save(url: String, input: InputStream) {
        val dir = File(ApiClient.context.noBackupFilesDir, "tellefen-pyq-images")
        dir.mkdirs()
        File(dir, UUID.nameUUIDFromBytes(url.toByteArray()).toString()).outputStream().use { input.copyTo(it) }
    }
}
