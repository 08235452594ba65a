/*
 * Base for actions that open a web page. Subclasses supply getUrl, and doSomething passes it to a
 * helper that starts a Windows browser process. Any error message the user sees includes the URL.
 */
package russia.aurora.client.ui.actions;

import java.awt.event.ActionEvent;

public abstract class RedirectToUrlAction extends AuAction
{
  public RedirectToUrlAction()
  {
    setActionCode(0);
  }

  public abstract String getUrl() throws Exception;

  protected void doSomething(ActionEvent e) throws Exception
  {
    redirectToUrlInBrowser(getUrl());
  }

  private static void redirectToUrlInBrowser(String url) throws Exception
  {
    String os = System.getenv("OS");
    // Only Windows is attempted, judged by the OS environment variable. If that variable is
    // missing, or does not start with Windows, the method throws.
    if (os == null || !os.startsWith("Windows"))
      throw new Exception("Ваша операционная система не Windows.\nДля получения информации перейдите самостоятельно по адресу: " + url);

    try
    {
      Runtime.getRuntime().exec(System.getenv("ProgramFiles") + "\\Internet Explorer\\iexplore.exe " + url);
    }
    catch (Exception ex)
    {
      try
      {
        // Reached only if the first exec throws. If this launch through the Windows URL protocol
        // handler also fails, the user is told the address.
        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
      }
      catch (Exception ex2)
      {
        throw new Exception("Не удалось открыть страницу.\nДля получения информации перейдите самостоятельно по адресу: " + url);
      }
    }
  }
}
