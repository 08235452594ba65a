/*
 * Renders JTable column headers with a light background and left-aligned bold text. Columns whose
 * AuTableColumn disables filter headers get a plain bordered label; the others get the label
 * wrapped in a panel whose east side holds icon buttons for sort, filter and cancel. Button panels
 * are built on first render and cached by header text, and the state methods recolor icons only on
 * cached panels. A sort change resets the sort icon on every cached panel before setting the
 * target.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jiconfont.icons.FontAwesome;

import org.rentaza.swingbits.table.CustomButtonState;

public class CustomTableHeaderRenderer extends DefaultTableHeaderCellRenderer {

    /**
     * Filled only during rendering, so a column never rendered has no entry and state calls for it
     * are ignored.
     */
    HashMap<String,CustomButtonPanel> gridHeaderButtons = new HashMap<>();

    /**
     * foreground is applied only while printing; background is used for labels, wrapper panels,
     * button panels and the buttons' colors.
     */
    private final Color foreground = java.awt.Color.decode("0x8ba1d6");
    private final java.awt.Color background = java.awt.Color.decode("0xeaf3fa");

    public CustomTableHeaderRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.LEFT);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // The superclass result must be a JLabel or this cast fails.
        JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        component.setFont(UiUtils.createFont("Font.SegoeUIBold", 16.0f));

        TableColumnModel columnModel = table.getColumnModel();
        // The header value doubles as the column identifier; getColumnIndex throws
        // IllegalArgumentException if no column matches, and the column must be an AuTableColumn
        // for the casts below.
        int columnIndex = columnModel.getColumnIndex(value);
        TableColumn tableColumn = columnModel.getColumn(columnIndex);


        // create a custom button panel only if the current AuTableColumn object has the filterHeaderEnabled property
        if (!((AuTableColumn) tableColumn).isFilterHeaderEnabled()) {

            // Plain header: the label itself draws 1-pixel bottom and right lines, with a 4-pixel
            // left margin inside.
            component.setBackground(background);
            component.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Grid.headerBorderColor")));
            Border border = component.getBorder();
            Border margin = BorderFactory.createEmptyBorder(0, 4, 0, 0);
            component.setBorder(new CompoundBorder(border, margin));
            component.setToolTipText(value.toString());
            JTableHeader header = table.getTableHeader();
            if (header != null && header.isPaintingForPrint()) {
                setForeground(foreground);
            }
            return component;
        }

        component.setBackground(background);
        // Here the label's matte border has zero width, leaving just the 4-pixel margin; the
        // wrapping panel draws the lines.
        component.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("Grid.headerBorderColor")));
        Border border = component.getBorder();
        Border margin = BorderFactory.createEmptyBorder(0, 4, 0, 0);
        component.setBorder(new CompoundBorder(border, margin));

        // one button panel per column header, reused across renderings
        CustomButtonPanel buttonPanel;
        // The value must be a String for this cast; equal header texts share one panel, and the
        // simplified flag is read only when the panel is first built.
        if (!gridHeaderButtons.containsKey((String) value)) {
            buttonPanel = new CustomButtonPanel(((AuTableColumn) tableColumn).isSimplifiedFilterHeaderEnabled());
            gridHeaderButtons.put((String) value, buttonPanel);
        } else {
            buttonPanel = gridHeaderButtons.get((String) value);
        }

        // A fresh wrapper is built on every call; only the button panel inside it is reused.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(component, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.EAST);

        JTableHeader header = table.getTableHeader();
        if (header != null && header.isPaintingForPrint()) {
            setForeground(foreground);
        }

        panel.setBackground(background);
        panel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Grid.headerBorderColor")));
        border = panel.getBorder();
        panel.setBorder(new CompoundBorder(border, margin));

        panel.setToolTipText(value.toString());

        return panel;
    }

    @Override
	public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        if (getIcon() != null) {

            // Widens the text-icon gap so the icon sits at the far edge: width 200, text 80, icon
            // 12, insets 4 and 0 and padding 6 give a gap of 98; a cell narrower than the sum
            // gives a negative gap.
            int w = getFontMetrics(getFont()).stringWidth(getText());
            Insets insets = getInsets();
            int cellWidth = width - w - getIcon().getIconWidth() - insets.left - insets.right
                    - UIManager.getInt("Grid.headerSorterIconPadding");
            setIconTextGap(cellWidth);
        } else {
            setIconTextGap(0);
        }
    }

    public void registerButtonsStateChanged(String colHeader, CustomButtonState... states) {

        // Headers not yet rendered are silently ignored.
        if (!gridHeaderButtons.containsKey(colHeader)) {
            return;
        }

        for (CustomButtonState state : states) {
            // States apply in argument order and a sort state resets every panel's sort icon
            // before the next line sets this one, so SORT_ASCENDING then FILTER_ACTIVE leaves an
            // up arrow and active filter here and plain sort icons elsewhere.
            if (state == CustomButtonState.SORT_ASCENDING || state == CustomButtonState.SORT_DESCENDING) {
                gridHeaderButtons.keySet().forEach((gridHeaderButton) -> {
                    gridHeaderButtons.get(gridHeaderButton).setState(CustomButtonState.SORT_INACTIVE);
                });
            }
            gridHeaderButtons.get(colHeader).setState(state);
        }
    }

    public void registerButtonsStateChanged(String colHeader, SortOrder sortOrder) {
        if (!gridHeaderButtons.containsKey(colHeader)) {
            return;
        }

        // UNSORTED skips the reset, so other columns keep their sort icons and only this one goes
        // inactive.
        if (sortOrder == SortOrder.ASCENDING || sortOrder == SortOrder.DESCENDING) {
            gridHeaderButtons.keySet().forEach((gridHeaderButton) -> {
                gridHeaderButtons.get(gridHeaderButton).setState(CustomButtonState.SORT_INACTIVE);
            });
        }

        // ASCENDING maps to SORT_ASCENDING, UNSORTED to SORT_INACTIVE, and the remaining value,
        // DESCENDING, to SORT_DESCENDING.
        gridHeaderButtons.get(colHeader).setState(sortOrder == SortOrder.UNSORTED ? CustomButtonState.SORT_INACTIVE
                                                                                  : sortOrder == SortOrder.ASCENDING ? CustomButtonState.SORT_ASCENDING
                                                                                                                     : CustomButtonState.SORT_DESCENDING);
    }

    public void resetAllFilterButtons() {
        // Panels not yet created are untouched; new ones start with inactive icons anyway.
        gridHeaderButtons.keySet().forEach((gridHeaderButton) -> {
            gridHeaderButtons.get(gridHeaderButton).setState(CustomButtonState.FILTER_INACTIVE);
            gridHeaderButtons.get(gridHeaderButton).setState(CustomButtonState.SORT_INACTIVE);
            gridHeaderButtons.get(gridHeaderButton).setState(CustomButtonState.CANCEL_INACTIVE);
        });
    }

    private class CustomButtonPanel extends JPanel {

        /**
         * Keep these above the buttons: fields initialize in textual order, and makeButton reads
         * ICON_SIZE and INACTIVE_COLOR, which would still be 0 and null if declared later.
         */
        private final Color ACTIVE_COLOR = UIManager.getColor("Icon.activeColor");
        private final Color INACTIVE_COLOR = UIManager.getColor("Icon.disabledColor");
        private final int ICON_SIZE = UIManager.getInt("Icon.defaultSize");
        JButton orderButton = makeButton(FontAwesome.SORT, INACTIVE_COLOR);
        JButton filterButton = makeButton(FontAwesome.FILTER, INACTIVE_COLOR);
        JButton cancelButton = makeButton(FontAwesome.TIMES_CIRCLE, INACTIVE_COLOR);

        public CustomButtonPanel() {
            this(false);
        }

        public CustomButtonPanel(boolean filterOnly) {
            setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            setBackground(background);
            setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, UIManager.getColor("Grid.headerBorderColor")));

            // Filter-only panels never show the sort and cancel buttons, though setState still
            // updates their icons.
            if (filterOnly) {
                add(filterButton, BorderLayout.EAST);
                return;
            }

            add(orderButton, BorderLayout.WEST);
            add(Box.createRigidArea(new Dimension(UIManager.getInt("Grid.headerSorterBetweenIconsPadding"), 0)));
            add(filterButton, BorderLayout.CENTER);
            add(Box.createRigidArea(new Dimension(UIManager.getInt("Grid.headerSorterBetweenIconsPadding"), 0)));
            add(cancelButton, BorderLayout.EAST);
            add(Box.createRigidArea(new Dimension(UIManager.getInt("Grid.headerSorterIconPadding"), 0)));
        }

        public void setState(CustomButtonState newState) {

            switch (newState) {
                case SORT_INACTIVE:
                    orderButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SORT, ICON_SIZE, INACTIVE_COLOR));
                    break;
                case SORT_ASCENDING:
                    orderButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, ICON_SIZE, ACTIVE_COLOR));
                    break;
                case SORT_DESCENDING:
                    orderButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, ICON_SIZE, ACTIVE_COLOR));
                    break;

                case FILTER_INACTIVE:
                    filterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.FILTER, ICON_SIZE, INACTIVE_COLOR));
                    break;
                case FILTER_ACTIVE:
                    filterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.FILTER, ICON_SIZE, ACTIVE_COLOR));
                    break;

                case CANCEL_INACTIVE:
                    cancelButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES_CIRCLE, ICON_SIZE, INACTIVE_COLOR));
                    break;
                case CANCEL_ACTIVE:
                    cancelButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES_CIRCLE, ICON_SIZE, ACTIVE_COLOR));
                    break;
            }
            // Revalidate and repaint so the panel is laid out and drawn with the new icon.
            this.revalidate();
            this.repaint();
        }

        private JButton makeButton(FontAwesome icon,  Color clr) {
            JButton button = UiUtils.createButton("", UiUtils.createDefaultIcon(icon, ICON_SIZE, clr),
                                         background,background,background);
            // Buttons are square at ICON_SIZE, with all three color arguments set to the header
            // background.
            button.setPreferredSize(new Dimension(ICON_SIZE,ICON_SIZE));
            return button;
        }
    }
}
