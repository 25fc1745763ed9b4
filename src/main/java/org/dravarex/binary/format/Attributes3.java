package org.dravarex.binary.format;

/**
 * Attribute byte 3: distance to the next point in metres.
 */
public class Attributes3 {
    private final double distance;

    public Attributes3(final double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
