/*
 * Null-tolerant helpers for lists, collections, maps and primitive arrays. Many methods check
 * their inputs for null first and then either return a neutral result (an empty list, 0, false,
 * null or -1) or pass through to the standard java.util call. sizeOf is the shared null-to-zero
 * size used by isValidIndex and isSameContent, and hasIndex guards the index checks in
 * moveElement. The class has no fields. insertNonNull, addNonNull, addAtSafe, removeAtSafe,
 * moveElement, addAllSafe and removeAllSafe change the caller's collection in place, while the
 * converters and set-style helpers build new lists.
 */
package com.pelvara.lib.sdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * A null object is dropped silently, but the list and index are not checked, so a null list or
     * an index outside 0..size throws from List.add.
     */
    public static <T> void insertNonNull(List<T> list, int index, T object) {
        if (object == null) {
            return;
        }

        list.add(index, object);
    }

    public static <T> void addNonNull(List<T> list, T object) {
        if (object == null) {
            return;
        }

        list.add(object);
    }

    /**
     * Always returns a new ArrayList holding each int boxed in array order; a null or empty array
     * gives an empty list.
     */
    public static List<Integer> toIntegerList(int[] intArray) {
        List<Integer> intList = new ArrayList<>();
        if (intArray != null) {
            for (int v : intArray) {
                intList.add(v);
            }
        }

        return intList;
    }

    public static List<Long> toLongList(long[] longArray) {
        List<Long> longList = new ArrayList<>();
        if (longArray != null) {
            for (long v : longArray) {
                longList.add(v);
            }
        }

        return longList;
    }

    /**
     * 判断index是否合法
     *
     * @param list
     * @param index
     * @param <T>
     * @return
     */
    public static <T> boolean isValidIndex(@Nullable List<T> list, int index) {
        // sizeOf turns a null list into size 0, so no index is valid for null; otherwise the valid
        // range is 0..size-1.
        return index >= 0 && index < sizeOf(list);
    }

    /**
     * Mapping used by convertList; it is called once per element, and whatever it returns,
     * including null, is stored.
     */
    public static interface Converter<S, T> {
        T convert(S src);
    }

    /**
     * Both arguments must be non-null; the result has the same length and order as list.
     */
    public static <E, T> List<T> convertList(@NonNull List<E> list, @NonNull Converter<E, T> converter) {
        List<T> newList = new ArrayList<>();

        for (E e : list) {
            newList.add(converter.convert(e));
        }

        return newList;
    }

    public static <E> boolean isSameContent(Collection<E> one, Collection<E> other) {
        if (one == other) {
            return true;
        }

        // Identical references, including two nulls, already returned true above; from here, one
        // null or differing sizes means not equal.
        if (one == null || other == null || sizeOf(one) != sizeOf(other)) {
            return false;
        }

        // Contents are compared with containsAll in both directions, so element counts are not:
        // [a, a, b] and [a, b, b] have equal sizes, contain each other, and return true.
        return one.isEmpty() && other.isEmpty() || one.containsAll(other) && other.containsAll(one);
    }

    public static <K, V> List<K> getKeysByValue(Map<K, V> map, V value) {
        List<K> list = new ArrayList<>();
        // A null value returns an empty list without reading the map; otherwise the map must be
        // non-null, and entries holding a null value never match.
        if (value == null) {
            return list;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /**
     * Every left element is compared with every right element through c, costing left.size() ×
     * right.size() comparisons. A left element is added once for each right element it matches, so
     * left [x] and right [x, x] give [x, x].
     */
    public static <E1 extends E, E2 extends E, E> ArrayList<E1> intersect(List<E1> left, List<E2> right, Comparator<E> c) {
        ArrayList<E1> intersection = new ArrayList<>();
        if (isEmptyList(left) || isEmptyList(right)) {
            return intersection;
        }
        for (E1 first : left) {
            for (E2 second : right) {
                if (c.compare(first, second) == 0) {
                    intersection.add(first);
                }
            }
        }

        return intersection;
    }

    public static boolean isEmptyCollection(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyList(@Nullable List collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(@Nullable Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 移动数组的元素
     *
     * @param list
     * @param from
     * @param to
     * @param <E>
     * @return 0:未移动 1:已移动 -1:越界
     */
    public static <E> int moveElement(List<E> list, int from, int to) {
        // Both indexes must lie in 0..size-1, else -1. For [A, B, C, D] with from 1 and to 3, the
        // loop shifts C and D left to give [A, C, D, D], then B is written at 3 to give [A, C, D,
        // B], and the method returns 1. When from equals to, the list is untouched and 0 is
        // returned.
        if (!hasIndex(list, from) || !hasIndex(list, to)) {
            return -1;
        }
        E e = list.get(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                list.set(i, list.get(i + 1));
            }
            list.set(to, e);
            return 1;
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                list.set(i, list.get(i - 1));
            }
            list.set(to, e);
            return 1;
        }
        return 0;
    }

    /**
     * 拷贝一份list，并移除null元素
     *
     * @param list
     * @param <E>
     * @return 返回一份不含null元素的list
     */
    public static <E> List<E> copyNonNull(List<E> list) {
        // Null input is logged and returns null rather than an empty list.
        if (list == null) {
            PelvaraLog.debugTag("collectionUtils", "list is null");
            return null;
        }
        List<E> newList = new ArrayList<>(list);
        // Each null seen in the original removes the first remaining null from the copy, so the
        // copy ends with no nulls: [a, null, b, null] yields [a, b].
        for (E e : list) {
            if (e == null) {
                newList.remove(null);
            }
        }
        return newList;
    }

    /**
     * 对array的addAll操作安全保护，
     * 1. 源array为null的时候，返回false;
     * 2. 目标array为null的时候，返回false;
     *
     * @param dest
     * @param src
     * @param <E>
     */
    public static <E> boolean addAllSafe(@Nullable Collection<E> dest, Collection<E> src) {
        if (dest == null || src == null) {
            return false;
        }
        return dest.addAll(src);
    }

    /**
     * 对list的add操作安全保护：index指定有效范围内
     */
    public static <T> void addAtSafe(List<T> list, int index, T object) {
        // index equal to size is accepted and appends. A null list, a null object or an
        // out-of-range index skips the insert silently.
        if (list != null && object != null && index <= list.size() && index >= 0) {
            list.add(index, object);
        }
    }

    public static <T> boolean containsSafe(@Nullable List<T> list, T object) {
        return list != null && list.contains(object);
    }

    /**
     * 对array的remove操作安全保护
     *
     * @param list
     * @param index
     * @param <T>
     * @return
     */
    public static <T> T removeAtSafe(@Nullable List<T> list, int index) {

        // A null list or bad index returns null, which a caller cannot tell apart from a stored
        // null element that was removed.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.remove(index);
    }

    /**
     * 差集: 目标list - 源list, 返回差集
     *
     * @param dest
     * @param src
     * @param <E>
     * @return
     */
    public static <E> List<E> difference(@Nullable List<E> dest, List<E> src) {
        // Always returns a new list: empty for a null dest, a copy of dest for a null src, and
        // otherwise dest minus every element equal to one in src. removeAll drops all occurrences,
        // so dest [a, a, b] and src [a] give [b].
        List<E> result = new ArrayList<>();
        if (dest == null) {
            return result;
        }

        result.addAll(dest);

        if (src == null) {
            return result;
        }

        result.removeAll(src);

        return result;
    }

    /**
     * 对removeAll操作做安全保护
     *
     * @param dest
     * @param src
     * @param <E>
     */
    public static <E> boolean removeAllSafe(@Nullable Collection<E> dest, Collection<E> src) {
        if (dest == null || src == null) {
            return false;
        }

        return dest.removeAll(src);
    }

    public static int sizeOf(Collection<?> list) {
        if (list == null) {
            return 0;
        }

        return list.size();
    }

    /**
     * 将list转换成数组
     *
     * @param longList
     * @return
     */
    public static long[] listToLongArray(List<Long> longList) {
        if (longList != null) {
            long[] longArray = new long[longList.size()];
            // Fills the array from the last index down to 0. Each Long is unboxed, so a null
            // element throws NullPointerException. A null list yields an empty array, not null.
            for (int i = longList.size(); i > 0; i--) {
                longArray[i - 1] = longList.get(i - 1);
            }
            return longArray;
        } else {
            return new long[0];
        }
    }

    public static Long[] boxLongs(long[] src) {
        // Null in gives null out, unlike listToLongArray, which returns an empty array.
        if (src == null) {
            return null;
        }

        Long[] dest = new Long[src.length];

        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i]; // auto-boxing
        }

        return dest;
    }

    public static long[] unboxLongs(Long[] src) {
        if (src == null) {
            return null;
        }

        long[] dest = new long[src.length];

        for (int i = 0; i < src.length; i++) {
            // Unboxing a null element throws NullPointerException.
            dest[i] = src[i]; // auto-unboxing
        }

        return dest;
    }

    public static <E> boolean hasIndex(Collection<E> list, int index) {
        // Gives the same range as isValidIndex, 0..size-1, but accepts any Collection.
        return list != null && list.size() > 0 && index >= 0 && index < list.size();
    }
}
