package com.pelvara.lib.sdk.utils;

import java.util.Arrays;

/**
 * Base64 converter class. It converts binary data to base64 data and back.
 */
public class Base64 {
    /**
     * Elements are the base-64 characters of the alphabet in their
     * correct sequence.
     */
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a char code to its 6-bit value and holds -1 for characters outside the alphabet. Only
     * codes 0 to 255 have a slot.
     */
    private static final int[] DECODE_TABLE;

    static {
        char[] chars = ALPHABET;
        DECODE_TABLE = new int[256];
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, length = chars.length; i < length; i++) {
            DECODE_TABLE[chars[i]] = i;
        }
        // '=' maps to 0. Padding therefore counts as a valid character and adds zero bits to its
        // group.
        DECODE_TABLE['='] = 0;
    }

    /**
     * Decodes the input string with base64 decoding.
     *
     * @param input the input string
     * @return the decoded bytes, or null if the number of valid characters is not a multiple of four
     */
    public static byte[] decodeString(String input) {
        // Null and empty input both give an empty array. Chars above 255 have no table slot.
        int inputLength = input != null ? input.length() : 0;
        if (inputLength == 0) {
            return new byte[0];
        }

            /* Count the number of invalid characters so that we know how
             * many digits of the raw data have to be discarded.
             *
             * A number that is not a valid base64 char is decoded as -1 by the
             * DECODE_TABLE, so count occurrences of that here.
             */
        int inputLengthCleaned = inputLength;
        for (int i = 0; i < inputLength; i++) {
            // '=' is counted as valid here, so a padded group still counts as four characters.
            if (DECODE_TABLE[input.charAt(i)] < 0)
                inputLengthCleaned--;
        }

            /* The number of valid characters must be a multiple of
             * four (4) so that we can output whole bytes.
             */
        if (inputLengthCleaned % 4 != 0)
            return null;

            /* Count "=" characters from the end to determine how many
             * padding characters there are.
             */
        int padding = 0;
        // Walks back over characters whose table value is 0 or -1, that is padding, 'A' and
        // invalid characters. Only '=' is counted, and the walk stops at the first other alphabet
        // character. Index 0 is never examined.
        for (int i = inputLength - 1; i > 0; i--) {
            if (DECODE_TABLE[input.charAt(i)] > 0)
                break;

            if (input.charAt(i) == '=')
                padding++;
        }

            /* Now that we know how many padding characters are in the stream,
             * we can calculate the length of the decoded data.
             */
        int getLength = (inputLengthCleaned * 6 >> 3) - padding;
        // Examples: "QUJD" has 4 valid chars, giving 4*6>>3 = 3 bytes. "QQ==" gives 3 - 2 = 1
        // byte.
        byte[] data = new byte[getLength];

            /*
             * Used to build output as 24 bit values before converting to bytes
             */
        int bits24;

        /*
         *	Keeps track of which of the four 6 bit sections of the 24 bits we are
         *	about to translate.
         */
        int bits6;
        int i = 0, j = 0;
        while (j < getLength) {
            bits24 = 0;
            bits6 = 4;
            // The post-decrement yields slots 3, 2, 1, 0, giving shifts of 18, 12, 6 and 0 bits.
            while (bits6-- != 0) {
                int ch = DECODE_TABLE[input.charAt(i++)];

                    /*
                     * If it was not -1 (an invalid character), shift it into
                     * place. An invalid character is skipped and does not use
                     * up a 6 bit section.
                     */
                if (ch >= 0) {
                    bits24 |= ch << (bits6 * 6);
                } else {
                    // Undoes the decrement so the next valid character takes this same slot.
                    ++bits6;
                }
            }
            // High byte
            data[j++] = (byte) (bits24 >> 16);
            // Bounding each write by getLength makes a padded final group emit only one or two
            // bytes.
            if (j < getLength) {
                // Middle byte
                data[j++] = (byte) (bits24 >> 8);
                if (j < getLength) {
                    // Low byte
                    data[j++] = (byte) bits24;
                }
            }
        }

        return data;
    }

    /**
     * Decodes the input byte array with base64 decoding.
     *
     * @param input the input bytes
     * @return the decoded bytes, or null if the number of valid characters is not a multiple of four
     */
    public static byte[] decodeBytes(byte[] input) {
        // Input must not be null. An empty array gives a cleaned length of 0 and an empty result.
        int inputLength = input.length;

            /* Count the number of invalid characters so that we know how
             * many digits of the raw data have to be discarded.
             *
             * A number that is not a valid base64 char is decoded as -1 by the
             * DECODE_TABLE, so count occurrences of that here.
             */
        int inputLengthCleaned = inputLength;
        for (byte anInput : input) {
            // & 0xff turns a signed byte into a 0 to 255 index. Bytes above 0x7F are therefore
            // counted as invalid.
            if (DECODE_TABLE[anInput & 0xff] < 0)
                inputLengthCleaned--;
        }

            /* The number of valid characters must be a multiple of
             * four (4) so that we can output whole bytes.
             */
        if (inputLengthCleaned % 4 != 0)
            return null;

            /* Count "=" characters from the end to determine how many
             * padding characters there are.
             */
        int padding = 0;
        for (int i = inputLength - 1; i > 0; i--) {
            if (DECODE_TABLE[input[i] & 0xff] > 0)
                break;

            if (input[i] == '=')
                padding++;
        }

            /* Now that we know how many padding characters are in the stream,
             * we can calculate the length of the decoded data.
             */
        int getLength = (inputLengthCleaned * 6 >> 3) - padding;
        byte[] data = new byte[getLength];

            /*
             * Used to build output as 24 bit values before converting to bytes
             */
        int bits24;

        /*
         *	Keeps track of which of the four 6 bit sections of the 24 bits we are
         *	about to translate.
         */
        int bits6;
        int i = 0, j = 0;
        while (j < getLength) {
            bits24 = 0;
            bits6 = 4;
            while (bits6-- != 0) {
                int ch = DECODE_TABLE[input[i++] & 0xff];

                    /*
                     * If it was not -1 (an invalid character), shift it into
                     * place. An invalid character is skipped and does not use
                     * up a 6 bit section.
                     */
                if (ch >= 0) {
                    bits24 |= ch << (bits6 * 6);
                } else {
                    ++bits6;
                }
            }
            // High byte
            data[j++] = (byte) (bits24 >> 16);
            if (j < getLength) {
                // Middle byte
                data[j++] = (byte) (bits24 >> 8);
                if (j < getLength) {
                    // Low byte
                    data[j++] = (byte) bits24;
                }
            }
        }

        return data;
    }

    /**
     * Decodes the input char array with base64 decoding.
     *
     * @param input the input chars
     * @return the decoded bytes, or null if the number of valid characters is not a multiple of four
     */
    public static byte[] decodeChars(char[] input) {
        // Same steps as decodeString, over a char array. Chars above 255 have no table slot.
        int inputLength = input != null ? input.length : 0;
        if (inputLength == 0) {
            return new byte[0];
        }

            /* Count the number of invalid characters so that we know how
             * many digits of the raw data have to be discarded.
             *
             * A number that is not a valid base64 char is decoded as -1 by the
             * DECODE_TABLE, so count occurrences of that here.
             */
        int inputLengthCleaned = inputLength;
        for (int i = 0; i < inputLength; i++) {
            if (DECODE_TABLE[input[i]] < 0)
                inputLengthCleaned--;
        }

            /* The number of valid characters must be a multiple of
             * four (4) so that we can output whole bytes.
             */
        if (inputLengthCleaned % 4 != 0)
            return null;

            /* Count "=" characters from the end to determine how many
             * padding characters there are.
             */
        int padding = 0;
        for (int i = inputLength - 1; i > 0; i--) {
            if (DECODE_TABLE[input[i]] > 0)
                break;

            if (input[i] == '=')
                padding++;
        }

            /* Now that we know how many padding characters are in the stream,
             * we can calculate the length of the decoded data.
             */
        int getLength = (inputLengthCleaned * 6 >> 3) - padding;
        byte[] data = new byte[getLength];

            /*
             * Used to build output as 24 bit values before converting to bytes
             */
        int bits24;

        /*
         *	Keeps track of which of the four 6 bit sections of the 24 bits we are
         *	about to translate.
         */
        int bits6;
        int i = 0, j = 0;
        while (j < getLength) {
            bits24 = 0;
            bits6 = 4;
            while (bits6-- != 0) {
                int ch = DECODE_TABLE[input[i++]];

                    /*
                     * If it was not -1 (an invalid character), shift it into
                     * place. An invalid character is skipped and does not use
                     * up a 6 bit section.
                     */
                if (ch >= 0) {
                    bits24 |= ch << (bits6 * 6);
                } else {
                    ++bits6;
                }
            }
            // High byte
            data[j++] = (byte) (bits24 >> 16);
            if (j < getLength) {
                // Middle byte
                data[j++] = (byte) (bits24 >> 8);
                if (j < getLength) {
                    // Low byte
                    data[j++] = (byte) bits24;
                }
            }
        }

        return data;
    }

    /**
     * Decodes the input string with base64 decoding.
     * The input may contain a line break after every 76 characters.
     *
     * @param input the input string
     * @return the result
     */
    public static byte[] decodeMimeString(String input) {
        // Input must not be null.
        int inputLength = input.length();
        if (inputLength == 0) {
            return new byte[0];
        }

        // find the trim indexes
        int trimLeft = 0;
        int trimRight = inputLength - 1;
        // Drops leading and trailing non-alphabet characters such as CR, LF and spaces. '=' maps
        // to 0, not -1, so trailing padding stays inside the range.
        while (trimLeft < trimRight && DECODE_TABLE[input.charAt(trimLeft) & 0xff] < 0) {
            trimLeft++;
        }
        while (trimRight > 0 && DECODE_TABLE[input.charAt(trimRight) & 0xff] < 0) {
            trimRight--;
        }

        // count real padding
        int padding = 0;
        // Padding is read only from the last one or two characters of the trimmed range.
        if (input.charAt(trimRight) == '=') {
            padding++;
            if (input.charAt(trimRight - 1) == '=') {
                padding++;
            }
        }

        // length of the trimmed input
        inputLength = trimRight - trimLeft + 1;

        // trim \r\n every 76 chars
        int trimNum = 0;
        // Line breaks are assumed only when character 76 of the input is '\r'. Each full 78-char
        // line (76 data chars plus CRLF) then adds 2 to trimNum. Example: 176 chars gives 176/78 =
        // 2, so trimNum is 4.
        if (inputLength > 76) {
            if (input.charAt(76) == '\r') {
                trimNum = inputLength / 78 << 1;
            }
        }

        // Continuing the example, 172 data chars give 172*6>>3 = 129 bytes, minus padding.
        int len = ((inputLength - trimNum) * 6 >> 3) - padding;
        int sourceIndex = trimLeft;
        int destIndex = 0;
        int chunkCount = 0;
        byte[] data = new byte[len];
        // Decodes whole 3-byte groups without validity checks. Every character reached here other
        // than the skipped CRLF pairs must be an alphabet character, or -1 corrupts the bits.
        while (destIndex < len / 3 * 3) {
            int bits = DECODE_TABLE[input.charAt(sourceIndex++)] << 18;
            bits |= DECODE_TABLE[input.charAt(sourceIndex++)] << 12;
            bits |= DECODE_TABLE[input.charAt(sourceIndex++)] << 6;
            bits |= DECODE_TABLE[input.charAt(sourceIndex++)];
            data[destIndex++] = (byte) (bits >> 16);
            data[destIndex++] = (byte) (bits >> 8);
            data[destIndex++] = (byte) bits;
            // After 19 groups, which is 76 characters, the CRLF pair is stepped over.
            if (trimNum > 0 && ++chunkCount == 19) {
                chunkCount = 0;
                sourceIndex = sourceIndex + 2;
            }
        }

        // decode the trailing partial group
        if (destIndex < len) {
            // Example: for "QQ==", len is 1, so the main loop is skipped. Q and Q go into slots 18
            // and 12, and bits>>16 gives the byte 0x41.
            int bits = 0;
            int place = 0;
            // Takes the two or three data characters left before the padding. place yields shifts
            // of 18, 12 and 6.
            while (sourceIndex <= trimRight - padding) {
                bits |= DECODE_TABLE[input.charAt(sourceIndex++)] << (18 - (place++ * 6));
            }

            // number of bits
            int shift = 16;
            while (destIndex < len) {
                data[destIndex++] = (byte) (bits >> shift);
                shift -= 8;
            }
        }

        return data;
    }

    /**
     * Decodes the input byte array with base64 decoding.
     * The input may contain a line break after every 76 characters.
     *
     * @param input the input bytes
     * @return the result
     */
    public static byte[] decodeMimeBytes(byte[] input) {
        // Same steps as decodeMimeString, over a byte array. Input must not be null.
        int inputLength = input.length;
        if (inputLength == 0) {
            return new byte[0];
        }

        // find the trim indexes
        int trimLeft = 0;
        int trimRight = inputLength - 1;
        while (trimLeft < trimRight && DECODE_TABLE[input[trimLeft] & 0xff] < 0) {
            trimLeft++;
        }
        while (trimRight > 0 && DECODE_TABLE[input[trimRight] & 0xff] < 0) {
            trimRight--;
        }

        // count real padding
        int padding = 0;
        if (input[trimRight] == '=') {
            padding++;
            if (input[trimRight - 1] == '=') {
                padding++;
            }
        }

        // length of the trimmed input
        inputLength = trimRight - trimLeft + 1;

        // trim \r\n every 76 chars
        int trimNum = 0;
        if (inputLength > 76) {
            if (input[76] == '\r') {
                trimNum = inputLength / 78 << 1;
            }
        }

        int len = ((inputLength - trimNum) * 6 >> 3) - padding;
        int sourceIndex = trimLeft;
        int destIndex = 0;
        int chunkCount = 0;
        byte[] data = new byte[len];
        while (destIndex < len / 3 * 3) {
            int bits = DECODE_TABLE[input[sourceIndex++]] << 18;
            bits |= DECODE_TABLE[input[sourceIndex++]] << 12;
            bits |= DECODE_TABLE[input[sourceIndex++]] << 6;
            bits |= DECODE_TABLE[input[sourceIndex++]];
            data[destIndex++] = (byte) (bits >> 16);
            data[destIndex++] = (byte) (bits >> 8);
            data[destIndex++] = (byte) bits;
            if (trimNum > 0 && ++chunkCount == 19) {
                chunkCount = 0;
                sourceIndex = sourceIndex + 2;
            }
        }

        // decode the trailing partial group
        if (destIndex < len) {
            int bits = 0;
            int place = 0;
            while (sourceIndex <= trimRight - padding) {
                bits |= DECODE_TABLE[input[sourceIndex++]] << (18 - (place++ * 6));
            }

            // number of bits
            int shift = 16;
            while (destIndex < len) {
                data[destIndex++] = (byte) (bits >> shift);
                shift -= 8;
            }
        }

        return data;
    }

    /**
     * Decodes the input char array with base64 decoding.
     * The input may contain a line break after every 76 characters.
     *
     * @param input the input chars
     * @return the result
     */
    public static byte[] decodeMimeChars(char[] input) {
        // Same steps as decodeMimeString, over a char array. Input must not be null.
        int inputLength = input.length;
        if (inputLength == 0) {
            return new byte[0];
        }

        // find the trim indexes
        int trimLeft = 0;
        int trimRight = inputLength - 1;
        while (trimLeft < trimRight && DECODE_TABLE[input[trimLeft]] < 0) {
            trimLeft++;
        }
        while (trimRight > 0 && DECODE_TABLE[input[trimRight]] < 0) {
            trimRight--;
        }

        // count real padding
        int padding = 0;
        if (input[trimRight] == '=') {
            padding++;
            if (input[trimRight - 1] == '=') {
                padding++;
            }
        }

        // length of the trimmed input
        inputLength = trimRight - trimLeft + 1;

        // trim \r\n every 76 chars
        int trimNum = 0;
        if (inputLength > 76) {
            if (input[76] == '\r') {
                trimNum = inputLength / 78 << 1;
            }
        }

        int len = ((inputLength - trimNum) * 6 >> 3) - padding;
        int sourceIndex = trimLeft;
        int destIndex = 0;
        int chunkCount = 0;
        byte[] data = new byte[len];
        while (destIndex < len / 3 * 3) {
            int bits = DECODE_TABLE[input[sourceIndex++]] << 18;
            bits |= DECODE_TABLE[input[sourceIndex++]] << 12;
            bits |= DECODE_TABLE[input[sourceIndex++]] << 6;
            bits |= DECODE_TABLE[input[sourceIndex++]];
            data[destIndex++] = (byte) (bits >> 16);
            data[destIndex++] = (byte) (bits >> 8);
            data[destIndex++] = (byte) bits;
            if (trimNum > 0 && ++chunkCount == 19) {
                chunkCount = 0;
                sourceIndex = sourceIndex + 2;
            }
        }

        // decode the trailing partial group
        if (destIndex < len) {
            int bits = 0;
            int place = 0;
            while (sourceIndex <= trimRight - padding) {
                bits |= DECODE_TABLE[input[sourceIndex++]] << (18 - (place++ * 6));
            }

            // number of bits
            int shift = 16;
            while (destIndex < len) {
                data[destIndex++] = (byte) (bits >> shift);
                shift -= 8;
            }
        }

        return data;
    }

    /**
     * Encodes the input with base64 encoding.
     *
     * @param input the input
     * @param mime  whether to insert a CRLF after every 76 characters
     * @return the result
     */
    public static byte[] encodeBytes(byte[] input, boolean mime) {
        // Null and empty input both give an empty array.
        int inputLength = input != null ? input.length : 0;
        if (inputLength == 0) {
            return new byte[0];
        }

        int inputChunks = inputLength / 3;
        int bits;
        // Output is four characters per started 3-byte group, so 5 bytes give 8 chars. MIME mode
        // adds 2 per 76 chars before the last char, so 80 chars get +2 and exactly 76 get none.
        int wholeBytesInputIsMultipleOf3 = inputChunks * 3;
            /*
             * Every started group of three input bytes is encoded to four characters.
             */
        int i = (inputLength - 1) / 3 + 1 << 2;

            /*
             *	Did the input stream divide evenly into 8 bit chunks of three?
             */
        boolean isEvenDivide = inputLength % 3 == 0;

        /*
         *	In MIME mode, room for a CRLF after every 76 characters is added.
         */
        byte[] bytes = new byte[i + (mime ? ((i - 1) / 76 << 1) : 0)];

        /*
         *	Used to split the input into 6 bit sections.
         */
        i = 63;

        // From here on, i is reused as the 6-bit mask 63.
        int chunk_number = 0;
        int first_section, second_section, third_section, fourth_section;

        /*
         *	Export the base64 data.
         */
        int k = 0, l = 0;
        while (k < wholeBytesInputIsMultipleOf3) {
            /*
             *	First combine three 8 bit bytes into one 24 bit value
             */
            bits = input[k++] & 0xff;
            bits <<= 8;
            bits |= input[k++] & 0xff;
            bits <<= 8;
            bits |= input[k++] & 0xff;

            /*
             *	Shift through each of the six bit sections, mapping each
             *	onto its character in the ALPHABET.
             */
            first_section = (bits >>> 18) & i;
            bytes[l++] = (byte) ALPHABET[first_section];

            second_section = (bits >>> 12) & i;
            bytes[l++] = (byte) ALPHABET[second_section];

            third_section = (bits >>> 6) & i;
            bytes[l++] = (byte) ALPHABET[third_section];

            fourth_section = bits & i;
            bytes[l++] = (byte) ALPHABET[fourth_section];

                /*
                 * In MIME mode, a CRLF is written after every 76 characters.
                 */
            if (mime && ++chunk_number == 19 && l < bytes.length - 2) {
                // The check l < length - 2 keeps a CRLF off the very end. For 114 input bytes (152
                // chars), only one CRLF is written, after char 76.
                bytes[l++] = (byte) '\r';
                bytes[l++] = (byte) '\n';
                chunk_number = 0;
            }
        }

        /*
         * Encode the remaining one or two input bytes
         * and add padding characters as necessary.
         */
        if (!isEvenDivide) {
            // The tail group always fills the last four slots, because no CRLF follows it. One
            // byte 0x4D gives bits 0x4D0000 and the characters "TQ==".
            bits = input[wholeBytesInputIsMultipleOf3] & 0xff;
            bits <<= 8;
            if ((inputLength % 3) == 2) {
                bits |= input[wholeBytesInputIsMultipleOf3 + 1] & 0xff;
            }
            bits <<= 8;

            first_section = (bits >>> 18) & i;
            bytes[bytes.length - 4] = (byte) ALPHABET[first_section];
            second_section = (bits >>> 12) & i;
            bytes[bytes.length - 3] = (byte) ALPHABET[second_section];

            if ((inputLength % 3) == 2) {
                third_section = (bits >>> 6) & i;
                bytes[bytes.length - 2] = (byte) ALPHABET[third_section];
            } else {
                bytes[bytes.length - 2] = '=';
            }
            bytes[bytes.length - 1] = '=';
        }

        return bytes;
    }

    /**
     * Encodes the input with base64 encoding.
     *
     * @param input the input
     * @param mime  whether to insert a CRLF after every 76 characters
     * @return the result
     */
    public static char[] encodeToChars(byte[] input, boolean mime) {
        // Same steps as encodeBytes, writing chars instead of bytes.
        int inputLength = input != null ? input.length : 0;
        if (inputLength == 0) {
            return new char[0];
        }

        int inputChunks = inputLength / 3;
        int bits;
        int wholeBytesInputIsMultipleOf3 = inputChunks * 3;
            /*
             * Every started group of three input bytes is encoded to four characters.
             */
        int i = (inputLength - 1) / 3 + 1 << 2;

            /*
             *	Did the input stream divide evenly into 8 bit chunks of three?
             */
        boolean isEvenDivide = inputLength % 3 == 0;

        /*
         *	In MIME mode, room for a CRLF after every 76 characters is added.
         */
        char[] chars = new char[i + (mime ? ((i - 1) / 76 << 1) : 0)];

        /*
         *	Used to split the input into 6 bit sections.
         */
        i = 63;

        int chunk_number = 0;
        int first_section, second_section, third_section, fourth_section;

        /*
         *	Export the base64 data.
         */
        int k = 0, l = 0;
        while (k < wholeBytesInputIsMultipleOf3) {
            /*
             *	First combine three 8 bit bytes into one 24 bit value
             */
            bits = input[k++] & 0xff;
            bits <<= 8;
            bits |= input[k++] & 0xff;
            bits <<= 8;
            bits |= input[k++] & 0xff;

            /*
             *	Shift through each of the six bit sections, mapping each
             *	onto its character in the ALPHABET.
             */
            first_section = (bits >>> 18) & i;
            chars[l++] = ALPHABET[first_section];

            second_section = (bits >>> 12) & i;
            chars[l++] = ALPHABET[second_section];

            third_section = (bits >>> 6) & i;
            chars[l++] = ALPHABET[third_section];

            fourth_section = bits & i;
            chars[l++] = ALPHABET[fourth_section];

                /*
                 * In MIME mode, a CRLF is written after every 76 characters.
                 */
            if (mime && ++chunk_number == 19 && l < chars.length - 2) {
                chars[l++] = '\r';
                chars[l++] = '\n';
                chunk_number = 0;
            }
        }

        /*
         * Encode the remaining one or two input bytes
         * and add padding characters as necessary.
         */
        if (!isEvenDivide) {
            bits = input[wholeBytesInputIsMultipleOf3] & 0xff;
            bits <<= 8;
            if ((inputLength % 3) == 2) {
                bits |= input[wholeBytesInputIsMultipleOf3 + 1] & 0xff;
            }
            bits <<= 8;

            first_section = (bits >>> 18) & i;
            chars[chars.length - 4] = ALPHABET[first_section];
            second_section = (bits >>> 12) & i;
            chars[chars.length - 3] = ALPHABET[second_section];

            if ((inputLength % 3) == 2) {
                third_section = (bits >>> 6) & i;
                chars[chars.length - 2] = ALPHABET[third_section];
            } else {
                chars[chars.length - 2] = '=';
            }
            chars[chars.length - 1] = '=';
        }

        return chars;
    }

    /**
     * Encodes the input with base64 encoding.
     *
     * @param input the input
     * @param mime  whether to insert a CRLF after every 76 characters
     * @return the result
     */
    public static String encodeToString(byte[] input, boolean mime) {
        // Null or empty input gives an empty string.
        return new String(encodeToChars(input, mime));
    }
}
