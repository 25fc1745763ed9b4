/*
 * Decodes single attribute bytes into the Attributes types by shifting and masking bit fields of
 * the unsigned byte value. Each method reads exactly one byte from the stream, so callers must
 * call them in the order the bytes are stored. Bearings and distances are returned as the middle
 * of their interval, not its lower edge.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dravarex.binary.format.Attributes1;
import org.dravarex.binary.format.Attributes2;
import org.dravarex.binary.format.Attributes3;
import org.dravarex.binary.format.Attributes4;
import org.dravarex.binary.format.Attributes5;
import org.dravarex.binary.format.Attributes6;
import org.dravarex.binary.format.Attributes7;

/**
 * Reads the attribute bytes. Each method reads one byte.
 */
class AttributesReader {
    Attributes1 readAttributes1(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        // Bits 5-3 give the road class and bits 2-0 the form of way; bits 7-6 are ignored.
        // Example: 0b00010011 gives class 2 and form 3.
        return new Attributes1((value >> 3) & 0b111, value & 0b111);
    }

    Attributes2 readAttributes2(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        // No mask is needed, because readByte returns 0 to 255 and the shift leaves only bits 7-5,
        // a class from 0 to 7.
        return new Attributes2(value >> 5, toBearing(value));
    }

    Attributes3 readAttributes3(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        // Maps the byte to the middle of its 58.6 metre interval.
        return new Attributes3((value + 0.5) * 58.6);
    }

    Attributes4 readAttributes4(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        // Bit 6 flags the positive offset, bit 5 the negative one, and bits 4-0 hold the bearing;
        // bit 7 is ignored.
        return new Attributes4(((value >> 6) & 0b1) == 1, ((value >> 5) & 0b1) == 1, toBearing(value));
    }

    Attributes5 readAttributes5(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        return new Attributes5(value >> 6, (value >> 3) & 0b111, value & 0b111);
    }

    Attributes6 readAttributes6(final ByteArrayInputStream inputStream) throws IOException {
        var value = readByte(inputStream);
        return new Attributes6(value >> 6, (value >> 3) & 0b111, value & 0b111);
    }

    Attributes7 readAttributes7(final ByteArrayInputStream inputStream) throws IOException {
        return new Attributes7(toBearing(readByte(inputStream)));
    }

    private int readByte(final ByteArrayInputStream inputStream) throws IOException {
        // At end of stream, readNBytes returns an empty array, so the [0] index throws
        // ArrayIndexOutOfBoundsException. The 0xFF mask turns a negative Java byte into 0 to 255.
        return inputStream.readNBytes(1)[0] & 0xFF;
    }

    // Bits 4-0 hold the bearing sector. Maps it to the middle of its 11.25 degree sector.
    private double toBearing(final int value) {
        // Example: 0b10100101 keeps 5 and gives (5 + 0.5) * 11.25 = 61.875.
        return ((value & 0b11111) + 0.5) * 11.25;
    }
}
