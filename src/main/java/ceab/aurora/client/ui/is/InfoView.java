/*
 * Lists the login attempts of the logged-in user: a header naming the user, then one centered line
 * per AuthRequest in the business object, all in a single grid column. refresh rebuilds the whole
 * panel each time it is called.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.AuthRequest;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.GuiException;

import core.aurora.service.AuException;

import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.UIManager;

class InfoView extends AuPanelView
{
    public InfoView()
    {
        // Maps each request result code to the status text shown for that attempt; a code that is
        // not in the map is printed as "null" by the string concatenation.
        requestResults.put(Integer.valueOf(-1), "слишком много попыток");
        requestResults.put(Integer.valueOf(-2), "неверно введен пароль или логин");
        requestResults.put(Integer.valueOf(-3), "учетная запись недоступна");
        requestResults.put(Integer.valueOf(0), "успешный вход");
        setBackground(NavigationView.INFOSUPPORT_BGCOLOR_LIGHT);
    }

    public void refresh()
        throws GuiException
    {
        // Clears the previous labels so that repeated refreshes do not pile up.
        removeAll();
        String user;
        try
        {
            user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName();
            JLabel statsLabel = new JLabel("Статистика посещений клиента " + user, JLabel.CENTER);
            statsLabel.setFont(UIManager.getFont("Table.cellFont"));
            statsLabel.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
            add(statsLabel);
        }
        catch(AuException e)
        {
            // If the user cannot be read, the panel stays empty and the error is rethrown as a
            // GuiException before any attempt is listed.
            e.printStackTrace();
            throw new GuiException(e);
        }
        AuthRequestList requests = (AuthRequestList)getBusinessObject();
        // One row per attempt plus one for the header, so 3 requests give a 4-row grid.
        setLayout(new GridLayout(requests.size() + 1, 1));
        for(int i = 0; i < requests.size(); i++)
        {
            AuthRequest request = (AuthRequest)requests.getBO(i);
            String text = request.toString() + " - " + request.getIp() + " - " + requestResults.get(Integer.valueOf(request.getRequestResult()));
            JLabel label = new JLabel(text, JLabel.CENTER);
            label.setFont(UIManager.getFont("Table.cellFont"));
            label.setForeground(NavigationView.INFOSUPPORT_FGCOLOR_LIGHT);
            add(label);
        }

        revalidate();
    }

    Map<Integer, String> requestResults = new HashMap<Integer, String>();
}
