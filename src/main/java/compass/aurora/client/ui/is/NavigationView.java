/*
 * Builds the navigation column once, in init. A vertical stack holds a logo, a spacer and one
 * AuLabelButton per action key, each resolved through the application's action container. Users
 * holding RIGHT_CHANGE_IS also get the group list and category list links. A larger picture fills
 * the centre, and any missing image falls back to its text.
 */
package compass.aurora.client.ui.is;

import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.actions.MainActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class NavigationView extends AuPanelView
{
  public NavigationView()
  {
    setBackground(INFOSUPPORT_BGCOLOR);
  }

  public void init (Application app) throws AuException
  {
    // Admin status is read from the authorized user's rights at init time only; a later change
    // takes effect only if init runs again.
    boolean isAdmin =
        app.getObjectStorage().getAuthorizedUser().getUserAccount().getRights()
            .isAllowed( Rights.RIGHT_CHANGE_IS);
    add(getImagedLabel("logo.gif", "Aurora logo"), BorderLayout.NORTH);

    Object[] links;
    if (isAdmin)
    {
      links =
          new Object[]{MainActions.REDIRECT2,
              InfoSupportActions.VIEW_NEWS_ARCHIVE,
              MainActions.VIEW_DOCUMENT_LIST,
              InfoSupportActions.VIEW_GROUP_LIST,
              InfoSupportActions.VIEW_CATEGORY_LIST};
    }
    else
    {
      links =
          new Object[]{MainActions.REDIRECT2,
              InfoSupportActions.VIEW_NEWS_ARCHIVE,
              MainActions.VIEW_DOCUMENT_LIST};
    }
    JPanel pButtons = new AuPanelView();
    pButtons.setBackground(INFOSUPPORT_BGCOLOR);
    pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.Y_AXIS));
    pButtons.add(getImagedLabel("logo.gif", "Aurora logo"));
    // The non-breaking space gives the spacer the height of one text line.
    pButtons.add(new JLabel("<html>&nbsp;</html>"));

    for (Object link : links)
    {
      // The InfoSupportActions fields in links must already be filled by createActions, otherwise
      // the lookup uses a null key.
      JLabel b = new AuLabelButton(app.getActionContainer().get(link));
      pButtons.add(b);
    }
    setLayout(new BorderLayout());
    add(pButtons, BorderLayout.NORTH);
    String logos = "mrs_logos_800x600.gif";
    add(getImagedLabel(logos, "Mars logos"), BorderLayout.CENTER);
  }

  /**
   * Resources resolve relative to this class's package; if the image is not found, the label shows
   * noImageText instead.
   */
  private JLabel getImagedLabel (String path, String noImageText)
  {
    JLabel lImage = new JLabel();
    lImage.setHorizontalAlignment(SwingConstants.CENTER);
    lImage.setVerticalAlignment(SwingConstants.TOP);
    URL url = getClass().getResource(path);
    if (url != null)
    {
      Icon icon = new ImageIcon(url);
      lImage.setIcon(icon);
    }
    else
    {
      lImage.setText(noImageText);
    }

    return lImage;
  }

  /**
   * Does nothing; the panel's content is built only in init.
   */
  public void refresh () throws GuiException
  {
  }

  public void setBusinessObject (BusinessObject bo)
  {
  }

  /**
   * The LIGHT pair is the background and text colour that InfoView uses.
   */
  public static final Color INFOSUPPORT_BGCOLOR = new Color(0x66, 0x66, 0x66);
  public static final Color INFOSUPPORT_BGCOLOR_LIGHT = new Color(0xe2, 0xdc,
      0xdc);
  public static final Color INFOSUPPORT_FGCOLOR = Color.white;
  public static final Color INFOSUPPORT_FGCOLOR_LIGHT = new Color(0x66, 0x66,
      0x66);
}
