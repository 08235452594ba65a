/*
 * Lists the item states, each with a string type code and a display description.
 */
package ceab.aurora.business.matdet;

public enum MDItemType {
    NEW("1","Новое"),
    EDIT("2","Редактируемое"),
    ACTIVE("3","Активное"),
    ERROR("4","Ошибка");

    MDItemType(String typeCode, String description) {
        this.typeCode = typeCode;
        this.description = description;
    }

    private String typeCode;
    private String description;

    public String getDescription(){
        return description;
    }

    public String getTypeCode(){
        return typeCode;
    }

    /**
     * Scans the constants for a matching type code. An unknown code throws RuntimeException, and a
     * null code throws NullPointerException because equals is called on it.
     */
    public static MDItemType getEnum(String typeCode) {
        for(MDItemType mdItemType: MDItemType.values()) {
            if(typeCode.equals(mdItemType.typeCode)) {
                return mdItemType;
            }
        }
        throw new RuntimeException("No exists MDItemType for code: " + typeCode);
    }
}
