/*
 * Holds the offset flags and bearing read from one attribute byte. The line reader reads a
 * positive and then a negative offset byte only when the matching flag is true.
 */
package org.dravarex.binary.format;

/**
 * Attribute byte 4: which offset bytes follow, and bearing in degrees.
 */
public class Attributes4 {
    private final boolean positiveOffset;
    private final boolean negativeOffset;
    /**
     * The middle of a sector, from 5.625 for sector 0 up to 354.375 for sector 31.
     */
    private final double bearing;

    public Attributes4(final boolean positiveOffset, final boolean negativeOffset, final double bearing) {
        this.positiveOffset = positiveOffset;
        this.negativeOffset = negativeOffset;
        this.bearing = bearing;
    }

    public boolean isPositiveOffset() {
        return positiveOffset;
    }

    public boolean isNegativeOffset() {
        return negativeOffset;
    }

    public double getBearing() {
        return bearing;
    }
}
