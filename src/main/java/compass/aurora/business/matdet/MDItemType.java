/*
 * Item states, each with a numeric string code and a Russian description; getEnum maps a code back
 * to its constant.
 */
package compass.aurora.business.matdet;

public enum MDItemType {
    NEW("1", "Новое"), EDIT("2", "Редактируемое"), ACTIVE("3", "Активное"), ERROR("4", "Ошибка");

    private String typeCode;
    private String description;

    MDItemType(String typeCode, String description) {
        this.typeCode = typeCode;
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public String getTypeCode(){
        return typeCode;
    }

    /**
     * getEnum("3") returns ACTIVE; an unknown code throws RuntimeException and a null code throws
     * NullPointerException.
     */
    public static MDItemType getEnum(String typeCode) {
        for (MDItemType mdItemType : MDItemType.values()) {
            if(typeCode.equals(mdItemType.typeCode)) {
                return mdItemType;
            }
        }

        throw new RuntimeException("No exists MDItemType for code: " + typeCode);
    }
}
