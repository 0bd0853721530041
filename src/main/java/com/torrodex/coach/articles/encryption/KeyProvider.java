/*
 * Returns one Key per process, cached in a static field after the first call. Below API 23 it asks
 * LegacyKeyManager and otherwise KeystoreKeyManager, and if that returns null it falls back to
 * StaticKeyProvider.a().
 */
package com.torrodex.coach.articles.encryption;

import android.os.Build;

import com.torrodex.coach.articles.annotation.WriteSelf;
import com.instabug.library.encryption.StaticKeyProvider;

import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

public final class KeyProvider {
	private static Key cachedKey;
	public static final KeyProvider instance;

	@WriteSelf
	public static final Key getKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		// A null stays cached only if the fallback also returns null, and then the next call tries
		// again.
		if (cachedKey == null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				cachedKey = LegacyKeyManager.getKey();
				if (cachedKey == null) cachedKey = StaticKeyProvider.a();
			}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				cachedKey = KeystoreKeyManager.getKey();
				if (cachedKey == null) cachedKey = StaticKeyProvider.a();
			}
		}
		return cachedKey;
	}
	private KeyProvider() {}

	static {
		KeyProvider province = new KeyProvider();
		instance = province;
	}

}
