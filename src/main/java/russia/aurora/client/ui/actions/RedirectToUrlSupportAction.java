/*
 * Supplies the support URL. It maps the application's user type code to a setting name, then loads
 * the AppSetting with that SettingName and returns its value.
 */
package russia.aurora.client.ui.actions;

import core.aurora.service.AuCriteria;

import russia.aurora.business.AppSetting;

public class RedirectToUrlSupportAction extends RedirectToUrlAction
{
  public String getUrl() throws Exception
  {
    AuCriteria c = new AuCriteria();
    c.setCriterion("SettingName", getUrlStringByUserType());
    AppSetting appSetting = (AppSetting)getApplication().getObjectStorage().get(AppSetting.class.getName(), c);
    return appSetting.getValue();
  }

  public String getUrlStringByUserType()
  {
    int userTypeCode = getApplication().getUserTypeCode();

    // Codes 1 to 5 each select a setting name; for example, 3 gives HELP_SUPPORT_TRANSPORT_URL.
    // Any other code, such as 0, throws before storage is queried.
    switch (userTypeCode)
    {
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
        throw new IllegalArgumentException("unknown user type code " + getApplication().getUserTypeCode());
    }
  }
}
