/*
 * Supplies the URL by loading the AppSetting whose SettingName is HELP_ABOUT_MARS from the object
 * storage and returning its value.
 */
package russia.aurora.client.ui.actions;

import core.aurora.service.AuCriteria;

import russia.aurora.business.AppSetting;

public class RedirectToUrlAboutMarsAction extends RedirectToUrlAction
{
  public String getUrl() throws Exception
  {
    AuCriteria c = new AuCriteria();
    c.setCriterion("SettingName", "HELP_ABOUT_MARS");
    AppSetting appSetting = (AppSetting)getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
    return appSetting.getValue();
  }
}
