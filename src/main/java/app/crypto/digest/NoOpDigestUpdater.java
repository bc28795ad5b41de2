/*
 * Supplies one shared, stateless DigestUpdater that leaves the given MessageDigest untouched, for
 * callers needing an updater but nothing to hash.
 */
package app.crypto.digest;

import app.image.loader.core.DigestUpdater;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class NoOpDigestUpdater
	implements DigestUpdater
{
	public static final NoOpDigestUpdater INSTANCE = new NoOpDigestUpdater();
	
	// Contributes nothing to the digest
	@Override
	public void updateDigest(MessageDigest messageDigest)
		throws UnsupportedEncodingException
	{
	}
}
