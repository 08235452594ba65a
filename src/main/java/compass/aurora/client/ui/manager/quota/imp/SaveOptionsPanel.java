/*
 * Panel that offers the save option for imported quotas that match existing ones. The save action
 * reads the selected index through getSameOption and compares it with the public constants. The
 * combo box lists a single entry, and SAME_UPDATE_AND_ARCHIVE is selected after construction.
 */
package compass.aurora.client.ui.manager.quota.imp;

import compass.aurora.client.ui.AuComponentConfigurator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SaveOptionsPanel extends JPanel
{
    private static final String[] ACTION_SAVE_SAME = new String[] {"Обновить исходное кол-во"};
    /**
     * These values are combo box indexes, so they must stay in step with the order of
     * ACTION_SAVE_SAME.
     */
    public static final int SAME_UPDATE_AND_ARCHIVE = 0;    
    public static final int SAME_SOURCE = 1;    
    public static final int SAME_IGNORE = 2;    
    
    private JComboBox same;

    public SaveOptionsPanel()
    {
        this.setLayout(new BorderLayout());

        add(createBoldLabel("Опции сохранения"), BorderLayout.NORTH);
        add(createOptionsPane(), BorderLayout.CENTER);

        AuComponentConfigurator.configurate(this); 
        // The selection can only be set here, after createOptionsPane has created the combo box.
        same.setSelectedIndex(SAME_UPDATE_AND_ARCHIVE);
    }

    private JPanel createOptionsPane()
    {
        final JPanel pan = new JPanel();
        final GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 0.0f;
        c.weighty = 0.0f;
        c.insets = new Insets(10, 10, 2, 0);
        pan.setAlignmentX(Component.LEFT_ALIGNMENT);
        pan.setLayout(new GridBagLayout());
       

        c.gridx = 0;
        c.gridy = 0;
        pan.add(new JLabel("Похожие квоты: "), c);        
        
        same = new JComboBox(ACTION_SAVE_SAME);
        c.gridx = 1;
        c.gridy = 0;
        pan.add(same, c);              
        
        // The filler in the third cell takes all the extra weight, which keeps the label and the
        // combo box at the top left.
        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 1;
        Dimension dim = new Dimension(100, 10);
        pan.add(new Box.Filler(dim, dim, dim), c);         
        
        return pan;
    }

    private JLabel createBoldLabel(String text)
    {
        final JLabel label = new JLabel(text);
        label.setFont(new Font("Dialog", Font.BOLD, 14));
        label.setAlignmentX(0.5f);
        return label;
    }

    /**
     * Returns -1 when nothing is selected, which matches none of the constants.
     */
    public int getSameOption()
    {
        return same.getSelectedIndex();
    }

}
