/*
 * Unpacks the first byte: bits 0-2 version, bit 3 attribute flag, bit 5 point flag, area flag from
 * bit 6 (high) and bit 4 (low); e.g. 0x43 gives version 3, area 10, other flags clear.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.binary.format.Status;

class StatusReader {
    Status read(ByteArrayInputStream inputStream) throws IOException {
        byte statusByte = inputStream.readNBytes(1)[0];

        byte version = (byte) (statusByte & 0b00000111);
        boolean attributeFlag = ((statusByte >> 3) & 0b1) == 1;
        byte areaFlag = (byte) (((statusByte >> 5) & 0b10) + ((statusByte >> 4) & 0b1));
        boolean pointFlag = ((statusByte >> 5) & 0b1) == 1;

        return new Status(version, attributeFlag, areaFlag, pointFlag);
    }
}
