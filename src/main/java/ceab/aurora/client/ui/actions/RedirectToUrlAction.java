/*
 * Base for actions that open a web page in the system browser. Subclasses supply the address
 * through getUrl, and doSomething hands it to redirectToUrlInBrowser. A launch is attempted only
 * on Windows, judged by the OS environment variable, and only for http or https addresses.
 * Otherwise, or when no launcher starts, an exception whose message contains the address is thrown
 * so the user can open it by hand.
 */
package ceab.aurora.client.ui.actions;

import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class RedirectToUrlAction extends AuAction {

    public RedirectToUrlAction() {
        setActionCode(0);
    }

    public abstract String getUrl() throws Exception;

    protected void doSomething(ActionEvent e) throws Exception {
        redirectToUrlInBrowser(getUrl());
    }

    private static void redirectToUrlInBrowser(String url) throws Exception {
        // Проверяем ОС - если не win, то нет смысла...
        String os = System.getenv("OS");
        // A missing OS variable counts as not Windows.
        if(os == null || !os.startsWith("Windows")) {
            throw new Exception(
                "Ваша операционная система не Windows.\n"+
                "Для получения информации перейдите самостоятельно по адресу: "+url
            );
        }

        if(!isWebUrl(url)) {
            throw new Exception(
                "Не удалось открыть страницу.\n"+
                "Для получения информации перейдите самостоятельно по адресу: "+url
            );
        }

        // Internet Explorer is started from the ProgramFiles directory. If exec throws, for
        // instance because that executable is absent, rundll32 with url.dll's FileProtocolHandler
        // opens the address with the registered handler.
        try {
            // попробуем вызвать Internet Explorer
            Runtime.getRuntime().exec(new String[] {
                System.getenv("ProgramFiles") + "\\Internet Explorer\\iexplore.exe", url
            });
        }
        catch (Exception e) {
            try {
                // попробуем ручками вызвать любой броузер
                Runtime.getRuntime().exec(new String[] {
                    "rundll32", "url.dll,FileProtocolHandler", url
                });
            }
            catch (Exception ex) {
                throw new Exception(
                    "Не удалось открыть страницу.\n"+
                    "Для получения информации перейдите самостоятельно по адресу: "+url
                );
            }
        }
    }

    private static boolean isWebUrl(String url) {
        if(url == null) {
            return false;
        }
        try {
            String scheme = new URI(url).getScheme();
            return scheme != null
                && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
        } catch (URISyntaxException e) {
            return false;
        }
    }

}
