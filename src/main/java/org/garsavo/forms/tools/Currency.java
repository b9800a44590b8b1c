/*
 * Spells a peso amount in English words. amountToWords splits the amount into pesos and centavos,
 * numberToWords takes the pesos in groups of three digits, and hundredsToWords spells each group.
 */
package org.garsavo.forms.tools;

public class Currency {
    /**
     * Indexed by value from 0 to 19.
     */
    private static final String[] ONES = {"Zero", "One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    /**
     * Indexed by the tens digit; the first two entries are never used because rest is 20 or more
     * there.
     */
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};
    /**
     * One suffix for each three-digit group, from units up to trillions.
     */
    private static final String[] SCALES = {"", " Thousand", " Million", " Billion", " Trillion"};

    /**
     * A peso amount in words, centavos rounded to two places: 1234.50 gives "One Thousand Two
     * Hundred Thirty-Four Pesos and Fifty Centavos", 1 gives "One Peso", 0 gives "Zero Pesos".
     */
    public static String amountToWords(double amount) {
        // The sign is dropped before rounding to whole centavos, so -2.5 gives 250 centavos.
        long totalCentavos = Math.round(Math.abs(amount) * 100);
        long pesos = totalCentavos / 100;
        int centavos = (int) (totalCentavos % 100);

        // An amount that rounds to zero centavos, such as -0.004, gets no "Minus".
        StringBuilder words = new StringBuilder(amount < 0 && totalCentavos > 0 ? "Minus " : "");
        // Pesos are written when there are some, or when there are no centavos: 0.50 gives only
        // "Fifty Centavos", and 0 gives "Zero Pesos".
        if (pesos > 0 || centavos == 0) {
            words.append(numberToWords(pesos)).append(pesos == 1 ? " Peso" : " Pesos");
            if (centavos > 0) {
                words.append(" and ");
            }
        }
        if (centavos > 0) {
            words.append(numberToWords(centavos)).append(centavos == 1 ? " Centavo" : " Centavos");
        }
        return words.toString();
    }

    private static String numberToWords(long number) {
        if (number == 0) {
            return ONES[0];
        }
        String words = "";
        // 1234005 gives the groups 5, 234 and 1, so the words build up as "Five", then "Two
        // Hundred Thirty-Four Thousand Five", then "One Million Two Hundred Thirty-Four Thousand
        // Five".
        for (int scale = 0; number > 0 && scale < SCALES.length; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            // A zero group adds nothing, so 1000005 gives "One Million Five".
            if (group > 0) {
                words = hundredsToWords(group) + SCALES[scale] + (words.isEmpty() ? "" : " " + words);
            }
        }
        return words;
    }

    /** 1 to 999 in words. */
    private static String hundredsToWords(int number) {
        String words = number >= 100 ? ONES[number / 100] + " Hundred" : "";
        int rest = number % 100;
        if (rest == 0) {
            return words;
        }
        // 45 gives "Forty-Five", 40 gives "Forty" and 13 gives "Thirteen".
        String restWords = rest < 20 ? ONES[rest]
                : TENS[rest / 10] + (rest % 10 > 0 ? "-" + ONES[rest % 10] : "");
        return words.isEmpty() ? restWords : words + " " + restWords;
    }
}
