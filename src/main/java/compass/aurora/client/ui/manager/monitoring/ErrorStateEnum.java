/*
 * Pairs each error-filter state with a numeric code and a display name.
 */
package compass.aurora.client.ui.manager.monitoring;

public enum ErrorStateEnum {
    ERROR(1, "С ошибкой"), WOERROR(0, "Без ошибки"), ALL(-1, "Все");
    private int code;
    private String name;

    private ErrorStateEnum(int code, String name) {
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
     * Reverse lookup of getCode: -1, 0 and 1 map to ALL, WOERROR and ERROR. Any other code, for
     * example 2, returns null.
     */
    public static ErrorStateEnum getInstanceByCode(int code) {
        ErrorStateEnum res = null;
        switch (code) {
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
