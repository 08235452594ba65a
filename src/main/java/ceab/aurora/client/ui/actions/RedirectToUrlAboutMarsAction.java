/*
 * Supplies the browser address for the about link: the value of the application setting
 * CEAB_HELP_ABOUT_MARS, read through the object storage by setting name.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.AppSetting;

import core.aurora.service.AuCriteria;

public class RedirectToUrlAboutMarsAction extends RedirectToUrlAction {
    public String getUrl() throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", "CEAB_HELP_ABOUT_MARS");
        AppSetting appSetting = (AppSetting) getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }
}
