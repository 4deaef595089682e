/*
 * Two boolean queries, isReady and isDone, that an implementer answers.
 */
package com.dorrafen.psa.listener;

public interface StatusChecker{
    public abstract boolean isReady();
    public abstract boolean isDone();
}
