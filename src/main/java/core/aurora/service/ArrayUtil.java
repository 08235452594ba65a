package core.aurora.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static array helpers; not instantiable.
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * @return true for null and for an array without elements
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * @return the elements of the array from index from on (the first from are cut off), as a new
     *         list; empty when from is past the end
     */
    public static <T> List<T> toList(T[] array, int from) {
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        // A negative from counts as 0. For {a, b, c}, from 1 gives [b, c], from -2 gives all three
        // and from 5 gives an empty list. A null array also gives an empty list.
        for (int i = Math.max(0, from); i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * Same length and pairwise equal elements, compared with ObjectUtil.equals, so nested arrays
     * compare by content.
     */
    public static boolean isEquals(Object[] a1, Object[] a2) {
        // The same reference, including two nulls, is equal without any element being compared.
        if (a1 == a2) {
            return true;
        }
        if (a1 == null || a2 == null || a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (!ObjectUtil.equals(a1[i], a2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Arrays.equals counts two nulls as equal and one null against an array as unequal.
     */
    public static boolean isEquals(byte[] a1, byte[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(short[] a1, short[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(int[] a1, int[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(long[] a1, long[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(char[] a1, char[] a2) {
        return Arrays.equals(a1, a2);
    }

    /**
     * Elements are compared by bit pattern, so NaN equals NaN but 0.0f and -0.0f differ.
     */
    public static boolean isEquals(float[] a1, float[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(double[] a1, double[] a2) {
        return Arrays.equals(a1, a2);
    }

    public static boolean isEquals(boolean[] a1, boolean[] a2) {
        return Arrays.equals(a1, a2);
    }
}
