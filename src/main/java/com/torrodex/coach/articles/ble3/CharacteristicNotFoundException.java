/*
 * Reports a missing GATT characteristic, keeping its UUID in a private field and putting it in the
 * message.
 */
package com.torrodex.coach.articles.ble3;

import java.util.UUID;

public class CharacteristicNotFoundException extends BleException {

    private final UUID characteristicUuid;

    public CharacteristicNotFoundException(UUID characteristicUuid) {
        super("Characteristic not found with UUID " + characteristicUuid);
        this.characteristicUuid = characteristicUuid;
    }
}
