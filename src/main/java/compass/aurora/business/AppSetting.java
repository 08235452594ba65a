/*
 * Holds one named application setting with a separate value for each of the developer, test and
 * production platforms. getValue reads the aurora.server.platform parameter on every call and
 * returns the matching value, so the same object can answer differently on different server
 * platforms. The NAME constants are setting names, and each has an RU_ counterpart whose value
 * carries an RU_ prefix.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

public class AppSetting extends SingleBusinessObject {
    /**
     * The accepted values of the platform parameter, compared exactly and case-sensitively in
     * getValue.
     */
    private static final String PLATFORM_DEVELOPER = "developer";
    private static final String PLATFORM_TEST = "test";
    private static final String PLATFORM_PRODUCTION = "production";

    /**
     * Names of help-related settings; the user guide and support ones come in distributor,
     * manager, transport, administrator and ASM variants.
     */
    public static final String NAME_HELP_ABOUT_MARS = "HELP_ABOUT_MARS";
    public static final String NAME_HELP_USER_GUIDE_DISTRIBUTOR_URL =
            "HELP_USER_GUIDE_DISTRIBUTOR_URL";
    public static final String NAME_HELP_USER_GUIDE_MANAGER_URL =
            "HELP_USER_GUIDE_MANAGER_URL";
    public static final String NAME_HELP_USER_GUIDE_TRANSPORT_URL =
            "HELP_USER_GUIDE_TRANSPORT_URL";
    public static final String NAME_HELP_USER_GUIDE_ADMINISTRATOR_URL =
            "HELP_USER_GUIDE_ADMINISTRATOR_URL";
    public static final String NAME_HELP_USER_GUIDE_ASM_URL =
            "HELP_USER_GUIDE_ASM_URL";
    public static final String NAME_HELP_SUPPORT_DISTRIBUTOR_URL =
            "HELP_SUPPORT_DISTRIBUTOR_URL";
    public static final String NAME_HELP_SUPPORT_MANAGER_URL =
            "HELP_SUPPORT_MANAGER_URL";
    public static final String NAME_HELP_SUPPORT_TRANSPORT_URL =
            "HELP_SUPPORT_TRANSPORT_URL";
    public static final String NAME_HELP_SUPPORT_ADMINISTRATOR_URL =
            "HELP_SUPPORT_ADMINISTRATOR_URL";
    public static final String NAME_HELP_SUPPORT_ASM_URL =
            "HELP_SUPPORT_ASM_URL";

    /**
     * The same names as above, with an RU_ prefix on the value.
     */
    public static final String RU_NAME_HELP_USER_GUIDE_DISTRIBUTOR_URL =
            "RU_HELP_USER_GUIDE_DISTRIBUTOR_URL";
    public static final String RU_NAME_HELP_USER_GUIDE_MANAGER_URL =
            "RU_HELP_USER_GUIDE_MANAGER_URL";
    public static final String RU_NAME_HELP_USER_GUIDE_TRANSPORT_URL =
            "RU_HELP_USER_GUIDE_TRANSPORT_URL";
    public static final String RU_NAME_HELP_USER_GUIDE_ADMINISTRATOR_URL =
            "RU_HELP_USER_GUIDE_ADMINISTRATOR_URL";
    public static final String RU_NAME_HELP_USER_GUIDE_ASM_URL =
            "RU_HELP_USER_GUIDE_ASM_URL";
    public static final String RU_NAME_HELP_SUPPORT_DISTRIBUTOR_URL =
            "RU_HELP_SUPPORT_DISTRIBUTOR_URL";
    public static final String RU_NAME_HELP_SUPPORT_MANAGER_URL =
            "RU_HELP_SUPPORT_MANAGER_URL";
    public static final String RU_NAME_HELP_SUPPORT_TRANSPORT_URL =
            "RU_HELP_SUPPORT_TRANSPORT_URL";
    public static final String RU_NAME_HELP_SUPPORT_ADMINISTRATOR_URL =
            "RU_HELP_SUPPORT_ADMINISTRATOR_URL";
    public static final String RU_NAME_HELP_SUPPORT_ASM_URL =
            "RU_HELP_SUPPORT_ASM_URL";

    private String name;
    /**
     * One value per platform; getValue returns the one the platform parameter selects, which is
     * null if that value was never set.
     */
    private String devValue;
    private String testValue;
    private String prodValue;
    /**
     * Set through setGroupId and read back through getGroup.
     */
    private OID groupID;
    private String description;

    public AppSetting() {
    }

    public AppSetting(OID oid) {
        super(oid);
    }

    /**
     * Example: with the parameter "test" the test value is returned. Any value outside the three
     * platform constants throws IllegalStateException naming it. The parameter is read anew on
     * each call, so a change takes effect on the next call.
     */
    public String getValue() {
        String platfrom = ParamStorage.getParam("aurora.server.platform");

        String value;
        if (platfrom.equals(PLATFORM_DEVELOPER)) {
            value = devValue;
        } else if (platfrom.equals(PLATFORM_TEST)) {
            value = testValue;
        } else if (platfrom.equals(PLATFORM_PRODUCTION)) {
            value = prodValue;
        } else {
            throw new IllegalStateException("undefined platform param: " + platfrom);
        }

        return value;
    }

    public void setGroupId(OID groupId) {
        this.groupID = groupId;
    }

    public OID getGroup() {
        return groupID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevValue(String devValue) {
        this.devValue = devValue;
    }

    public String getDevValue() {
        return devValue;
    }

    public void setTestValue(String testValue) {
        this.testValue = testValue;
    }

    public String getTestValue() {
        return testValue;
    }

    public void setProdValue(String prodValue) {
        this.prodValue = prodValue;
    }

    public String getProdValue() {
        return prodValue;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
