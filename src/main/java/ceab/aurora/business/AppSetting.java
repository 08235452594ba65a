/*
 * Holds one named application setting with separate developer, test and production values, and
 * returns the one that matches the server's configured platform. The setters fill all three values
 * plus a group, name and description, and getValue picks among the values at read time.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;

public class AppSetting extends SingleBusinessObject {
	/**
	 * The three platform names compared in getValue; the server parameter must match one exactly,
	 * case included, or getValue throws.
	 */
	private static final String PLATFORM_DEVELOPER = "developer";
	private static final String PLATFORM_TEST = "test";
	private static final String PLATFORM_PRODUCTION = "production";

	// Get Manuals options

	public static final String NAME_HELP_ABOUT_MARS = "CEAB_HELP_ABOUT_MARS";
	/**
	 * Names of the help and support settings, one per user role; they are plain name constants,
	 * and this class never reads them itself.
	 */
	public static final String NAME_HELP_USER_GUIDE_DISTRIBUTOR_URL = "CEAB_HELP_USER_GUIDE_DISTRIBUTOR_URL";
	public static final String NAME_HELP_USER_GUIDE_MANAGER_URL = "CEAB_HELP_USER_GUIDE_MANAGER_URL";
	public static final String NAME_HELP_USER_GUIDE_TRANSPORT_URL = "CEAB_HELP_USER_GUIDE_TRANSPORT_URL";
	public static final String NAME_HELP_USER_GUIDE_ADMINISTRATOR_URL = "CEAB_HELP_USER_GUIDE_ADMINISTRATOR_URL";
	public static final String NAME_HELP_USER_GUIDE_ASM_URL = "CEAB_HELP_USER_GUIDE_ASM_URL";
	public static final String NAME_HELP_SUPPORT_DISTRIBUTOR_URL = "CEAB_HELP_SUPPORT_DISTRIBUTOR_URL";
	public static final String NAME_HELP_SUPPORT_MANAGER_URL = "CEAB_HELP_SUPPORT_MANAGER_URL";
	public static final String NAME_HELP_SUPPORT_TRANSPORT_URL = "CEAB_HELP_SUPPORT_TRANSPORT_URL";
	public static final String NAME_HELP_SUPPORT_ADMINISTRATOR_URL = "CEAB_HELP_SUPPORT_ADMINISTRATOR_URL";
	public static final String NAME_HELP_SUPPORT_ASM_URL = "CEAB_HELP_SUPPORT_ASM_URL";

	private String name;
	private String devValue;
	private String testValue;
	private String prodValue;
	/**
	 * Group this setting belongs to; it is written by setGroupId and read by getGroup, whose names
	 * differ from the field's.
	 */
	private OID groupID;
	private String description;

	public AppSetting() {
	}

	public AppSetting(OID oid) {
		super(oid);
	}

	/**
	 * Reads aurora.server.platform on every call and returns the matching stored value; for
	 * example "test" returns testValue, even when that value is null. Any other string throws
	 * IllegalStateException, and a null parameter throws NullPointerException on the first equals
	 * call.
	 */
	public String getValue() {
		String platform = ParamStorage.getParam("aurora.server.platform");
		if (platform.equals(PLATFORM_DEVELOPER))
			return devValue;
		else if (platform.equals(PLATFORM_TEST))
			return testValue;
		else if (platform.equals(PLATFORM_PRODUCTION))
			return prodValue;
		else
			throw new IllegalStateException("undefined platform param: " + platform);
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

	public void setDevValue(String value) {
		this.devValue = value;
	}

	public String getDevValue() {
		return devValue;
	}

	public void setTestValue(String value) {
		this.testValue = value;
	}

	public String getTestValue() {
		return testValue;
	}

	public void setProdValue(String value) {
		this.prodValue = value;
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
