/*
 * Holds the side of road, functional road class and form of way read from one attribute byte.
 */
package org.dravarex.binary.format;

/**
 * Attribute byte 6: side of road, functional road class and form of way.
 */
public class Attributes6 {
    /**
     * The top two bits of the byte, so 0 to 3. The other two fields are 3-bit values from 0 to 7.
     */
    private final int sideOfRoad;
    private final int functionalRoadClass;
    private final int formOfWay;

    public Attributes6(final int sideOfRoad, final int functionalRoadClass, final int formOfWay) {
        this.sideOfRoad = sideOfRoad;
        this.functionalRoadClass = functionalRoadClass;
        this.formOfWay = formOfWay;
    }

    public int getSideOfRoad() {
        return sideOfRoad;
    }

    public int getFunctionalRoadClass() {
        return functionalRoadClass;
    }

    public int getFormOfWay() {
        return formOfWay;
    }
}
