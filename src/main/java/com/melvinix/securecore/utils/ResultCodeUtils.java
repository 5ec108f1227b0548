/*
 * Maps integer codes to small indices: mapErrorCode picks a segment by range, each segment
 * subtracts its base and adds an offset, and codes outside every range give 95.
 */
package com.melvinix.securecore.utils;

public class ResultCodeUtils {

    public Integer mapSegmentThree(int code){
        Integer base = code - 167780609 + 83;

        if (code > 167780617) {
            base = code < 167788544 ? Integer.valueOf(code - 167784449 + 92) : Integer.valueOf(95);
        }

        return base;
    }

    public Integer mapSegmentTwo(int code){
        Integer base = 52;
        // 167776257 gives 52; any other code uses code − 167776260 + 53, so 167776260 gives 53.
        if(167776257 != code){
            base = code - 167776260 + 53;
        }
        return base;
    }

    public Integer mapSegmentFour(int code){
        Integer base = code - 167780352 + 73;
        if (code > 167780358) {
            base = code - 167780360 + 80;
        }
        return base;
    }

    public Integer mapSegmentOne(int code){
        Integer base = 0;
        if (code != 0) {
            base = code - 167772160 + 1;
        }
        return base;
    }

    public Integer mapErrorCode(int code){
        Integer base = 95;

        // Every code below 167776257 goes to segment one, so 0 gives 0 and 167772161 gives 2.
        if (code < 167776257) {
            base = mapSegmentOne(code);
        } else if (code < 167776280 && code >= 167776257) {
            base = mapSegmentTwo(code);
        } else if (code > 167776280 && code < 167780365) {
            base = mapSegmentFour(code);
        } else if (code >= 167780609 && (code < 167780618 || code >= 167784449)) {
            base = mapSegmentThree(code);
        }
        return base;
    }
}
