/*
 * Reads one unsigned byte as the centre of its 1/256 bucket: 0 gives 0.5/256.
 */
package org.dravarex.binary.reader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class OffsetReader {
    double read(ByteArrayInputStream inputStream) throws IOException {
        int value = inputStream.readNBytes(1)[0] & 0xFF;
        return (value + 0.5) / 256.0;
    }
}
