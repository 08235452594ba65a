/*
 * Maps the three quota types to the integer codes 1 to 3 and back.
 */
package ceab.aurora.client.ui.manager.quota;

public enum QuotaTypeEnum {

    SHIP_TO(1), SOLD_TO(2), REGION(3);

    private int typeCode;

    private QuotaTypeEnum(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * Linear scan over the three constants. Any code outside 1 to 3, such as 0 or 4, returns null,
     * so callers must check the result.
     */
    public static QuotaTypeEnum getByTypeCode(int typeCode) {
        for (QuotaTypeEnum quotaTypeEnum : QuotaTypeEnum.values()) {
            if(quotaTypeEnum.getTypeCode() == typeCode){
                return quotaTypeEnum;
            }
        }
        return null;
    }

    /**
     * Prints the code, not the constant name: SOLD_TO gives QuotaTypeEnum{typeCode=2}.
     */
    public String toString() {
        return "QuotaTypeEnum{" +
                "typeCode=" + typeCode +
                '}';
    }

}
