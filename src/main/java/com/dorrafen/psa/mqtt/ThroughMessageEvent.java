/*
 * Serializable carrier for one message string in a public field.
 */
package com.dorrafen.psa.mqtt;

import java.io.Serializable;

public class ThroughMessageEvent implements Serializable {
    public String message;

    public ThroughMessageEvent(String message) {
        this.message = message;
    }
}
