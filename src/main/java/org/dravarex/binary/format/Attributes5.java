/*
 * Holds the orientation, functional road class and form of way read from one attribute byte.
 */
package org.dravarex.binary.format;

/**
 * Attribute byte 5: orientation, functional road class and form of way.
 */
public class Attributes5 {
    /**
     * The top two bits of the byte, so 0 to 3. The other two fields are 3-bit values from 0 to 7.
     */
    private final int orientation;
    private final int functionalRoadClass;
    private final int formOfWay;

    public Attributes5(final int orientation, final int functionalRoadClass, final int formOfWay) {
        this.orientation = orientation;
        this.functionalRoadClass = functionalRoadClass;
        this.formOfWay = formOfWay;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getFunctionalRoadClass() {
        return functionalRoadClass;
    }

    public int getFormOfWay() {
        return formOfWay;
    }
}
