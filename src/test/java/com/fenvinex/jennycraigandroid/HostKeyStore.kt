/*
 * Supplies a JCA provider named "AndroidKeyStore" whose AES key generator and key store share one
 * in-memory map from alias to key. install registers the provider. After that, requests for the
 * AndroidKeyStore keystore, or for an AES KeyGenerator from this provider, get the nested classes.
 * Generator fills a key with random bytes at the size the spec gives and files it under the spec's
 * alias; Store reads, lists and deletes those keys. Nothing reaches disk: load and store do
 * nothing, certificates are never returned, and importing entries is refused.
 */
package com.fenvinex.jennycraigandroid

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's part that Robolectric lacks: an "AndroidKeyStore" provider that makes AES keys under an alias and
 * holds them in memory, as the keystore holds them on a device.
 */
object HostKeyStore : Provider("AndroidKeyStore", "1.0", "host keystore for tests") {
    /**
     * Each key made here lives only in this map, keyed by alias. Both nested classes lock on the
     * map, because the JCA builds a new SPI instance for each getInstance call and those instances
     * may run on different threads.
     */
    private val held = mutableMapOf<String, SecretKey>()

    init {
        // The JCA instantiates these classes by name through reflection, so each one needs a
        // public no-argument constructor, which both nested classes have.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    fun install() {
        // The lookup by provider name turns a second call into a no-op, so the provider is added
        // only once.
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class Generator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec
        /**
         * Only a KeyGenParameterSpec is accepted, and any other spec fails the cast. The spec
         * supplies both the key size and the alias.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        /**
         * A bare key size carries no alias, so it is refused in the same way as initialising with
         * no parameters.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        /**
         * The spec's size is in bits, so 256 gives 32 random bytes. The key is both returned and
         * stored under its alias, and it replaces any earlier key with the same alias.
         */
        override fun engineGenerateKey(): SecretKey = SecretKeySpec(ByteArray(spec.keySize / 8).also { SecureRandom().nextBytes(it) }, "AES")
            .also { synchronized(held) { held[spec.keystoreAlias] = it } }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(held) { held[alias] }
        override fun engineContainsAlias(alias: String) = synchronized(held) { alias in held }
        override fun engineDeleteEntry(alias: String) { synchronized(held) { held.remove(alias) } }
        /**
         * The aliases are copied while the lock is held, so later changes to the map do not affect
         * the returned enumeration.
         */
        override fun engineAliases(): Enumeration<String> = synchronized(held) { Collections.enumeration(held.keys.toList()) }
        override fun engineSize() = synchronized(held) { held.size }
        override fun engineIsKeyEntry(alias: String) = engineContainsAlias(alias)
        /**
         * The no-op lets the usual KeyStore.load call succeed; the entries are already in the map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    }
}
