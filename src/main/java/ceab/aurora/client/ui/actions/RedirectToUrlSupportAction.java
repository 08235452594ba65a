/*
 * Resolves the support page address from an application setting whose name depends on the current
 * user type, so each kind of user gets their own page.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.AppSetting;

import core.aurora.service.AuCriteria;

/**
 * перед запуском броузера берем ссылку из настроек приложения
 */
public class RedirectToUrlSupportAction extends RedirectToUrlAction {

    public String getUrl() throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", getUrlStringByUserType());
        AppSetting appSetting = (AppSetting) getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }

    /**
     * Maps user type codes 1 to 5 to the setting names for the distributor, manager, transport,
     * administrator and ASM support pages. Any other code throws IllegalArgumentException, which
     * getUrl passes on.
     */
    public String getUrlStringByUserType() {
        switch (getApplication().getUserTypeCode()) {
            case 1:
                return "CEAB_HELP_SUPPORT_DISTRIBUTOR_URL";
            case 2:
                return "CEAB_HELP_SUPPORT_MANAGER_URL";
            case 3:
                return "CEAB_HELP_SUPPORT_TRANSPORT_URL";
            case 4:
                return "CEAB_HELP_SUPPORT_ADMINISTRATOR_URL";
            case 5:
                return "CEAB_HELP_SUPPORT_ASM_URL";
            default: throw new IllegalArgumentException("unknown user type code " + getApplication().getUserTypeCode());
        }
    }
}
