/*
 * Holds the decoded status byte. The circle, closed line, geo-coordinate, grid and line readers
 * each check the version and all three flags, and throw IllegalArgumentException for any
 * combination but their own.
 */
package org.dravarex.binary.format;

/**
 * The status byte: format version and the flags that give the location reference type.
 */
public class Status {
    private final byte version;
    private final boolean attributeFlag;
    /**
     * A two-bit value, not a boolean. The readers compare it against 0b00, 0b10 or 0b11.
     */
    private final byte areaFlag;
    private final boolean pointFlag;

    public Status(final byte version, final boolean attributeFlag, final byte areaFlag, final boolean pointFlag) {
        this.version = version;
        this.attributeFlag = attributeFlag;
        this.areaFlag = areaFlag;
        this.pointFlag = pointFlag;
    }

    public byte getVersion() {
        return version;
    }

    public boolean isAttributeFlag() {
        return attributeFlag;
    }

    public byte getAreaFlag() {
        return areaFlag;
    }

    public boolean isPointFlag() {
        return pointFlag;
    }
}
