package compass.aurora.client.newui.compass.search;

import compass.aurora.client.newui.AuScrollPane;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidgetFilterPopupCache;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.rentaza.swingbits.list.CheckList;
import org.rentaza.swingbits.popup.PopupWindow;

/**
 * Popup with a checklist of the distinct values of one column, plus Apply and Cancel buttons.
 * Apply runs the success action and then closes the popup.
 */
public class SearchListFilterPopup extends PopupWindow {
    private CheckList filterList;
    /**
     * Apply and Cancel labels come from the "task-dialog" bundle. A missing key throws when the
     * content is built.
     */
    ResourceBundle bundle = ResourceBundle.getBundle("task-dialog");

    /**
     * Default color for this Filter Popup returned from {@link UIManager#getColor(Object) UIManager.getColor("TableFilter.background")};
     */
    private static final Color BACKGROUND_COLOR = UIManager.getColor("TableFilter.background");
    /**
     * Default offset for this Filter Popup returned from {@link UIManager#getInt(Object) UIManager.getInt("TableFilter.offset")}
     */
    private static final int OFFSET = UIManager.getInt("TableFilter.offset");
    private final Rectangle parentDialogBounds;
    private final Dimension MENU_PREFERRED_SIZE = new Dimension(240, 380);
    private PaginatedWidgetBusinessDataInfo businessDataInfo;
    private PaginatedNavigationGridWidgetFilterPopupCache cache;
    /**
     * The column whose values this popup lists
     */
    private final int column;
    private AbstractAction successAction;

    public SearchListFilterPopup(Window owner, int column) {
        // With no bounds given, the popup is kept inside the owner window.
        this(owner, column, owner.getBounds());
    }

    public SearchListFilterPopup(Window owner, int column, Rectangle popupBounds) {
        super(owner, false); //call the super constructor of PopupWindow
        this.parentDialogBounds = popupBounds;
        this.column = column;
    }

    /**
     * Building the menu buttons and put them into a custom Panel
     */
    @Override
    protected void buildContent() {
        menu.setPreferredSize(MENU_PREFERRED_SIZE);
        menu.setBackground(BACKGROUND_COLOR);
        menu.setCanBeClosed(true);
        // The "apply" & "cancel" buttons at the bottom of the popup menu
        Box commands = new Box(BoxLayout.LINE_AXIS); //horizontal box for the buttons
        commands.setBorder(new EmptyBorder(5, 5, 5, 5));
        commands.setPreferredSize(new Dimension(200, 38));
        commands.add(Box.createHorizontalStrut(5)); //START: Horizontally align the buttons inside the command Box Layout

        String applyActionName = bundle.getString("Apply");
        AbstractAction applyAction = new CommandAction(applyActionName) {
            @Override
            protected boolean perform() {
                // setSuccessAction must be called before Apply is clicked, otherwise this throws
                // NullPointerException.
                successAction.actionPerformed(null);
                shutdown();
                return true;
            }
        };

        JButton applyButton = UiUtils.createButton(applyActionName, null, UIManager.getColor("Button.blue"), UIManager.getColor("Button.blueHover"), UIManager.getColor("Button.blueActive"));
        applyButton.setAction(applyAction);
        applyButton.setForeground(UIManager.getColor("Widget.headerTextColor"));

        commands.add(applyButton);
        commands.add(Box.createHorizontalStrut(5));

        String cancelActionName = bundle.getString("Cancel");
        AbstractAction cancelAction = new CommandAction(cancelActionName);
        JButton cancelButton = UiUtils.createButton(cancelActionName, null, UIManager.getColor("Button.gray"), UIManager.getColor("Button.grayHover"), UIManager.getColor("Button.grayActive"), 1, UIManager.getColor("Button.CancelBorder"));
        cancelButton.setAction(cancelAction);
        cancelButton.setForeground(UIManager.getColor("Button.CancelBorder"));
        commands.add(cancelButton); //END: Horizontally align the buttons inside the command Box Layout

        commands.setBackground(UIManager.getColor("DialogForm.background"));
        commands.setOpaque(true);

        // Check list of the available values
        JPanel filterPanel = new JPanel(new BorderLayout()); //create a new panel.
        filterList = new CheckList();
        filterList.setVisibleRowCount(8); //visible row count of the popup menu

        AuScrollPane filterListScrollPane = new AuScrollPane(filterList);
        try {
            // The empty search term asks for all values of the column. A missing data info or a
            // failed lookup is printed and leaves the list empty.
            filterList.setData(businessDataInfo.searchSearchingKeys(column, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        filterListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The outer matte border pads the list by OFFSET in the background colour, and the inner
        // one draws a 1 pixel frame.
        filterListScrollPane.setBorder(new CompoundBorder(new MatteBorder(OFFSET, OFFSET, OFFSET, OFFSET, BACKGROUND_COLOR), new MatteBorder(1, 1, 1, 1, UIManager.getColor("ScrollBar.thumbColor"))));
        filterPanel.add(filterListScrollPane, BorderLayout.CENTER);

        JPanel panel = new JPanel();
        panel.setBackground(UIManager.getColor("DialogForm.background"));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(filterPanel);
        panel.add(commands);
        menu.add(panel);
    }

    @Override
    public void shutdown() {
        super.shutdown();
    }

    /**
     * Builds the popup content and shows it under the given component.
     *
     * @param source The panel the popup is shown under
     */
    public void showFilterPopup(Object source) {
        // The source must be a JPanel, otherwise the cast throws.
        JPanel button = (JPanel) source;
        Point p = new Point(0, button.getHeight()); //Set point location under the button
        // The content is built here, so setBusinessDataInfo must be called before this.
        makeMenu(); //create and set content to the the filter popup menu
        SwingUtilities.convertPointToScreen(p, button);
        // Moves the point so the 240x380 menu fits inside the given bounds.
        p = UiUtils.frameFitToRect(p.x, p.y, MENU_PREFERRED_SIZE.width, MENU_PREFERRED_SIZE.height, parentDialogBounds);
        show(button, p.x, p.y); // show the popup near the button
    }

    public void showFilterPopup(MouseEvent e) {
        showFilterPopup(e.getSource());
    }

    /**
     * Joins the checked values with "/", which is SearchListBuilder's default separator. If only
     * "Select All" is checked, every value in the data is used instead. When nothing is checked
     * the result is "".
     */
    public String getResult() {
        StringBuilder list = new StringBuilder();
        if (filterList.getCheckedItems().size() == 1 && filterList.getCheckedItems().contains("Select All")) {
            filterList.getAllData().keySet().forEach(s -> list.append(s).append("/"));
        } else {
            filterList.getCheckedItems().forEach(s -> list.append(s).append("/"));
        }
        return list.length() < 1 ? "" : list.substring(0, list.length() - 1);
    }

    public void setBusinessDataInfo(PaginatedWidgetBusinessDataInfo businessDataInfo) {
        this.businessDataInfo = businessDataInfo;
    }

    public void setSuccessAction(AbstractAction action) {
        this.successAction = action;
    }
}
