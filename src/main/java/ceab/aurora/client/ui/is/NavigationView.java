/*
 * Side navigation panel. init puts a logo and one AuLabelButton per action key in a column, and a
 * second image in the center. Users with RIGHT_CHANGE_IS also get the group list and category list
 * links. setBusinessObject and refresh do nothing, so the panel does not change after init. The
 * public colors are also used by InfoView.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.actions.MainActions;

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

public class NavigationView extends AuPanelView
{

    public NavigationView()
    {
        setBackground(INFOSUPPORT_BGCOLOR);
    }

    public void setBusinessObject(BusinessObject bo)
    {
    }

    public void init(Application app)
        throws AuException
    {
        boolean isAdmin = app.getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
        add(getImagedLabel("logo.gif", "Aurora logo"), "North");
        Object links[];
        if(isAdmin)
            links = (new Object[] { 
                MainActions.REDIRECT2, InfoSupportActions.VIEW_NEWS_ARCHIVE, MainActions.VIEW_DOCUMENT_LIST, InfoSupportActions.VIEW_GROUP_LIST, InfoSupportActions.VIEW_CATEGORY_LIST
            });
        else
            links = (new Object[] {
                MainActions.REDIRECT2, InfoSupportActions.VIEW_NEWS_ARCHIVE, MainActions.VIEW_DOCUMENT_LIST
            });

        JPanel pButtons = new AuPanelView();
        pButtons.setBackground(INFOSUPPORT_BGCOLOR);
        pButtons.setLayout(new BoxLayout(pButtons, BoxLayout.Y_AXIS));
        pButtons.add(getImagedLabel("logo.gif", "Aurora logo"));
        // The non-breaking space gives this spacer label one line of height; a label with empty
        // text would take no height.
        pButtons.add(new JLabel("<html>&nbsp;</html>"));
        Object linkArray[] = links;
        int i = 0;
        for(int count = linkArray.length; i < count; i++)
        {
            Object link = linkArray[i];
            // The keys are the static handles set when the action containers are created, so those
            // must exist before init runs.
            JLabel button = new AuLabelButton(app.getActionContainer().get(link));
            pButtons.add(button);
        }

        setLayout(new BorderLayout());
        add(pButtons, BorderLayout.NORTH);
        String logos = "mrs_logos_800x600.gif";
        add(getImagedLabel(logos, "Mars logos"), BorderLayout.CENTER);
    }
    
    
    /**
     * Loads the image from next to this class; if the resource is missing, the label shows the
     * fallback text instead.
     */
    private JLabel getImagedLabel(String path, String noImageText)
    {
        JLabel imageLabel = new JLabel();
        imageLabel.setHorizontalAlignment(JLabel.CENTER);
        imageLabel.setVerticalAlignment(JLabel.TOP);
        URL url = getClass().getResource(path);
        if(url != null)
        {
            Icon icon = new ImageIcon(url);
            imageLabel.setIcon(icon);
        } else
        {
            imageLabel.setText(noImageText);
        }
        return imageLabel;
    }

    public void refresh()
        throws GuiException
    {
    }

    /**
     * A dark background for this panel, and a light background with dark text for InfoView.
     */
    public static final Color INFOSUPPORT_BGCOLOR = new Color(102, 102, 102);
    public static final Color INFOSUPPORT_BGCOLOR_LIGHT = new Color(226, 220, 220);
    public static final Color INFOSUPPORT_FGCOLOR = Color.white;
    public static final Color INFOSUPPORT_FGCOLOR_LIGHT = new Color(102, 102, 102);
}
