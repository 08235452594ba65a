/*
 * Panel for choosing how imported quotas that match existing ones are saved. A bold title sits
 * above a one-row grid with a label, a combo box and a filler. getSameOption returns the combo's
 * selected index, which callers compare against the SAME_* constants. The order of
 * ACTION_SAVE_SAME entries therefore decides which constant each choice means.
 */
package ceab.aurora.client.ui.manager.quota.imp;

import ceab.aurora.client.ui.AuComponentConfigurator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class SaveOptionsPanel extends JPanel {

    /**
     * Only one choice is listed, at index 0, so the only selectable option is
     * SAME_UPDATE_AND_ARCHIVE.
     */
    private static final String[] ACTION_SAVE_SAME = {"Обновить исходное кол-во",};

    public static final int SAME_UPDATE_AND_ARCHIVE = 0;

    public static final int SAME_SOURCE = 1;

    public static final int SAME_IGNORE = 2;

    private JComboBox same;

    public SaveOptionsPanel() {
        super();
        setLayout(new BorderLayout());
        add(createBoldLabel("Опции сохранения"), BorderLayout.NORTH);
        add(createOptionsPane(), BorderLayout.CENTER);
        AuComponentConfigurator.configurate(this);
        // This must come after createOptionsPane, which creates the combo box.
        same.setSelectedIndex(SAME_UPDATE_AND_ARCHIVE);
    }

    private JPanel createOptionsPane() {
        JPanel pan = new JPanel();

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(10, 10, 2, 0);
        pan.setAlignmentX(LEFT_ALIGNMENT);

        pan.setLayout(new GridBagLayout());

        c.gridx = 0;
        c.gridy = 0;
        pan.add(new JLabel("Похожие квоты: "), c);

        same = new JComboBox(ACTION_SAVE_SAME);
        c.gridx = 1;
        c.gridy = 0;
        pan.add(same, c);

        c.gridx = 2;
        c.gridy = 0;
        // The filler takes all spare width and height, keeping the label and combo box at the top
        // left.
        c.weightx = 1;
        c.weighty = 1;
        Dimension dim = new Dimension(100, 10);
        pan.add(new Box.Filler(dim, dim, dim), c);

        return pan;
    }

    private JLabel createBoldLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("Dialog", Font.BOLD, 14));
        label.setAlignmentX(CENTER_ALIGNMENT);
        return label;
    }

    public int getSameOption() {
        // Returns -1 if nothing is selected, which matches none of the SAME_* constants.
        return same.getSelectedIndex();
    }

}
