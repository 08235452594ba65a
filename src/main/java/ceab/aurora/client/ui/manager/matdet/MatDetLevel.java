/*
 * Lists the matdet levels, each pairing a code with a Russian display label; toString yields the
 * code and getDescription yields the label. The filter panels and the export property store
 * ordinals, not codes, so reordering the constants changes what stored arrays mean.
 */
package ceab.aurora.client.ui.manager.matdet;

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

    @Override
    public String toString() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Matches levelCode exactly against each code, e.g. "KOTD910" gives PLANT; an unknown code
     * throws a RuntimeException and a null code a NullPointerException.
     */
    public static MatDetLevel getEnum(final String levelCode) {
        for (MatDetLevel matDetLevel : values()) {
            if (levelCode.equals(matDetLevel.level)) return matDetLevel;
        }
        throw new RuntimeException("No exists MatDetLevel for code: " + levelCode);
    }
}
