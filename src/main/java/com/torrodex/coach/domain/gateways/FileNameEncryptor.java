package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.media.MediaDataType;

/**
 * Interface defining operations required to use encrypted
 * file names and convert them to uri that can be used to
 * read actual files.
 */
public interface FileNameEncryptor {
    /**
     * Encrypt url if it should be stored as file name.
     */
    String encrypt(MediaDataType type, String url);

    /**
     * Prepare encrypted filename for usage
     * like (content://name.jpg ...) as uri.
     */
    String getContentUri(MediaDataType storageType, String encryptedUrl);
}
