/*
 * Holds one bearing from an attribute byte, given as the middle of its sector in degrees.
 */
package org.dravarex.binary.format;

/**
 * Attribute byte 7: bearing in degrees.
 */
public class Attributes7 {
    private final double bearing;

    public Attributes7(final double bearing) {
        this.bearing = bearing;
    }

    public double getBearing() {
        return bearing;
    }
}
