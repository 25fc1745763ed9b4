/*
 * Holds the functional road class and form of way read from one attribute byte. The reader masks
 * each one to 3 bits, so both range from 0 to 7.
 */
package org.dravarex.binary.format;

/**
 * Attribute byte 1: functional road class and form of way.
 */
public class Attributes1 {
    private final int functionalRoadClass;
    private final int formOfWay;

    public Attributes1(final int functionalRoadClass, final int formOfWay) {
        this.functionalRoadClass = functionalRoadClass;
        this.formOfWay = formOfWay;
    }

    public int getFunctionalRoadClass() {
        return functionalRoadClass;
    }

    public int getFormOfWay() {
        return formOfWay;
    }
}
