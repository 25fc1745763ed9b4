package org.dravarex.binary.format;

/**
 * Attribute byte 2: lowest functional road class to the next point, and bearing in degrees.
 */
public class Attributes2 {
    private final int functionalRoadClass;
    private final double bearing;

    public Attributes2(final int functionalRoadClass, final double bearing) {
        this.functionalRoadClass = functionalRoadClass;
        this.bearing = bearing;
    }

    public int getFunctionalRoadClass() {
        return functionalRoadClass;
    }

    public double getBearing() {
        return bearing;
    }
}
