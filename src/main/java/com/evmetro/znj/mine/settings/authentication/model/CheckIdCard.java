/*
 * Checks an 18-character ID number: seventeen digits followed by a digit or an uppercase X, a real
 * birth date in characters 7 to 14, and a weighted checksum. Null or blank input fails.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 校验 18 位居民身份证号：出生日期与校验码
 */
public class CheckIdCard {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String cardNumber;

    public CheckIdCard(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber.trim();
    }

    public boolean validate() {
        // A lowercase x fails here, which is why FaceIdentifyActivity upper-cases the number
        // first.
        if (!cardNumber.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int year = Integer.parseInt(cardNumber.substring(6, 10));
        int month = Integer.parseInt(cardNumber.substring(10, 12));
        int day = Integer.parseInt(cardNumber.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1 || day > daysOfMonth(year, month)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNumber.charAt(i) - '0') * WEIGHT[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed. The
        // remainder mod 11 picks the expected last character; for example, a sum of 189 leaves 2
        // and requires 'X'.
        return CHECK_CODE[sum % 11] == cardNumber.charAt(17);
    }

    private static int daysOfMonth(int year, int month) {
        switch (month) {
            case 2:
                // Follows the Gregorian leap rule: 1900 gives 28 days, and years divisible by 400
                // give 29.
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
