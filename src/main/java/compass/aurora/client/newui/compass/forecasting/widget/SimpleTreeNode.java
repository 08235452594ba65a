/*
 * A white panel that stands for one node of the filter tree and shows its text in a label, with a
 * folder icon in front when the node has children. It keeps its own parent and child list, which
 * SimpleTreeWidget fills in when it builds the tree. setCheckedManually draws a one-pixel black
 * border to mark the node as selected.
 */
package compass.aurora.client.newui.compass.forecasting.widget;

import compass.aurora.client.newui.UiUtils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import jiconfont.icons.FontAwesome;

public class SimpleTreeNode extends JPanel {
    private SimpleTreeNode parent;
    private List<SimpleTreeNode> childrenNodes;
    private String text;
    private JLabel label;

    public SimpleTreeNode(String text, boolean enabled, SimpleTreeNode... childrenNodes) {
        super(new FlowLayout(FlowLayout.LEFT));
        // The varargs array is copied into a new ArrayList, so the child list can grow without
        // touching the caller's array.
        this.childrenNodes = new ArrayList<>(Arrays.asList(childrenNodes));
        this.text = text;
        setBackground(Color.WHITE);
        setFont(UIManager.getFont("TreeFilter.font"));
        this.label = new JLabel(this.text);
        this.label.setFont(UIManager.getFont("TreeFilter.font"));
        // Must come after the label is created, because the overridden setEnabled works on the
        // label.
        setEnabled(enabled);
        if (!this.childrenNodes.isEmpty()) {
            add(new JLabel(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 12.0F, Color.decode("0x629fd7"))));
        }
        add(this.label);
    }

    public String getText() {
        return text;
    }

    public List<SimpleTreeNode> getChildrenNodesList() {
        return childrenNodes;
    }

    /**
     * Only the label is greyed out; super.setEnabled is not called, so the panel's own enabled
     * state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        label.setEnabled(enabled);
    }

    public void setParent(SimpleTreeNode parent) {
        this.parent = parent;
    }

    /**
     * Returns the tree parent set by setParent in place of the Swing container that
     * Component.getParent would give; it is null until setParent is called.
     */
    @Override
    public SimpleTreeNode getParent() {
        return parent;
    }

    /**
     * Deselecting swaps in a zero-width border instead of removing the border.
     */
    public void setCheckedManually(boolean b) {
        if (b) {
            setBorder(new LineBorder(Color.BLACK, 1));
        } else {
            setBorder(new LineBorder(Color.BLACK, 0));
        }
    }
}
