/*
 * Supplies the support link that matches the application's user type. getUrlStringByUserType maps
 * user type codes 1 to 5 to a setting name, and getUrl loads the AppSetting with that SettingName
 * and returns its value.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.AppSetting;

import core.aurora.service.AuCriteria;

public class RedirectToUrlSupportAction extends RedirectToUrlAction {

    @Override
    public String getUrl() throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", getUrlStringByUserType());
        AppSetting appSetting = (AppSetting)getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    public String getUrlStringByUserType() {
        // For example, code 2 yields "HELP_SUPPORT_MANAGER_URL", which getUrl then uses as the
        // SettingName criterion.
        switch (getApplication().getUserTypeCode()) {
            case 1:
                return "HELP_SUPPORT_DISTRIBUTOR_URL";
            case 2:
                return "HELP_SUPPORT_MANAGER_URL";
            case 3:
                return "HELP_SUPPORT_TRANSPORT_URL";
            case 4:
                return "HELP_SUPPORT_ADMINISTRATOR_URL";
            case 5:
                return "HELP_SUPPORT_ASM_URL";
            default:
                // Any code outside 1 to 5 throws here, before object storage is queried.
                throw new IllegalArgumentException("unknown user type code " + getApplication().getUserTypeCode());
        }
    }
}
