/*
 * A tree row for checkbox filtering: a panel laid out left to right with a checkbox, a folder icon
 * when the node has children, and a text label, plus a list of child nodes. The checkbox itself
 * holds the selection state. The label can be drawn bold to mark a manual check, but only after
 * the manual-check display is switched on.
 */
package russia.aurora.client.newui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("serial")
public class CheckBoxTreeNode extends JPanel {

    private List<CheckBoxTreeNode> childrenNodes;
    private JCheckBox cb;
    private String text;
    private final Icon FILTER_ICON = UiUtils.createDefaultIcon(FontAwesome.FILTER, 11);
    private final Icon USER_CHECKED_ICON = UiUtils.createDefaultIcon(FontAwesome.STAR, 11);
    private CustomLabel label;
    private boolean showManualCheck = false;

    public CheckBoxTreeNode(boolean isSelected, String text,
                            CheckBoxTreeNode... childrenNodes) {

        super(new FlowLayout(FlowLayout.LEFT));
        // Copies the varargs into a mutable list, empty when no children are given. The folder
        // icon is decided only here, so children added later get no icon.
        this.childrenNodes = new ArrayList<>(Arrays.asList(childrenNodes));
        this.text = text;
        cb = new JCheckBox(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 11));
        cb.setSelected(isSelected);
        setBackground(Color.WHITE);
        setFont(UIManager.getFont("TreeFilter.font"));
        cb.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 11));
        cb.setDisabledIcon(UiUtils.createDeactivatedIcon(FontAwesome.SQUARE_O, 11));
        cb.setContentAreaFilled(false);
        label = new CustomLabel(this.text);
        label.setFont(UIManager.getFont("TreeFilter.font"));
        add(cb);
        if(!this.childrenNodes.isEmpty())
            add(new JLabel(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 13,  Color.decode("0x629fd7"))));
        add(label);

    }

    public JCheckBox getEditor() {
        return cb;
    }

    public void setValue(boolean isSelected) {
        cb.setSelected(isSelected);
    }

    public boolean isSelected() {
        return cb.isSelected();
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the live list, so callers' changes alter this node's children.
     */
    public List<CheckBoxTreeNode> getChildrenNodesList() {
        return childrenNodes;
    }

    /**
     * Enables or disables only the checkbox and label; the panel's own enabled state is left
     * unchanged.
     */
    public void setEnabled(boolean enabled) {
        label.setEnabled(enabled);
        cb.setEnabled(enabled);
    }

    /**
     * Bold follows showManualCheck at call time, so setShowManualCheck must run first. With the
     * flag false, this call clears bold. No repaint is requested.
     */
    public void setCheckedManually() {
        label.setDrawAsBold(showManualCheck);
    }

    public void setShowManualCheck(boolean showManualCheck) {
        this.showManualCheck = showManualCheck;
    }

    private class CustomLabel extends JLabel {

        private boolean drawAsBold = false;

        public CustomLabel(String text) {
            super(text);
        }

        public void setDrawAsBold(boolean drawAsBold) {
            this.drawAsBold = drawAsBold;
        }

        /**
         * Derives the bold font from the Graphics font before the label paints.
         */
        protected void paintComponent(Graphics g) {
            if (drawAsBold) {
                Font newFont = g.getFont().deriveFont(Font.BOLD);
                g.setFont(newFont);
            }
            super.paintComponent(g);
        }

    }

}
