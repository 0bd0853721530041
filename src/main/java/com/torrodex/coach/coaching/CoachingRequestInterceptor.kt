/*
 * Signs every outgoing OkHttp request with an X-WSSE header built from the stored login and
 * secret. intercept runs once per request and calls generateWSSE, which draws a fresh 16-byte
 * nonce and stamps the current GMT time. It then hashes nonce, time and secret with SHA-1 and
 * formats username, digest, nonce and time into the header. The shared date formatter is set to
 * GMT at construction and locked while in use, because SimpleDateFormat is not thread-safe.
 */
package com.torrodex.coach.coaching

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.text.Charsets

import okhttp3.Interceptor
import okhttp3.Response

internal class CoachingRequestInterceptor constructor(private val login: String, private val secret: String) : Interceptor {
	private  val WSSE_HEADER: String = "X-WSSE"
	private  val WSSE_FORMAT: String = "UsernameToken Username=\"%s\", PasswordDigest=\"%s\", Nonce=\"%s\", Created=\"%s\""
	private val WSEE_DATE_FORMAT_STRING: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"
	private  val WSEE_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat(WSEE_DATE_FORMAT_STRING, Locale.US)
	private  val MD5_ALGORITHM: String = "MD5"
	private  val SHA_ALGORITHM: String = "SHA-1"
	private  val GMT_TIMEZONE: String = "GMT"
	private val NONCE_SIZE: Int = 16
	private val secureRandom: SecureRandom = SecureRandom()

	init {
		// Without this, the literal Z in the pattern would label local time as GMT.
		WSEE_DATE_FORMAT.timeZone = TimeZone.getTimeZone(GMT_TIMEZONE)
	}

	override fun intercept(chain: Interceptor.Chain) : Response{
		// header() replaces any existing X-WSSE value instead of adding a second one.
		return chain.proceed(
			chain.request()
				.newBuilder()
				.header(WSSE_HEADER, generateWSSE(login, secret))
				.build())
	}

	/**
	 * Generates WSSE token
	 * and returns it as a formatted string
	 */
	private fun generateWSSE(username:String, secret: String) : String {
		// generate nonce
		val nonce: ByteArray = ByteArray(NONCE_SIZE).also { secureRandom.nextBytes(it) }
		// creation date as a string
		val created: String = synchronized(WSEE_DATE_FORMAT) { WSEE_DATE_FORMAT.format(Date()) }

		// merge it to a single byte array
		val mergedArray = ByteArrayOutputStream().use {
			// Hash input order is nonce, then created, then secret; reordering changes the digest.
			it.write(nonce, 0, nonce.size)
			it.write(created.toByteArray(Charsets.UTF_8), 0, created.toByteArray(Charsets.UTF_8).size)
			it.write(secret.toByteArray(Charsets.UTF_8), 0, secret.toByteArray(Charsets.UTF_8).size)
			sha1(it.toByteArray())
		}

		// encode nonce and digest to base64
		val base64Nonce = Base64.encodeToString(nonce, Base64.DEFAULT).trim()

		// Base64.DEFAULT ends its output with a newline, which trim drops; the 20-byte SHA-1
		// digest gives 28 characters and the 16-byte nonce 24, both under the 76-character wrap.
		val base64Digest = Base64.encodeToString(mergedArray, Base64.DEFAULT).trim()

		// return result string
		return String.format(WSSE_FORMAT, username, base64Digest, base64Nonce, created)

	}


	private fun sha1(value: ByteArray): ByteArray {
		return calculateHash(value, SHA_ALGORITHM)
	}

	private fun md5Hash(value: String): ByteArray {
		return calculateHash(value.toByteArray(Charsets.UTF_8), MD5_ALGORITHM)
	}

	private fun calculateHash(value: ByteArray, algorithm: String): ByteArray {
		try {
			val digest = MessageDigest.getInstance(algorithm)
			digest.update(value, 0, value.size)
			return digest.digest()
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
		}

		// Reached only if the algorithm is unavailable; the empty array then becomes the digest.
		return ByteArray(0)
	}

}
