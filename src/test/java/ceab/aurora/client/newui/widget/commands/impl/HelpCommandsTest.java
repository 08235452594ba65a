/*
 * Checks that the help command takes the guide and support addresses from settings chosen by user
 * type. Proxies take the place of the storage, the application and the director. The storage proxy
 * builds an AppSetting whose value ends with the requested SettingName, so each expected URL shows
 * which setting name was looked up for user type 4.
 */
package ceab.aurora.client.newui.widget.commands.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.AppSetting;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Job "Справка" of the new-UI programs: Руководство and Поддержка open the address that the
 * setting of the user's type holds (admin4: the administrator's).
 */
public class HelpCommandsTest {

    @Test
    public void theGuideAndSupportOfAnAdministratorAreItsSettings() throws Exception {
        // Every storage call returns a new setting and reads args[1] as the AuCriteria. The dev,
        // test and prod values are all set to the same text, so the result does not depend on
        // which of them is read.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    AppSetting setting = new AppSetting();
                    String name = ((AuCriteria) args[1]).getCriterion("SettingName");
                    setting.setDevValue("https://localhost:8443/help/" + name);
                    setting.setTestValue(setting.getDevValue());
                    setting.setProdValue(setting.getDevValue());
                    return setting;
                });
        Application admin = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getUserTypeCode") ? (Object) 4 : storage);
        // The director proxy answers every call with null. Both URL methods take the application
        // as their argument.
        HelpCommands help = new HelpCommands((Director) Proxy.newProxyInstance(Director.class.getClassLoader(),
                new Class<?>[]{Director.class}, (proxy, method, args) -> null));

        assertEquals("https://localhost:8443/help/CEAB_HELP_USER_GUIDE_ADMINISTRATOR_URL", help.getHelpFileUrl(admin));
        assertEquals("https://localhost:8443/help/CEAB_HELP_SUPPORT_ADMINISTRATOR_URL", help.getSupportUrl(admin));
    }
}
