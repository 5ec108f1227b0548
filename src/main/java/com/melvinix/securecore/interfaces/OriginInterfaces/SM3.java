/*
 * An SM3-style compression function over 32-bit words. A 32-byte state and a 64-byte block are
 * split into words, and the block is expanded into 68 words plus 64 mixed words. Sixty-four rounds
 * update eight registers, and the result is XORed back into the input state. Word/byte conversion
 * and rotation go through byte arrays with a reversal around Util's converters. padMessage builds
 * the padded tail, with a bit length that also counts blocks already processed.
 */
package com.melvinix.securecore.interfaces.OriginInterfaces;

import com.melvinix.securecore.utils.Util;

public class SM3 {
    // Initial hash value
    public static final byte[] IV = {115, -128, 22, 111, 73, 20, -78, -71, 23, 36, 66, -41, -38, -118, 6, 0, -87, 111,
            48, -68, 22, 49, 56, -86, -29, -115, -18, 77, -80, -5, 14, 78};
    /**
     * Filled by the static block and read per round in compressBlock, where each constant is first
     * rotated left by its round number.
     */
    public static int[] roundConstants = new int[64];

    static {
        // One constant for rounds 0-15, another for rounds 16-63
        for (int round = 0; round < 16; round++) {
            roundConstants[round] = 2043430169;
        }
        for (int round = 16; round < 64; round++) {
            roundConstants[round] = 2055708042;
        }
    }

    /**
     * state must be 32 bytes and block 64 bytes, and a new 32-byte state is returned. A shorter
     * state makes compressBlock index past its end.
     */
    public static byte[] compress(byte[] state, byte[] block) {
        return wordsToBytes(compressBlock(bytesToWords(state), bytesToWords(block)));
    }

    public static int[] compressBlock(int[] state, int[] block) {
        int regA = state[0];
        int regB = state[1];
        int regC = state[2];
        int regD = state[3];
        int regE = state[4];
        int regF = state[5];
        int regG = state[6];
        int regH = state[7];
        // Index 0 is the 68 expanded words, and index 1 is the 64 mixed words.
        int[][] expandMessage = expandMessage(block);
        int[] words = expandMessage[0];
        int[] mixedWords = expandMessage[1];
        int round = 0;
        while (round < 64) {
            // The rotation distance runs up to 63; rotateLeft reduces it mod 32, so round 40
            // rotates by 8.
            int ss1 = rotateLeft(rotateLeft(regA, 12) + regE + rotateLeft(roundConstants[round], round), 7);
            int ss2 = ss1 ^ rotateLeft(regA, 12);
            int tt1 = boolFunctionFF(regA, regB, regC, round) + regD + ss2 + mixedWords[round];
            int tt2 = boolFunctionGG(regE, regF, regG, round) + regH + ss1 + words[round];
            int rotatedF = rotateLeft(regF, 19);
            int permuted = permutationP0(tt2);
            // tt1, tt2, rotatedF and permuted are all taken from the old registers before the
            // shift. Below, regD must take regC and regC must read regB before regB is
            // overwritten.
            round++;
            regD = regC;
            regC = rotateLeft(regB, 9);
            regH = regG;
            regG = rotatedF;
            regF = regE;
            regE = permuted;
            regB = regA;
            regA = tt1;
        }
        // Feed-forward: each final register is XORed with the word it started from.
        return new int[]{state[0] ^ regA, state[1] ^ regB, state[2] ^ regC, state[3] ^ regD, state[4] ^ regE, state[5] ^ regF, state[6] ^ regG, state[7] ^ regH};
    }

    /**
     * Rounds 0-15 use the XOR form and rounds 16-63 use majority; the loop never passes a negative
     * round.
     */
    private static int boolFunctionFF(int x, int y, int z, int round) {
        return (round < 0 || round > 15) ? ffMajority(x, y, z) : ffXor(x, y, z);
    }

    private static int boolFunctionGG(int x, int y, int z, int round) {
        return (round < 0 || round > 15) ? ggChoose(x, y, z) : ggXor(x, y, z);
    }

    /**
     * The returned value is value ^ rotl(value, 9) ^ rotl(value, 17).
     */
    private static int permutationP0(int value) {
        rotateRight(value, 9);
        int rotated = rotateLeft(value, 9);
        rotateRight(value, 17);
        return rotateLeft(value, 17) ^ (value ^ rotated);
    }

    /**
     * Returns value ^ rotl(value, 15) ^ rotl(value, 23).
     */
    private static int permutationP1(int value) {
        int rotated = rotateLeft(value, 15) ^ value;
        return rotateLeft(value, 23) ^ rotated;
    }

    private static byte[] reverseBytes(byte[] bytes) {
        int length = bytes.length;
        byte[] reversed = new byte[length];
        for (int i = 0; i < length; i++) {
            reversed[i] = bytes[(length - i) - 1];
        }
        return reversed;
    }

    /**
     * intToBytes applies the same reversal on the way out, so word/byte conversions here always
     * pass through Util with the byte order flipped.
     */
    private static int bytesToInt(byte[] bytes) {
        return Util.bytesToInt(reverseBytes(bytes));
    }

    private static byte[] intToBytes(int value) {
        return reverseBytes(Util.intToBytes(value));
    }

