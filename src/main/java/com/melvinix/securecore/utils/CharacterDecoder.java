/*
 * Abstract line-and-atom decoder: a subclass sets the atom and line sizes and decodes one atom at
 * a time, while decodeBuffer drives the loop. Each pass asks decodeLinePrefix for the line's
 * length, splits the line into atoms, calls decodeLineSuffix, and repeats until decodeAtom throws
 * CEStreamExhausted. That exception runs decodeBufferSuffix and ends the decode normally. The
 * byte, string and ByteBuffer entry points all funnel into decodeBuffer with an in-memory output
 * stream.
 */
package com.melvinix.securecore.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class CharacterDecoder {


    protected abstract int bytesPerAtom();


    protected abstract int bytesPerLine();


    protected void decodeBufferPrefix(PushbackInputStream pbstream, OutputStream o) throws IOException {
    }


    protected void decodeBufferSuffix(PushbackInputStream pbstream, OutputStream o) throws IOException {
    }


    protected int decodeLinePrefix(PushbackInputStream pbstream, OutputStream o)
        throws IOException {
        return bytesPerLine();
    }


    protected void decodeLineSuffix(PushbackInputStream pbstream, OutputStream o)
        throws IOException {
    }

    /**
     * The default throws at once, so a subclass must override it to decode anything; the throw is
     * also the only way the decode loop ends.
     */
    protected void decodeAtom(PushbackInputStream pbstream, OutputStream o, int l)
    	throws IOException {
        throw new CEStreamExhausted();
    }


    /**
     * Returns -1 when the stream is already at its end, otherwise the count read, which is below
     * len only if input ran out.
     */
    protected int readFully(InputStream in, byte buffer[], int offset, int len)
        throws IOException {
        for (int i = 0; i < len; i++) {
            int q = in.read();
            if (q == -1)
                return ((i == 0) ? -1 : i);
            buffer[i+offset] = (byte)q;
        }
        return len;
    }


    public void decodeBuffer (InputStream aStream, OutputStream bStream)
    throws IOException
    {
        int     length = 0;
        PushbackInputStream ps = new PushbackInputStream(aStream);

        decodeBufferPrefix(ps, bStream);

        // 读到流末尾时decodeAtom抛出CEStreamExhausted结束循环
        try {
            while (true) {
                int j;
                int l = decodeLinePrefix(ps, bStream);

                // With 4-byte atoms and a 72-byte line, this loop decodes 17 full atoms (j from 0
                // to 64) and the check below decodes the 18th; for a 10-byte line it decodes two
                // atoms and then a 2-byte tail.
                for (j = 0; (j + bytesPerAtom()) < l; j += bytesPerAtom()) {
                	decodeAtom(ps, bStream, bytesPerAtom());
                    length += bytesPerAtom();
                }
                if ((j + bytesPerAtom()) == l) {
                	decodeAtom(ps, bStream, bytesPerAtom());
                    length += bytesPerAtom();
                } else {
                	decodeAtom(ps, 	bStream, l - j);
                    length += (l - j);
                }
                decodeLineSuffix(ps, bStream);
            }
        } catch (CEStreamExhausted e) {
            decodeBufferSuffix(ps, bStream);
        }

    }


    public byte[] decodeBytes (InputStream bufStream) throws IOException {
    		java.io.ByteArrayOutputStream outStream = new java.io.ByteArrayOutputStream();
 
        decodeBuffer(bufStream, outStream);
        return outStream.toByteArray();
    }


    public byte[] decodeString (String inString) throws IOException {
        byte inBytes[] = new byte[inString.length()];
        // This deprecated getBytes overload keeps only the low 8 bits of each char, giving one
        // byte per char.
        inString.getBytes(0, inString.length(), inBytes, 0);
        java.io.ByteArrayInputStream inStream =
                new java.io.ByteArrayInputStream(inBytes);

        java.io.ByteArrayOutputStream outStream = new java.io.ByteArrayOutputStream();

        decodeBuffer(inStream, outStream);
        return outStream.toByteArray();
    }


    public ByteBuffer decodeToBuffer (InputStream inStream)
                                                    throws IOException {

        return ByteBuffer.wrap(decodeBytes(inStream));

    }


    public ByteBuffer decodeStringToBuffer (String inString)
                                                throws IOException {

        return ByteBuffer.wrap (decodeString(inString));
    }

}
