/*
 * Decodes one four-character atom per decodeAtom call, and throws CEStreamExhausted when no
 * character at all is left.
 */
package com.melvinix.securecore.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/** Decodes what BASE64Encoder writes; line breaks and other characters outside the alphabet are skipped. */
public class BASE64Decoder extends CharacterDecoder {

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 72;
    }

    @Override
    protected void decodeAtom(PushbackInputStream in, OutputStream out, int l) throws IOException {
        int[] v = new int[4];
        int n = 0;
        int pad = 0;
        // Collects four 6-bit values; each '=' adds padding and a zero value, and other characters
        // outside the alphabet are skipped without counting.
        while (n < 4) {
            int c = in.read();
            if (c == -1) {
                break;
            }
            if (c == '=') {
                pad++;
                v[n++] = 0;
                continue;
            }
            int d = indexOf(c);
            if (d >= 0) {
                v[n++] = d;
            }
        }
        if (n == 0) {
            throw new CEStreamExhausted();
        }
        // A partial atom, such as three characters before the end, is an error rather than the end
        // of input.
        if (n < 4) {
            throw new IOException("BASE64Decoder: incomplete atom");
        }
        // Packs the four values into 24 bits. For example, "TWE=" gives 19, 22, 4 and 0, so bits
        // is 0x4D6100 with pad 1, and only 0x4D and 0x61 ("Ma") are written.
        int bits = v[0] << 18 | v[1] << 12 | v[2] << 6 | v[3];
        out.write(bits >>> 16);
        // OutputStream.write keeps only the low 8 bits, so each shift selects one byte; one '='
        // drops the last byte and two drop the last two.
        if (pad < 2) {
            out.write(bits >>> 8);
        }
        if (pad < 1) {
            out.write(bits);
        }
    }

    private static int indexOf(int c) {
        for (int i = 0; i < BASE64Encoder.ALPHABET.length; i++) {
            if (BASE64Encoder.ALPHABET[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
