package util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Request signatures. The app's real secret and algorithm are not in the sources, so this is a
 * plain local stand-in: HMAC-SHA256, keyed with LOCAL_SIGN_KEY, over the parameters sorted by name
 * and joined as "k1=v1&k2=v2", in lowercase hex. The server replacement checks it the same way.
 */
object PreferenceWriter {
    const val LOCAL_SIGN_KEY = "zqbao-local-sign-key"

    fun signParams(params: Map<String, String>): String {
        val canonical = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(LOCAL_SIGN_KEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return mac.doFinal(canonical.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
