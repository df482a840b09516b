/*
 * Certainty of a report, printed after its text as SURE or POSSIBLE.
 */
package org.milaria.anticheat.Enums;

public enum Level {
    SURE,
    POSSIBLE
}
