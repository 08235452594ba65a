package compass.aurora.client.newui.compass.search;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.search.widget.impl.SelectListDialogForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;

import core.aurora.service.AuErrorException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicPanelUI;

import jiconfont.icons.FontAwesome;

/**
 * Rounded "List" button next to a list field. Clicking it (left button) or pressing Enter opens a
 * checklist popup of the column's values, and the checked values are written into the combo box as
 * one string.
 */
public class AuListSelectionListButton extends JPanel {

    private final GenericWidget parent;
    private final int column;
    private final Color backgroundColor;
    private final JComboBox<String> listField;
    private SearchListFilterPopup popup;

    /**
     * Creates the "List" button that opens a popup with the available list values.
     *
     * @param parent                      The {@link GenericWidget} this button is tied to.
     * @param columnIndex                 The index of the column whose values the popup lists.
     * @param isEnabled                   Whether this button is enabled or disabled.
     * @param textFont                    The font for the Button component.
     * @param textForeground              The text colour when enabled.
     * @param enabledIconColor            The icon colour when enabled.
     * @param disabledForeground          The text and icon colour when disabled.
     * @param background                  The background colour of the button when enabled.
     * @param disabledBackground          The background colour of the button when disabled.
     * @param maxButtonHeight             The height of the text field where this button placed.
     * @param buttonFocusListener         The focus listener passed by the {@link AuListSelectionField} this button
     *                                    is intended for
     * @param listField                   The combo box that receives the selected values.
     */
    public AuListSelectionListButton(GenericWidget parent,
                                     int columnIndex,
                                     boolean isEnabled,
                                     Font textFont, //button text font
                                     Color textForeground, //enabled button text
                                     Color enabledIconColor, //enabled icon
                                     Color disabledForeground, //disabled icon and text
                                     Color background, //enabled background
                                     Color disabledBackground, //disabled background
                                     int maxButtonHeight,
                                     FocusListener buttonFocusListener,
                                     JComboBox<String> listField) {
        // Horizontal gap of 7 pixels between the list icon, the label and the chevron.
        super(new BorderLayout(7, 0));
        this.parent = parent;
        this.column = columnIndex;
        this.backgroundColor = background;
        this.listField = listField;
        JLabel buttonText = new JLabel("List", JLabel.CENTER); //Define Filter Button Label
        buttonText.setFont(textFont); //button label font
        buttonText.setForeground(isEnabled ? textForeground : disabledForeground); //button label text color
        // Only the height is forced, so all three labels line up with the field height and the
        // width still follows the text.
        buttonText.setPreferredSize(new Dimension(buttonText.getPreferredSize().width, maxButtonHeight)); //adapt button width to text width

        JLabel listIconLabel = new JLabel(
                UiUtils.createDefaultIcon(FontAwesome.LIST_UL, 14, isEnabled ? enabledIconColor : disabledForeground),
                JLabel.CENTER);
        // The 4 pixel top inset moves the list icon down so it lines up with the label's text
        // baseline.
        listIconLabel.setBorder(new EmptyBorder(4, 0, 0, 0));
        JLabel comboBoxArrowIconLabel = new JLabel(UiUtils.createDefaultIcon(FontAwesome.CHEVRON_DOWN, 10, isEnabled ? enabledIconColor : disabledForeground), JLabel.CENTER);
        comboBoxArrowIconLabel.setPreferredSize(new Dimension(comboBoxArrowIconLabel.getPreferredSize().width, maxButtonHeight));
        add(listIconLabel, BorderLayout.WEST);
        add(buttonText, BorderLayout.CENTER);
        add(comboBoxArrowIconLabel, BorderLayout.EAST);

        setBackground(isEnabled ? background : disabledBackground); //button background color
        setBorder(new EmptyBorder(0, 6, 0, 5));
        setOpaque(true);
        setUI(new BasicPanelUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                Graphics2D graphics = (Graphics2D) g;
                // The height is forced to 25 on every paint, whatever the layout gave the panel.
                setSize(getWidth(), 25);
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                int correctBorderThickness = 0;
                // Corners are filled with the parent's background so the panel looks rounded. With
                // a thickness of 0 the shape covers the whole panel.
                UiUtils.paintRoundedCorners(
                        graphics,
                        getBackground(),
                        getParent().getBackground(),
                        correctBorderThickness,
                        correctBorderThickness,
                        getWidth() - correctBorderThickness * 2,
                        getHeight() - correctBorderThickness * 2,
                        Arrays.asList(2, 8, 6, 4)
                );
                // Children are painted after the rounded background, otherwise they would be drawn
                // over by it.
                super.paint(g, c);

            }
        });

        // A disabled button keeps its disabled colours and gets no mouse, key, focus or hover
        // handling, so it can never open the popup.
        if (!isEnabled)
            return;

        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    showListButtonPopup(e.getSource());
                }
            }
        });

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    showListButtonPopup(e.getSource());
                }
            }
        });

        // focus border on focus gain
        setFocusable(true);
        setRequestFocusEnabled(true);
        // The field's focus listener is shared here so the field can draw its focus border when
        // the button has focus.
        addFocusListener(buttonFocusListener);
        // mouse hover animation
        addMouseListener(new MouseHoverAnimationAdapter(background, background.darker(), background.brighter()) {
            @Override
            public void onColorChange(Color currentColor) {
                setBackground(currentColor);
                // The UI is painted straight away so each animation frame shows up without waiting
                // for the repaint queue.
                getUI().paint(getGraphics(), AuListSelectionListButton.this);
            }

            @Override
            public void onAfterColorChange() {
                revalidate();
                repaint();
            }

            @Override
            public void onColorTransformInterrupt() {
                // Puts back the original enabled colour, so the button does not stay stuck on an
                // in-between shade.
                setBackground(backgroundColor);
                revalidate();
                repaint();
            }
        });

    }

    /**
     * Show the List Button dropdown with All the available lists
     *
     * @param source the component the popup is shown under
     */
    private void showListButtonPopup(Object source) {
        // Expects the widget to sit inside a SelectListDialogForm, which in turn sits inside a
        // GenericForm. Any other parent makes these casts throw ClassCastException.
        SelectListDialogForm searchPrefilterForm = (SelectListDialogForm) parent.getParentNode();
        GenericForm parentForm = (GenericForm) searchPrefilterForm.getParentNode();
        // The popup's position is kept inside the on-screen area of the form's content panel.
        Rectangle bounds = new Rectangle(
                parentForm.getContentPanel().getLocationOnScreen().x, //x position
                parentForm.getContentPanel().getLocationOnScreen().y, //y position
                parentForm.getContentPanel().getWidth(),
                parentForm.getContentPanel().getHeight());

        // A new popup is made on every click, so no checked state carries over from one opening to
        // the next.
        SearchListFilterPopup popup = new SearchListFilterPopup(
                (Window) SwingUtilities.getRoot(parent.getComponent()), column,
                bounds);
        try {
            // If loading the data info fails, the error is only printed and the popup still opens.
            popup.setBusinessDataInfo(((SelectListDialogForm) parent.getParentNode()).getParentPaginatedBusinessInfo());
        } catch (AuErrorException e) {
            e.printStackTrace();
        }
        popup.setSuccessAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Replaces the combo box selection with the popup result, e.g. "a/b/c".
                listField.setSelectedItem(popup.getResult());
            }
        });
        popup.showFilterPopup(source);
    }
}
