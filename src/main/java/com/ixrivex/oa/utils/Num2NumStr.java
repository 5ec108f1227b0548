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
                buf.append(unit[size - i - 1] + arrNum[index]);
            } else {
                buf.append(arrNum[index]);
            }
        }
        return buf.toString();
    }

}
