package unnamed

import java.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES of the backend's answers (ResBodyData.data): Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text; the AES-256 key is the SHA-256 of the shared key text.
 */
object CryptoHelper {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // The one setting of the key, shared with the backend: the Java system property, else the
    // environment variable, else the stand-in backend's key.
    const val KEY_PROPERTY = "backend.aes.key"
    const val KEY_ENV = "BACKEND_AES_KEY"

    @JvmStatic
    fun sharedKey(): String = System.getProperty(KEY_PROPERTY) ?: System.getenv(KEY_ENV) ?: "stand-in-backend-key"

    private fun keyOf(key: String) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)), "AES")

    @JvmStatic
    fun decrypt(data: String, key: String): String {
        val bytes = Base64.getDecoder().decode(data)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    @JvmStatic
    fun encrypt(text: String, key: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }
}

typealias AesDecryptor = CryptoHelper
