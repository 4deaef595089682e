/*
 * Serializable pairing of a string map with an event id of any type, both public fields stored as
 * given by the constructor.
 */
package com.dorrafen.psa.mqtt;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送推token存的地方
 */
public class ThroughTokenCacheEvent implements Serializable {
    public Map<String, String> map;
    public Object eventId;

    public ThroughTokenCacheEvent(Map<String, String> map, Object eventId) {
        this.map = map;
        this.eventId = eventId;
    }
}
