package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads big-endian integers of one to four bytes.
 */
class IntegerReader {
    long readUnsignedInteger(final ByteArrayInputStream inputStream, final int numberOfBytes) throws IOException {
        byte[] bytes = inputStream.readNBytes(numberOfBytes);
        long value = 0;
        for (var i = 0; i < numberOfBytes; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    int readSignedInteger(final ByteArrayInputStream inputStream, final int numberOfBytes) throws IOException {
        // Moves the top bit of the value to bit 31 and back, which copies it into the bits above.
        var shift = 32 - 8 * numberOfBytes;
        return ((int) readUnsignedInteger(inputStream, numberOfBytes) << shift) >> shift;
    }
}
