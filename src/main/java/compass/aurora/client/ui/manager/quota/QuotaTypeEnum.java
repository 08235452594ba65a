/*
 * Maps the three quota types to the integer codes 1, 2 and 3, with a reverse lookup by code.
 */
package compass.aurora.client.ui.manager.quota;

public enum QuotaTypeEnum {
    
    SHIP_TO(1), 
    SOLD_TO(2),
    REGION(3);

    private int typeCode; 
    
    QuotaTypeEnum(int typeCode) {
        this.typeCode = typeCode;
    }
    
    public int getTypeCode() {
        return this.typeCode;
    }
    
    /**
     * Scans the values in order and returns the first with a matching code; any other code returns
     * null, for example 4 or 0.
     */
    public static QuotaTypeEnum getByTypeCode(int typeCode) {
        for (QuotaTypeEnum quotaTypeEnum: QuotaTypeEnum.values()) {
            if (quotaTypeEnum.getTypeCode() == typeCode) 
                return quotaTypeEnum;
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints the code rather than the constant name; SOLD_TO gives
        // "QuotaTypeEnum{typeCode=2}".
        return "QuotaTypeEnum{" + "typeCode=" + typeCode + '}';
    }
    
}
