/*
 * Builds one row of a checkbox tree as a left-aligned panel holding a checkbox, then a folder icon
 * when the node has children, then a text label. The node's selection state is held only in the
 * checkbox. Its child nodes are kept in a list for callers to walk. Bold text for a manual check
 * depends on calling setShowManualCheck before setCheckedManually.
 */
package compass.aurora.client.newui;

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

public class CheckBoxTreeNode extends JPanel{
	private List<CheckBoxTreeNode> childrenNodes;
	private JCheckBox cb;
	private String text;
	private final Icon FILTER_ICON;
	private final Icon USER_CHECKED_ICON;
	private CustomLabel label;
	private boolean showManualCheck = false;

	private class CustomLabel extends JLabel{

		private boolean drawAsBold = false;

		public CustomLabel(String text){ super(text); }

		public void setDrawAsBold(boolean drawAsBold){ this.drawAsBold = drawAsBold; }

		@Override
		protected void paintComponent(Graphics g){
			// The bold font is set on the Graphics only, so the label's own font is left
			// unchanged.
			if(drawAsBold){
				Font newFont = g.getFont().deriveFont(Font.BOLD);
				g.setFont(newFont);
			}
			super.paintComponent(g);
		}
	}

	public CheckBoxTreeNode(boolean isSelected, String text, CheckBoxTreeNode... childrenNodes){
		super(new FlowLayout(FlowLayout.LEFT));
		FILTER_ICON = UiUtils.createDefaultIcon(FontAwesome.FILTER, 11.0F);
		USER_CHECKED_ICON = UiUtils.createDefaultIcon(FontAwesome.STAR, 11.0F);
		// Copied into an ArrayList because Arrays.asList returns a fixed-size list. Passing no
		// children gives an empty list, and then no folder icon is added.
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
		if(!this.childrenNodes.isEmpty()){ add(new JLabel(UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 13.0F, Color.decode("0x629fd7")))); }
		add(label);
	}

	public JCheckBox getEditor(){ return cb; }

	public void setValue(boolean isSelected){ cb.setSelected(isSelected); }

	public boolean isSelected(){ return cb.isSelected(); }

	public String getText(){ return text; }

	/**
	 * Returns the held list itself, so changes by callers change this node's children.
	 */
	public List<CheckBoxTreeNode> getChildrenNodesList(){ return childrenNodes; }

	@Override
	public void setEnabled(boolean enabled){
		label.setEnabled(enabled);
		cb.setEnabled(enabled);
	}

	/**
	 * Copies the current showManualCheck flag into the label's bold state, then the label paints
	 * bold only while that flag was true at this call.
	 */
	public void setCheckedManually(){
		label.setDrawAsBold(showManualCheck);
	}

	public void setShowManualCheck(boolean showManualCheck){ this.showManualCheck = showManualCheck; }
}
