/*
 * Filter panel holding a SapCode input and an IDOC number input, laid out as a two-row grid of
 * label and field. The getters and setters read and write the field text directly.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.employee.FilterPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class IdocCodeFilterPanel extends FilterPanel {

    private final String title;
    private JTextField sapCodeField = new JTextField();
    private JTextField idocNumberField = new JTextField();

    public IdocCodeFilterPanel(String title) {
        super();
        this.title = title;
        init();
    }

    /**
     * Requires the border to be a TitledBorder, otherwise the cast throws ClassCastException.
     */
    @Override
     public void setTitle(String title) {
        ((TitledBorder) getBorder()).setTitle(title);
    }

    public String getSapCode() {
        return sapCodeField.getText();
    }

    public void setSapCode(String sapCode) {
        sapCodeField.setText(sapCode);
    }

    public String getIdocNumber() {
        return idocNumberField.getText();
    }

    public void setIdocNumber(String idocNumber) {
        idocNumberField.setText(idocNumber);
    }

    private void init() {
        if (title != null) {
            setTitle(title);
        }
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        sapCodeField.setPreferredSize(new Dimension(200, 20));
        idocNumberField.setPreferredSize(new Dimension(200, 20));

        setLayout(new GridBagLayout());

        // One constraints object is reused for all four cells, with only gridx and gridy changed
        // before each add. This works because GridBagLayout keeps its own copy of the constraints
        // at each add.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        // Non-zero weights let the grid spread into extra space. NORTHWEST anchoring and NONE fill
        // keep each component at its preferred size in its cell's top-left corner.
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);
        setAlignmentX(Component.LEFT_ALIGNMENT);

        JLabel l1 = new JLabel("SapCode");
        l1.setForeground(AuColor.COLOR_FORE);
        c.gridx = 0;
        c.gridy = 0;
        add(l1, c);

        c.gridx = 1;
        c.gridy = 0;
        add(sapCodeField, c);

        JLabel l2 = new JLabel("IDOC number");
        l2.setForeground(AuColor.COLOR_FORE);
        c.gridx = 0;
        c.gridy = 1;
        add(l2, c);

        c.gridx = 1;
        c.gridy = 1;
        add(idocNumberField, c);
    }
}
