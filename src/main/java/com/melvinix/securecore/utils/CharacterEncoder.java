/*
 * Abstract line-and-atom encoder: a subclass gives the atom and line sizes and encodes one atom,
 * and the driver methods read one line's worth of input at a time, cut it into atoms and frame it
 * with prefix and suffix hooks. encode and encodeBuffer differ only in line endings: encode skips
 * the suffix after a short final line, while encodeBuffer writes it after every line.
 * encodeBufferPrefix must run first, because it creates the PrintStream that the default
 * encodeLineSuffix writes to. The byte-array, ByteBuffer and String variants all route into these
 * two loops over in-memory streams.
 */
package com.melvinix.securecore.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class CharacterEncoder {

    /**
     * Set by encodeBufferPrefix at the start of every run; the default encodeLineSuffix prints
     * through it.
     */
    protected PrintStream output;

    protected abstract int bytesPerAtom();


    protected abstract int bytesPerLine();


    protected void encodeBufferPrefix(OutputStream out) throws IOException {
        output = new PrintStream(out);
    }

    protected void encodeBufferSuffix(OutputStream out) throws IOException { }


    protected void encodeLinePrefix(OutputStream out, int lineLength)
                                                throws IOException { }


    protected void encodeLineSuffix(OutputStream out) throws IOException {
        output.println();
    }


    protected abstract void encodeAtom(OutputStream outStream, byte data[],
                                       int offset, int len) throws IOException;


    /**
     * Fills the buffer from the start and returns how many bytes it got, or 0 at end of input, so
     * a short count marks the last line.
     */
    protected int readFully(InputStream in, byte buffer[]) throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            int q = in.read();
            if (q == -1)
                return i;
            buffer[i] = (byte)q;
        }
        return buffer.length;
    }


    public void encode (InputStream inStream, OutputStream outStream)
                                               throws IOException {
        int         j;
        int         numBytes;
        byte        tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        while (true) {
            numBytes = readFully(inStream, tmpbuffer);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(outStream, numBytes);
            // Encodes full atoms while they fit, then one partial atom for the tail; with 3-byte
            // atoms and 8 bytes, that gives atoms at 0 and 3 and a 2-byte atom at 6.
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes)
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                else
                    encodeAtom(outStream, tmpbuffer, j, (numBytes)- j);
            }
            // A short line is the last one and gets no suffix here. A full line gets its suffix;
            // if input ends exactly on a line boundary, the next read returns 0 and the loop exits
            // after that suffix. With 6-byte lines and 8 input bytes, the output is one full line
            // with a suffix, then a 2-byte line without one.
            if (numBytes < bytesPerLine())
                break;
            else
                encodeLineSuffix(outStream);
        }
        encodeBufferSuffix(outStream);
    }


    public void encode (byte aBuffer[], OutputStream aStream)
    throws IOException
    {
        java.io.ByteArrayInputStream inStream =
                new java.io.ByteArrayInputStream(aBuffer);
        encode(inStream, aStream);
    }

        /**
         * Uses the backing array directly only when its length equals both the capacity and the
         * remaining count, and otherwise copies the remaining bytes. Both paths move the position
         * to the limit, so the caller's buffer is consumed.
         */
        private byte[] toByteArray (ByteBuffer bb) {

        byte[] data = null;

        if (bb.hasArray()) {
            byte[] tmp = bb.array();
            if ((tmp.length == bb.capacity()) &&
                (tmp.length == bb.remaining())) {

                data = tmp;
                ((Buffer) bb).position(bb.limit());
            }
        }

        if (data == null) {
            data = new byte [bb.remaining()];
            bb.get(data);
        }
        return data;
    }


    public void encode (ByteBuffer aBuffer, OutputStream aStream)
                                                    throws IOException {


        byte[] pureArray = toByteArray(aBuffer);

        encode (pureArray, aStream);
    }


    public String encodeBufferToText(ByteBuffer aBuffer) {

        byte[] pureArray = toByteArray(aBuffer);

        return encodeBufferToText (pureArray);
    }


    public String encodeBufferToText (byte aBuffer[]) {

        java.io.ByteArrayOutputStream outStream =
            new java.io.ByteArrayOutputStream();
        java.io.ByteArrayInputStream  inStream =
            new java.io.ByteArrayInputStream(aBuffer);
        // Any failure becomes an Error, and the bytes are turned into text with the platform
        // default charset.
        try {
            encodeBuffer(inStream, outStream);
        } catch (Exception ignored) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        return outStream.toString();
    }


    public void encodeBuffer (InputStream inStream, OutputStream outStream)
                                                    throws IOException {
        int         j;
        int         numBytes;
        byte        tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        while (true) {
            numBytes = readFully(inStream, tmpbuffer);
            if (numBytes == 0)
                break;
            encodeLinePrefix(outStream, numBytes);
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes)
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                else
                    encodeAtom(outStream, tmpbuffer, j, (numBytes)- j);
            }
            // Unlike encode, this writes the suffix after every line, including a short final one,
            // before the end check.
            encodeLineSuffix(outStream);
            if (numBytes < bytesPerLine())
                break;
        }
        encodeBufferSuffix(outStream);
    }

    public void encodeBuffer (ByteBuffer aBuffer, OutputStream aStream)
                                                    throws IOException {

        byte[] pureArray = toByteArray(aBuffer);

        encodeBuffer(pureArray, aStream);

    }

    public void encodeBuffer (byte[] aBuffer, OutputStream aStream)
                                                    throws IOException {

        java.io.ByteArrayInputStream inStream =
                new java.io.ByteArrayInputStream(aBuffer);
        encodeBuffer(inStream, aStream);
    }

 
    public String encodeToString (byte[] aBuffer) {

        java.io.ByteArrayOutputStream outStream =
            new java.io.ByteArrayOutputStream();
        java.io.ByteArrayInputStream  inStream =
            new java.io.ByteArrayInputStream(aBuffer);
        try {
            encode(inStream, outStream);
            // ISO-8859-1 maps each output byte to one char, so the text matches the encoded bytes
            // one for one.
            return outStream.toString("8859_1");

        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

        /**
         * Consumes aBuffer via toByteArray and returns the encode output, which has no suffix
         * after a short last line.
         */
        public String encodeBufferToString (ByteBuffer aBuffer) {

        byte[] pureArray = toByteArray(aBuffer);

        return encodeToString (pureArray);
    }

}
