/*
 * Supplies the link for RedirectToUrlAction by loading the AppSetting whose SettingName is
 * "HELP_ABOUT_MARS" from object storage and returning its value.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.AppSetting;

import core.aurora.service.AuCriteria;

public class RedirectToUrlAboutMarsAction extends RedirectToUrlAction {

    @Override
    public String getUrl() throws Exception {
        AuCriteria c = new AuCriteria();
        c.setCriterion("SettingName", "HELP_ABOUT_MARS");
        AppSetting appSetting = (AppSetting)getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
        return appSetting.getValue();
    }
}
