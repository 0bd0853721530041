/*
 * Reports that notifications on a characteristic are already configured; the message and private
 * fields record its UUID and whether indication or plain notification is set.
 */
package com.torrodex.coach.articles.ble3;

import java.util.UUID;

public class NotificationAlreadySetException extends BleException {

    private final UUID characteristicUuid;
    private final boolean useIndication;

    public NotificationAlreadySetException(UUID characteristicUuid, boolean useIndication) {
        super("Characteristic " + characteristicUuid + " notification already set to " +
                (useIndication ? "indication" : "notification"));
        this.characteristicUuid = characteristicUuid;
        this.useIndication = useIndication;
    }
}