    /**
     * Rotation is split into whole-byte and bit parts. Distance 12 gives byteShift 1 then bitShift
     * 4, while distance 32 reduces to 0 and skips both steps.
     */
    private static int rotateLeft(int value, int distance) {
        int bits = distance % 32;
        byte[] bytes = intToBytes(value);
        int byteShift = bits / 8;
        int bitShift = bits % 8;
        if (byteShift > 0) {
            bytes = rotateBytes(bytes, byteShift);
        }
        if (bitShift > 0) {
            bytes = shiftBytesLeft(bytes, bitShift);
        }
        return bytesToInt(bytes);
    }

    /**
     * Each byte is shifted left and refilled with the top bits of the next byte, the last byte
     * wrapping to the first. With bits 4, [0x12, 0x34] becomes [0x23, 0x41]; callers pass only 1
     * to 7.
     */
    private static byte[] shiftBytesLeft(byte[] bytes, int bits) {
        int length = bytes.length;
        byte[] shifted = new byte[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (byte) (((byte) ((bytes[i] & 255) << bits)) | ((byte) ((bytes[(i + 1) % length] & 255) >> (8 - bits))));
        }
        return shifted;
    }

    /**
     * Moves the first count bytes to the end: [a, b, c, d] with count 1 becomes [b, c, d, a].
     */
    private static byte[] rotateBytes(byte[] bytes, int count) {
        byte[] rotated = new byte[bytes.length];
        System.arraycopy(bytes, count, rotated, 0, bytes.length - count);
        System.arraycopy(bytes, 0, rotated, bytes.length - count, count);
        return rotated;
    }

    private static byte[] wordsToBytes(int[] words) {
        byte[] bytes = new byte[words.length * 4];
        for (int i = 0; i < words.length; i++) {
            System.arraycopy(intToBytes(words[i]), 0, bytes, i * 4, 4);
        }
        return bytes;
    }

    /**
     * Length must be a multiple of 4, or the final four-byte copy runs past the array and throws.
     */
    private static int[] bytesToWords(byte[] bytes) {
        int[] words = new int[bytes.length / 4];
        byte[] wordBytes = new byte[4];
        for (int i = 0; i < bytes.length; i += 4) {
            System.arraycopy(bytes, i, wordBytes, 0, 4);
            words[i / 4] = bytesToInt(wordBytes);
        }
        return words;
    }

    /**
     * block should hold 16 words; fewer leave zeros in the first 16 slots, and more than 68
     * throws.
     */
    private static int[][] expandMessage(int[] block) {
        int[] words = new int[68];
        int[] mixedWords = new int[64];
        for (int i = 0; i < block.length; i++) {
            words[i] = block[i];
        }
        // Each new word mixes five earlier words through P1 and a rotation, reaching back as far
        // as index i - 16.
        for (int i = 16; i < 68; i++) {
            words[i] = permutationP1((words[i - 9] ^ words[i - 16]) ^ rotateLeft(words[i - 3], 15)) ^ rotateLeft(words[i - 13], 7) ^ words[i - 6];
        }
        // The mixed words feed tt1 and the plain words feed tt2, with W'[i] = W[i] ^ W[i + 4].
        for (int i = 0; i < 64; i++) {
            mixedWords[i] = words[i] ^ words[i + 4];
        }
        return new int[][]{words, mixedWords};
    }

    public static byte[] padMessage(byte[] message, int processedBlocks) {
        // Pads to 64 bytes short of a 512-bit boundary. A 3-byte message gives 448 - 25 = 423 zero
        // bits, while a 60-byte message goes negative and uses 960 - 481 = 479 instead.
        int zeroBits = 448 - (int) (((message.length * 8L) + 1) % 512);
        if (zeroBits < 0) {
            zeroBits = 960 - (int) (((message.length * 8L) + 1) % 512);
        }
        // padBits is always a multiple of 8 for whole-byte input. The 3-byte case gives 424 bits =
        // 53 bytes, so 3 + 53 + 8 = 64.
        int padBits = zeroBits + 1;
        int padLength = padBits / 8;
        byte[] padding = new byte[padLength];
        // 0x80 supplies the single 1 bit, and the rest of the padding stays zero.
        padding[0] = Byte.MIN_VALUE;
        // The bit length counts processedBlocks earlier 64-byte blocks plus this tail. It is
        // computed in long.
        byte[] bitLength = Util.longToBytes((message.length * 8L) + (processedBlocks * 512L));
        byte[] padded = new byte[message.length + padLength + 8];
        System.arraycopy(message, 0, padded, 0, message.length);
        System.arraycopy(padding, 0, padded, message.length, padLength);
        // The length bytes get the same reversal as the words, so they match the word byte order.
        byte[] reverseBytes = reverseBytes(bitLength);
        System.arraycopy(reverseBytes, 0, padded, message.length + padLength, reverseBytes.length);
        return padded;
    }

    private static int ffXor(int x, int y, int z) {
        return (x ^ y) ^ z;
    }

    private static int ffMajority(int x, int y, int z) {
        return ((x & z) | (x & y)) | (y & z);
    }

    private static int ggXor(int x, int y, int z) {
        return (x ^ y) ^ z;
    }

    private static int ggChoose(int x, int y, int z) {
        return (x & y) | ((~x) & z);
    }

    /**
     * A plain unsigned rotate. Distance 0 shifts left by 32, which Java masks to 0, so the input
     * comes back unchanged.
     */
    public static int rotateRight(int value, int distance) {
        return (value >>> distance) | (value << (32 - distance));
    }
}
