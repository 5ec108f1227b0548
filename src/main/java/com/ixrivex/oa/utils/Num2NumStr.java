package com.ixrivex.oa.utils;

public class Num2NumStr {

   public static String toChinese(int num) {
        char[] array = String.valueOf(num).toCharArray();
        String[] arrNum = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] unit = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        StringBuffer buf = new StringBuffer();
        int size = array.length;
        for (int i = 0; i < array.length; i++) {
            int index = Integer.parseInt(String.valueOf(array[i]));
            if (i != 0) {
                // The unit of the digit before, which a zero does not take, except 万 and 亿 when
                // their group holds a digit; one 零 stands for the zeros before a digit.
                int u = size - i - 1;
                if (array[i - 1] != '0' || u == 7 || (u == 3 && num / 10000 % 10000 != 0)) {
                    buf.append(unit[u]);
                }
                if (index != 0) {
                    buf.append((array[i - 1] == '0' ? "零" : "") + arrNum[index]);
                }
            } else {
                buf.append(arrNum[index]);
            }
        }
        return buf.toString();
    }

}
