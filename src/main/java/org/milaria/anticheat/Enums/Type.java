/*
 * Kinds of cheating the anticheat can name, one constant each.
 */
package org.milaria.anticheat.Enums;

public enum Type {
    FLYHACK,
    MOVEHACK,
    CLICKBOT,
    NOSLOW,
    FASTUSE,
    ANTIKNOCKBACK,
    KILLAURA,
    FASTPLACE
}
