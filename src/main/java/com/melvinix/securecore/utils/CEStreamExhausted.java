package com.melvinix.securecore.utils;

import java.io.IOException;

/** Thrown by a decoder's decodeAtom at the end of its input; CharacterDecoder ends its loop on it. */
public class CEStreamExhausted extends IOException {
}
