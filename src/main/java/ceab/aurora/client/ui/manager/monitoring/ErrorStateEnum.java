/*
 * Maps the error flag of an IDOC to an integer code, used for filtering, and to a display label
 * shown on the radio buttons.
 */
package ceab.aurora.client.ui.manager.monitoring;

/**
 * Признак ошибки IDOC
 */
public enum ErrorStateEnum
{
    ERROR(1, "С ошибкой"),
    WOERROR(0, "Без ошибки"), 
    ALL(-1, "Все");
    
    private int code;
    private String name;
    
    private ErrorStateEnum(final int code, final String name) {
        this.code = code;
        this.name = name;
    }
    
    public int getCode() {
        return code;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Reverse lookup from a code to a constant; any code other than -1, 0 or 1 returns null, for
     * example 5 gives null.
     */
    public static ErrorStateEnum getInstanceByCode(final int code) {
        ErrorStateEnum res = null;
        switch(code) {
            case -1:
                res = ALL;
                break;
            case 0:
                res = WOERROR;
                break;
            case 1:
                res = ERROR;
                break;
        }
        return res;
    }
}
