/*
 * Shows the logged-in client's visit history. Each refresh rebuilds the panel from scratch: a
 * header names the authorized user, followed by one centred label per AuthRequest in the business
 * object. Each label holds the request's string form, its IP and a description of its result code.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.AuthRequestList;
import compass.aurora.business.is.AuthRequest;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.GuiException;

import core.aurora.service.AuException;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/* package */class InfoView extends AuPanelView
{

  public InfoView()
  {
    // Maps result codes to descriptions. A code not listed here yields null from the map, and the
    // row then prints "null".
    requestResults.put(-1, "слишком много попыток");
    requestResults.put(-2, "неверно введен пароль или логин");
    requestResults.put(-3, "учетная запись недоступна");
    requestResults.put(0, "успешный вход");
    setBackground( NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
  }

  public void refresh () throws GuiException
  {
    // Clearing first keeps repeated refreshes from stacking labels.
    removeAll();
    try
    {
      String user = AuToolkit.getApplication().getObjectStorage()
          .getAuthorizedUser().getUserAccount().getFullName();
      JLabel userLabel =
          new JLabel("Статистика посещений клиента " + user,
              SwingConstants.CENTER);
      userLabel.setFont(UIManager.getFont("Table.cellFont"));
      userLabel.setForeground( NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
      add(userLabel);
    }
    catch (AuException e)
    {
      e.printStackTrace();
      throw new GuiException(e);
    }

    AuthRequestList requests = (AuthRequestList) getBusinessObject();
    // One grid row per request plus one for the header. The header, although added before this
    // layout was set, is placed in the first row when revalidate runs.
    setLayout(new GridLayout(requests.size() + 1, 1));
    for (int i = 0; i < requests.size(); i++)
    {
      AuthRequest request = (AuthRequest) requests.getBO(i);
      String text =
          request.toString() + " - " + request.getIp() + " - "
              + requestResults.get(request.getRequestResult());
      JLabel label = new JLabel(text, SwingConstants.CENTER);
      label.setFont(UIManager.getFont("Table.cellFont"));
      label.setForeground( NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
      add(label);
    }
    revalidate();
  }
  
  /**
   * Filled in the constructor. Field initializers run before the constructor body, so the map
   * already exists at that point.
   */
  Map<Integer, String> requestResults = new HashMap<Integer, String>( );
}
