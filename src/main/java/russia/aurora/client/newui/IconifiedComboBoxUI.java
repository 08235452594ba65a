package russia.aurora.client.newui;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;

import jiconfont.IconCode;

/**
 * Combo box look with an icon (of the given code and colour) as the arrow. The popup can be
 * switched off: while disabled the list does not open.
 */
public class IconifiedComboBoxUI extends DefaultComboBoxUI {

    private final IconCode arrowIconCode;
    private final Color arrowIconColor;
    private boolean popupEnabled = true;

    public IconifiedComboBoxUI(int width, int height, Color background, IconCode arrowIconCode, Color arrowIconColor) {
        super(width, height, background);
        this.arrowIconCode = arrowIconCode;
        this.arrowIconColor = arrowIconColor;
    }

    @Override
    protected JButton createArrowButton() {
        // The inherited arrowButton field is set here, so getArrowButton returns this button once
        // the UI is installed.
        arrowButton = new JButton(UiUtils.createDefaultIcon(arrowIconCode, 14,
                arrowIconColor));
        arrowButton.setBorder(null);
        arrowButton.setFocusPainted(false);
        setupArrowButton(arrowButton);
        return arrowButton;
    }

    public JButton getArrowButton() {
        return arrowButton;
    }

    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Closes the list when the popup is disabled.
     */
    public void setPopupEnabled(boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
        // comboBox is null until the UI is installed on a combo box.
        if (!popupEnabled && comboBox != null) {
            comboBox.setPopupVisible(false);
        }
    }

    @Override
    public void setPopupVisible(JComboBox c, boolean v) {
        // Requests to open are dropped while disabled. Requests to close always go through.
        super.setPopupVisible(c, v && popupEnabled);
    }

    @Override
    protected ComboPopup createPopup() {
        return new ScrollingComboPopup(comboBox) {
            @Override
            public void show() {
                // show is guarded too, so paths that open the popup directly, not through
                // setPopupVisible, are also blocked.
                if (popupEnabled) {
                    super.show();
                }
            }
        };
    }
}
