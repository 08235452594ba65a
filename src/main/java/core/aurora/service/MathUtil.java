/*
 * Rounds doubles, computes powers through logarithms, formats and parses numbers with comma
 * thousands groups and a dot decimal point, and maps values linearly between ranges. The
 * formatters and parsers share the two delimiter constants, so changing one affects both
 * directions.
 */
package core.aurora.service;

public class MathUtil {
	public static final String THOUSANDS_DELIMITER = ",";
	public static final String FRACTIONAL_PART_DELIMITER = ".";

    private MathUtil() {
        ;
    }

    /**
     * Округляет число до заданного количества знаков после запятой.
     *
     * @param d     - число для округления
     * @param scale - количество знаков после запятой, не меньше 0
     */
    public static double round(final double d, final int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException();
        }
        // The factor is built as exp(log(10) * scale), so it may differ slightly from an exact
        // power of ten. With scale 2, 3.14159 becomes round(314.159) / 100 = 3.14.
        double scaleFactor = degree(10, scale);
        return Math.round(d * scaleFactor) / scaleFactor;
    }

    public static double degree(final double a, final double degree) {
        if (a <= 0) {
            throw new IllegalArgumentException();
        }
        return Math.exp(Math.log(a) * degree);
    }

    public static long degree(long a, int degree) {
        if (a == 0) {
            return 0;
        }
        // The power of the absolute value is rounded to the nearest long, and the sign is restored
        // afterwards: -2 to the power 3 gives 8, then -8.
        long absValue = Math.round(degree((double) Math.abs(a), (double) degree));
        // отрицательное основание в нечетной степени дает отрицательный результат
        if (a < 0 && isOdd(degree)) {
            return -absValue;
        }
        return absValue;
    }

    public static boolean isOdd(long a) {
        // The shifts clear the lowest bit, so the value changes only when it is odd: 5 becomes 4,
        // and -3 becomes -4.
        return a >> 1 << 1 != a;
    }

    /**
     * Конвертирует число в вещественном формате в строку
     * Если число целое а scale > 0, то после запятой 0, разделенные THOUSANDS_DELIMETER
     * Если число целое а scale = 0, то 0
     * Если число дробное то scale из scale знаков после запятой
     */
    @Deprecated
    public static String convertDoubleToString(double d, int scale) {
        boolean negative = d < 0;

        //Знак будет учтен в итоговой строке, но здесь работает абсолютное значение
        d = Math.abs(d);

        int intPart = (int) d;
        // One extra digit is kept for rounding. For 1.25 with scale 1 the kept digits are 25; the
        // last digit 5 is above 4, so 35, then divided by 10 gives 3, producing "1.3".
        int fractPart = (int) ((d - intPart) * degree(10, scale + 1));

        String result = convertIntToString(intPart).concat(FRACTIONAL_PART_DELIMITER);

        if (negative) {
            result = "-".concat(result);
        }

        if (fractPart == 0) {
            // нет дробной части
            for (int i = 0; i < (scale > 0 ? scale : 1); i++) {
                result = result.concat("0");
            }
        } else {
            if (fractPart % 10 > 4) {
                fractPart += 10;
            }

            // результат округлен, отсекаем дробную часть после округления
            fractPart /= 10;
            // Rounding can carry into the integer part. With scale 1, kept digits 96 become 106,
            // then 10, which equals 10^1, so the fraction drops to 0, the integer part grows by
            // one and the string is rebuilt.
            if (fractPart >= degree(10L, scale)) {
                fractPart -= degree(10L, scale);
                result = (negative ? "-" : "").concat(convertIntToString(intPart + 1)).concat(FRACTIONAL_PART_DELIMITER);
            }
            String strFract = String.valueOf(fractPart);
            // Leading zeros are padded, so a fraction of 5 with scale 2 is written as "05".
            for (int i = strFract.length(); i < (scale > 0 ? scale : 1); i++) {
                result = result.concat("0");
            }
            result = result.concat(strFract);
        }

        return result;
    }

    @Deprecated
    public static String convertIntToString(int i) {
        if (i == 0) {
            return "0";
        }

        boolean negative = i < 0;

        i = Math.abs(i);

        int counter = 0;
        String result = "";
        while (i != 0) {
            int digit = i % 10;
            i /= 10;

            // A delimiter follows every third digit counted from the right, leaving a trailing
            // one: 1234 builds "1,234,", and the substring below trims it to "1,234".
            result = String.valueOf(digit).concat(counter++ % 3 == 0 ? THOUSANDS_DELIMITER : "").concat(result);
        }

        if (negative) {
            result = "-".concat(result);
        }

        return result.substring(0, result.lastIndexOf(THOUSANDS_DELIMITER));
    }

    @Deprecated
    public static int convertStringToInt(String str) {
        int dot = str.indexOf(FRACTIONAL_PART_DELIMITER);

        String strInt = (dot < 0) ? str : str.substring(0, dot);
        int result = 0;
        boolean negative = strInt.startsWith("-");
        for (String s : (negative ? strInt.substring(1) : strInt).split(THOUSANDS_DELIMITER)) {
            // Each group shifts the total by 1000, so "1,234" gives 1234. Groups after the first
            // are taken as full three-digit groups.
            result = result * 1000 + Integer.valueOf(s);
        }

        return negative ? -result : result;
    }

    @Deprecated
    public static double convertStringToDouble(String str) {
        int dot = str.indexOf(FRACTIONAL_PART_DELIMITER);

        double result = convertStringToInt(str);

        if (dot >= 0) {
            String strFract = str.substring(dot + 1, str.length());
            int fract = Integer.valueOf(strFract);

            // The fraction is divided by 10 to the power of its digit count, so "1.05" adds 5 /
            // 100. Its sign follows the leading minus.
            double fraction = ((double) fract) / degree(10, strFract.length());
            result += str.startsWith("-") ? -fraction : fraction;
        }

        return result;
    }

    /* map number value to the other range */
    public static double map(double value, double fromMin, double fromMax, double toMin, double toMax) {
        // Linear interpolation: 5 in [0, 10] mapped to [0, 100] gives 50.
        return ((value - fromMin) * (toMax - toMin)) / (fromMax - fromMin) + toMin;
    }

    public static double calcArctgAndMap(int value, double fromMax, double toMax) {
        double mappedToArctgValue = map(value, 0, fromMax, -Math.PI / 2, Math.PI / 2);
        // The atan result is mapped from [-1, 1] to [0, toMax]. The midpoint fromMax / 2 becomes
        // 0, then atan 0, which gives toMax / 2.
        return map(Math.atan(mappedToArctgValue), -1, 1, 0, toMax);
    }


}
