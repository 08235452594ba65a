/*
 * A tree-row panel that lays out left to right a checkbox, a folder icon (only when the node has
 * children) and a text label. The selected state lives only in the checkbox, which getEditor
 * exposes so an editor can drive it directly. Child nodes are held in a mutable list, so callers
 * can walk the node as a tree. Bold text marks a node checked manually, but only when
 * setShowManualCheck(true) was called before setCheckedManually.
 */
package ceab.aurora.client.newui;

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

public class CheckBoxTreeNode extends JPanel {
	private List<CheckBoxTreeNode> childrenNodes;
	private JCheckBox cb;
	private String text;
	
	private final Icon FILTER_ICON = UiUtils.createDefaultIcon(FontAwesome.FILTER, 11.0F);
	private final Icon USER_CHECKED_ICON = UiUtils.createDefaultIcon(FontAwesome.STAR, 11.0F);
	private CustomLabel label;
	 
	private boolean showManualCheck = false;
	
	/**
	 * Boldness is applied at paint time by deriving a bold font from the Graphics, so the label's
	 * own font is left unchanged.
	 */
	private class CustomLabel extends JLabel {
		private boolean drawAsBold = false;
		
		public CustomLabel(String text) {
			super(text);
		}
		
		public void setDrawAsBold(boolean drawAsBold) {
            this.drawAsBold = drawAsBold;
        }
		
		@Override
		protected void paintComponent(Graphics g) {
		    if (drawAsBold) {
	            Font newFont = g.getFont().deriveFont(Font.BOLD);
	            g.setFont(newFont);
		    }
	        
			super.paintComponent(g);
		}
	}
	
	public CheckBoxTreeNode(boolean isSelected, String text, CheckBoxTreeNode... childrenNodes) {
		super(new FlowLayout(FlowLayout.LEFT));
		
		// The varargs array is copied into an ArrayList, so children can be added later. With no
		// children the list is empty and the folder icon is skipped.
		this.childrenNodes = new ArrayList<>(Arrays.asList(childrenNodes));
		this.text = text;

		cb = new JCheckBox(UiUtils.createDefaultIcon(FontAwesome.SQUARE_O, 11.0F));
		cb.setSelected(isSelected);
		
		setBackground(Color.WHITE);
		setFont(UIManager.getFont("TreeFilter.font"));

		cb.setSelectedIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK_SQUARE_O, 11.0F));
		cb.setDisabledIcon(UiUtils.createDeactivatedIcon(FontAwesome.SQUARE_O, 11.0F));
		cb.setContentAreaFilled(false);
		
		label = new CustomLabel(this.text);
		label.setFont(UIManager.getFont("TreeFilter.font"));
		
		add(cb);
		
        if (!this.childrenNodes.isEmpty()) {
            add(new JLabel(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 13.0F, Color.decode("0x629fd7"))));
        }
        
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
	 * Returns the live list, not a copy, so changes made through it change this node's children.
	 */
	public List<CheckBoxTreeNode> getChildrenNodesList() {
		return childrenNodes;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		label.setEnabled(enabled);
		cb.setEnabled(enabled);
	}
	
	public void setCheckedManually() {
	    // This sets bold to the current showManualCheck value. If showManualCheck is false,
	    // calling this clears any bold instead of setting it.
	    label.setDrawAsBold(showManualCheck);
	}
	
	public void setShowManualCheck(boolean showManualCheck) {
        this.showManualCheck = showManualCheck;
    }
}
