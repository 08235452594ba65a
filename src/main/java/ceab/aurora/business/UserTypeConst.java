package ceab.aurora.business;

/**
 * Коды типов пользователей (см. MainApplet.getUserTypeString).
 */
public final class UserTypeConst {

    /**
     * Code 6, the test account used by UserTypeList and UserAccount, has no constant here.
     * checkCode(6) therefore returns false.
     */
    public static final int DISTRIBUTOR = 1;
    public static final int MANAGER = 2;
    public static final int TRANSPORT = 3;
    public static final int ADMIN = 4;
    public static final int ASM = 5;

    private UserTypeConst() {
    }

    /**
     * @param code код типа пользователя
     * @return true, если код - один из известных типов пользователей
     */
    public static boolean checkCode(int code) {
        // Every code outside 1 to 5, including 0 and negative values, falls through to false.
        switch (code) {
            case DISTRIBUTOR:
            case MANAGER:
            case TRANSPORT:
            case ADMIN:
            case ASM:
                return true;
            default:
                return false;
        }
    }
}
