package ceab.aurora.client.ui.claims;

import ceab.aurora.business.UserTypeConst;

import core.aurora.business.SingleBusinessObject;

/**
 * Код несоответствия по претензии: краткое имя, описание, кому код доступен и к какому
 * виду несоответствия (недостача, излишек, повреждение) он относится.
 */
public class Code extends SingleBusinessObject {

    /**
     * Кому доступен код.
     */
    public enum Access {
        /**
         * UNDEFINED, ALL and BLOCKED all carry 0, so getUserTypeCode cannot tell them apart;
         * compare the enum values themselves for those.
         */
        UNDEFINED(0), ALL(0), BLOCKED(0), MANAGER(UserTypeConst.MANAGER), DISTRIBUTOR(UserTypeConst.DISTRIBUTOR);

        private final int userTypeCode;

        Access(int userTypeCode) {
            this.userTypeCode = userTypeCode;
        }

        /**
         * Type of the one user kind the code is for (UserTypeConst); 0 for the values that name no
         * user kind (UNDEFINED, ALL, BLOCKED).
         */
        public int getUserTypeCode() {
            return userTypeCode;
        }
    }

    /**
     * Вид несоответствия.
     */
    public enum MisfitType {
        UNDEFINED, MISSING, SUP, DAMAGED
    }

    private String shortName;
    private String description;
    private Access access;
    private MisfitType misfitType;

    /**
     * No argument is checked; nulls are stored as given and handed back by the getters.
     */
    public Code(String shortName, String description, Access access, MisfitType misfitType) {
        this.shortName = shortName;
        this.description = description;
        this.access = access;
        this.misfitType = misfitType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public Access getAccess() {
        return access;
    }

    public MisfitType getMisfitType() {
        return misfitType;
    }
}
