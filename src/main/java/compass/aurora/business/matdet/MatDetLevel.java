/*
 * Level codes with Russian descriptions; toString returns the code rather than the constant name,
 * and getEnum maps a code back to its constant.
 */
package compass.aurora.business.matdet;

public enum MatDetLevel {
    SALESORG("KOTD880", "Сбытовая организация"),
    DISTR_CHANNEL("KOTD002", "Канал сбыта"),
    PLANT("KOTD910", "Завод"),
    DISTR_CHANNEL_PLANT("KOTD915", "Канал сбыта - завод"),
    PRICE_LIST_TYPE("KOTD916", "Прайслист"),
    SOLD_TO("KOTD501", "Дистрибьютор"),
    SHIP_TO("KOTD903", "Адрес"),
    PRICE_LIST_PLANT("KOTD914", "Прайслист - завод"),
    ALL("ALL", "Все");

    private String level;
    private String description;

    MatDetLevel(String level, String description) {
        this.level = level;
        this.description = description;
    }

    /**
     * PLANT prints as "KOTD910", so string concatenation and display show the code while name()
     * still gives "PLANT".
     */
    @Override
    public String toString() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    /**
     * getEnum("ALL") returns ALL; an unknown code throws RuntimeException and a null code throws
     * NullPointerException.
     */
    public static MatDetLevel getEnum(String levelCode) {
        for (MatDetLevel matDetLevel : MatDetLevel.values()) {
            if (levelCode.equals(matDetLevel.level)) {
                return matDetLevel;
            }
        }

        throw new RuntimeException("No exists MatDetLevel for code: " + levelCode);
    }
}
