/*
 * Draws a tree of recipients in which each Group or User row gets a checkbox with three states
 * (null for no choice of its own, TRUE for permit, FALSE for ban), and also handles the tree's
 * mouse events. setAttachments walks the tree from its RootGroup in two passes: it first resets a
 * RecipientInfo on every node, then pushes each group's permit and ban counts down to its children
 * and counts the children that have a state of their own. The rendering methods read those counts,
 * so they must be filled before the first row is painted. A click cycles the clicked node's state
 * and recomputes every count, and the popup menu expands the tree to show every node that has a
 * state of its own.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.Recipient;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.business.is.User;
import ceab.aurora.client.ui.GuiException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

@SuppressWarnings("unused")
public class GroupTreeRenderer extends DefaultTreeCellRenderer implements MouseListener {
	public GroupTreeRenderer()
	{
	}

	/**
	 * The counts are built only on the first render, because the config methods below cast each
	 * node's attachment and need it to exist; after that, only mouseClicked rebuilds them.
	 */
	@SuppressWarnings("rawtypes")
    public Component getTreeCellRendererComponent(JTree tree, Object value, 
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus){
		if (this.tree == null)
		{
			setAttachments(tree);
		}
		// Stored for the mouse handlers and the popup action, which have no tree until the first
		// row has been rendered.
		this.tree = tree;
		configIcons(value);
		// configIcons must run before this call, because the superclass picks the open, closed or
		// leaf icon at this point; the component it returns is this renderer itself.
		Component cell = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		cell.setFont(configFont(value));
		if (value instanceof Recipient)
		{
			Recipient recipient = (Recipient)value;
			// One panel and one checkbox are shared by all rows, so the previous row's contents
			// are removed first.
			panel.removeAll();
			Color background = cell.getBackground();
			panel.setBackground(background);
			checkbox.setBackground(background);
			// Checked and enabled follow the counts in the node's RecipientInfo, not only the
			// node's own state.
			checkbox.setSelected(configSelected(recipient));
			checkbox.setEnabled(configEnabled(recipient));
			cell.setForeground(configForeground(value, sel));
			panel.add(checkbox, BorderLayout.WEST);
			panel.add(cell, BorderLayout.EAST);
			cell = panel;
		}
		return cell;
	}
	
	/**
	 * A node with its own state, TRUE or FALSE, is drawn black (white when the row is selected); a
	 * node with no state of its own is drawn grey.
	 */
	private Color configForeground(Object value, boolean fSelected)
	{
		Boolean selectedObj = ((Recipient)value).getSelected();
		Color foreground = (selectedObj == null) 
				? (fSelected ? COLOR_GROUP_RIGHT_SEL : COLOR_GROUP_RIGHT)
				: (fSelected ? COLOR_USER_RIGHT_SEL : COLOR_USER_RIGHT);
		return foreground;
	}
	
	private void configIcons(Object value)
	{
		if (value != null)
		{
			if (value instanceof Group)
			{
				Group group = (Group)value;
			    // A group with an alias uses "<alias>.gif", found next to this class, for both its
			    // open and its closed icon.
			    if (group.getAlias() != null)
			    {
			    	setOpenIcon(getCustomIcon(group.getAlias() + ".gif"));
			    	setClosedIcon(getCustomIcon(group.getAlias() + ".gif"));
			    }
			    else
			    {
			    	setOpenIcon(getDefaultOpenIcon());
			    	setClosedIcon(getDefaultClosedIcon());
			    }
			}
			else
			if (value instanceof User)
			{
				setLeafIcon(getCustomIcon("account.gif"));
				User user = (User)value;
				if (user.getIsActive() != null && !user.getIsActive())
				{
					setLeafIcon(getCustomIcon("inactive_account.gif"));
				}
			}
			else
			{
				// A recipient that is neither a Group nor a User gets the deleted icon.
				setLeafIcon(getCustomIcon("deleted.gif"));
			}
		}
		else
		{
			setOpenIcon(null);
			setClosedIcon(null);
		}
	}
	
	/**
	 * Inactive users are drawn in italic; a group is drawn in bold when refCount shows that at
	 * least one direct child has a state of its own.
	 */
	private Font configFont(Object value)
	{
		Font font = FONT_ACTIVE_USER;
		if (value instanceof User)
		{
			User user = (User)value;
			if (user.getIsActive() != null && !user.getIsActive())
			{
				font = FONT_NO_ACTIVE_USER;
			}
		}
		else
		if (value instanceof Group)
		{
			if (((RecipientInfo)((Group)value).getAttachment()).getRefCount() > 0)
			{
				font = FONT_NO_EMPTY_GROUP;
			}
			else
			{
				font = FONT_EMPTY_GROUP;
			}
		}
		return font;
	}

	/**
	 * A node with any banning ancestor is always unchecked; otherwise its own state wins, and with
	 * no own state it is checked if any ancestor permits. Example: ban 0, own null, permit 2 gives
	 * checked.
	 */
	private boolean configSelected(Recipient recipient)
	{
		boolean selected;
		Boolean selectedObj = recipient.getSelected();
		final RecipientInfo info = (RecipientInfo)recipient.getAttachment();
		if (info.getBanGroupCount() == 0)
		{
			if (selectedObj != null)
			{
				selected = selectedObj.booleanValue();
			}
			else
			{
				selected = (info.getPermitGroupCount() > 0);
			}
		}
		else
		{
			selected = false;
		}
		return selected;
	}
	
	private boolean configEnabled(Recipient recipient)
	{
		final RecipientInfo info = (RecipientInfo)recipient.getAttachment();
		return (info.getBanGroupCount() == 0);
	}

	/**
	 * Loaded icons are cached by path; a missing resource returns null, is not cached, and is
	 * looked up again on the next call.
	 */
	private Icon getCustomIcon(String path)
	{
		Icon icon = icons.get(path);
		if (icon == null)
		{
			URL url = getClass().getResource(path);
			if (url != null)
			{
				icon = new ImageIcon(url);
				icons.put(path, icon);
			}
		}
		return icon;
	}
	
	private Map<String, Icon> icons = new HashMap<String, Icon>();

	/**
	 * A click on a node that has a banning ancestor is ignored; otherwise the node's state moves
	 * to the next one in the cycle, every count is rebuilt and the tree repaints.
	 */
	public void mouseClicked(MouseEvent mouseEvent)
	{
		try
		{
			if (tree == null)
			{
				return;
			}
			final TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
			if (path == null)
			{
				return;
			}
			Object node = path.getLastPathComponent();
			if (node == null)
			{
				return;
			}
			if (isLocked(node))
			{
				return;
			}
			if (node instanceof Group)
			{
				Group group = (Group)node;
				group.setSelected(iterateSelected(group.getSelected()), false);
			}
			else
			if (node instanceof User)
			{
				User user = (User)node;
				user.setSelected(iterateSelected(user.getSelected()));
			}
			setAttachments(tree);
			tree.repaint();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new GuiException(e);
		}
	}

	/**
	 * Every node must be a Recipient whose attachment is a RecipientInfo, or this cast throws.
	 */
	private boolean isLocked(Object o)
	{
		Recipient recipient = (Recipient)o;
		RecipientInfo info = (RecipientInfo)recipient.getAttachment();
		return info.getBanGroupCount() > 0;
	}
	
	/**
	 * Cycles null to TRUE, TRUE to FALSE, FALSE back to null.
	 */
	private static Boolean iterateSelected(Boolean selected)
	{
		if (selected == null)
		{
			return Boolean.TRUE;
		}
		if (selected)
		{
			return Boolean.FALSE;
		}
		return null;
	}

	/**
	 * The popup is checked on both press and release because Swing platforms differ on which of
	 * the two events is the popup trigger.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			popup.show(tree, e.getX(), e.getY());
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			popup.show(tree, e.getX(), e.getY());
		}
		
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}
	
	/**
	 * The reset pass must finish before the counting pass, because processGroupBefore adds to the
	 * child's counts and expects them to start at zero.
	 */
	private void setAttachments(JTree tree)
	{
		final RootGroup recipients = (RootGroup)tree.getModel().getRoot();
		initAttachments(recipients);
		setAttachments(recipients);
	}
	
	private void initAttachments(Recipient recipient)
	{
		resetInfo(recipient);
		if (recipient instanceof Group)
		{
			Group group = (Group)recipient;
			for (Object o : group.getAddressees())
			{
				Recipient child = (Recipient)o;
				initAttachments(child);
			}
		}
	}
	
	/**
	 * Visits parents before children, so when a child inherits its parent's counts they are
	 * already final; the root keeps zero. Example: A is TRUE and its child group B is null, so B
	 * gets permit 1 and a user under B also gets permit 1; if B were FALSE instead, that user
	 * would get ban 1 and be disabled.
	 */
	private void setAttachments(Recipient recipient)
	{
		if (recipient instanceof Group)
		{
			Group group = (Group)recipient;
			for (Object o : group.getAddressees())
			{
				Recipient child = (Recipient)o;
				processGroupBefore(child, group);
				setAttachments(child);
				processGroupAfter(child, group);
			}
		}
		else
		{
			processUser(recipient);
		}
	}
	
	/**
	 * The child inherits all permits and bans collected above the parent, plus one for the
	 * parent's own state.
	 */
	private void processGroupBefore(Recipient recipient, Group parentRecipient)
	{
		final Boolean parentSelected = parentRecipient.getSelected();
		final RecipientInfo parentInfo = getAttachment(parentRecipient);
		final RecipientInfo info = getAttachment(recipient);
		info.setPermitGroupCount(info.getPermitGroupCount() + parentInfo.getPermitGroupCount());
		info.setBanGroupCount(info.getBanGroupCount() + parentInfo.getBanGroupCount());
		if (parentSelected != null)
		{
			if (parentSelected)
			{
				int val = info.getPermitGroupCount() + 1;
				info.setPermitGroupCount(val);
			}
			else
			{
				int val = info.getBanGroupCount() + 1;
				info.setBanGroupCount(val);
			}
		}
	}
	
	/**
	 * Runs after the child's subtree, so a parent's refCount ends up as the number of its direct
	 * children that have a state of their own.
	 */
	private void processGroupAfter(Recipient recipient, Group parentRecipient)
	{
		Boolean recipientSelected = recipient.getSelected();
		if (recipientSelected != null)
		{
			RecipientInfo info = getAttachment(parentRecipient);
			int val = info.getRefCount() + 1;
			info.setRefCount(val);
		}
	}
	
	/**
	 * A user's refCount is 1 when the user has a state of its own, so configFont and the popup can
	 * treat users and groups alike.
	 */
	private void processUser(Recipient recipient)
	{
		RecipientInfo info = getAttachment(recipient);
		Boolean selected = recipient.getSelected();
		if (selected != null)
		{
			info.setRefCount(1);
		}
	}
	
	/**
	 * Creates and attaches a RecipientInfo the first time a node is seen, so resetInfo never finds
	 * the attachment null.
	 */
	private RecipientInfo getAttachment(Recipient recipient)
	{
		RecipientInfo info = (RecipientInfo)recipient.getAttachment();
		if (info == null)
		{
			info = new RecipientInfo();
			recipient.setAttachment(info);
		}
		return info;
	}
	
	private void resetInfo(Recipient recipient)
	{
		RecipientInfo info = getAttachment(recipient);
		info.reset();
	}
	
	private JTree tree;
	
	/**
	 * Per-node counts stored as the recipient's attachment: permit and ban count the ancestors set
	 * to TRUE and FALSE, and refCount counts the direct children that have a state of their own.
	 */
	private static class RecipientInfo
	{
		private RecipientInfo()
		{
			reset();
			isParentSelected = false;
		}
		
		public void reset()
		{
			refCount = 0;
			permitGroupCount = 0;
			banGroupCount = 0;
		}
		
		public final int getRefCount()
		{
			return refCount;
		}
		
		public final void setRefCount(int refCount)
		{
			this.refCount = refCount;
		}
		
		public final boolean getParentSelected()
		{
			return isParentSelected;
		}
		
		public final void setParentSelected(boolean isParentSelected)
		{
			this.isParentSelected = isParentSelected;
		}
		
		public final int getPermitGroupCount()
		{
			return permitGroupCount;
		}
		
		public final void setPermitGroupCount(int permitGroupCount)
		{
			this.permitGroupCount = permitGroupCount;
		}
		
		public final int getBanGroupCount()
		{
			return banGroupCount;
		}
		
		public final void setBanGroupCount(int banGroupCount)
		{
			this.banGroupCount = banGroupCount;
		}
		
		private int refCount;
		private int permitGroupCount;
		private int banGroupCount;
		private boolean isParentSelected;
	}
	
	/**
	 * Shared by every row; see getTreeCellRendererComponent.
	 */
	private JPanel panel = new JPanel(new BorderLayout());
	private JCheckBox checkbox = new JCheckBox();
	private static final Font FONT_ACTIVE_USER = new Font("Dialog", Font.PLAIN, 12);
	private static final Font FONT_NO_ACTIVE_USER = new Font("Dialog", Font.ITALIC, 12);
	private static final Font FONT_NO_EMPTY_GROUP =  new Font("Dialog", Font.BOLD, 12);
	private static final Font FONT_EMPTY_GROUP =  new Font("Dialog", Font.PLAIN, 12);
	private static final Color COLOR_USER_RIGHT = new Color(0, 0, 0);
	private static final Color COLOR_GROUP_RIGHT = new Color(100, 100, 100);
	private static final Color COLOR_USER_RIGHT_SEL = new Color(255, 255, 255);
	private static final Color COLOR_GROUP_RIGHT_SEL = new Color(180, 180, 180);

	private AddresseePopup popup = new AddresseePopup();
	
	private static class AddrTreePath extends TreePath
	{
		public AddrTreePath(List path, int length)
		{
			super(path.toArray(), length);
		}
	}
	
	/**
	 * Expands the tree from the root so that every user with a state of its own, and every group
	 * with a state of its own but no such user below it, becomes visible; any branch under a
	 * banning ancestor is skipped.
	 */
	private class ShowAddresseeAction extends AbstractAction
	{
		public ShowAddresseeAction()
		{
			super("Показать пользователей");
		}

		public void actionPerformed(ActionEvent event)
		{
			Object obj = tree.getModel().getRoot();
			final RootGroup root = (RootGroup)obj;
			expandTree(root, 0);
		}
		
		/**
		 * Inserting at depth keeps indexes 0 to depth as the chain from the root to g; entries
		 * left further along by earlier siblings are ignored, because AddrTreePath takes only the
		 * first length elements. Returns whether anything in this subtree was expanded.
		 */
		private boolean expandTree(Group g, int depth)
		{
			path.add(depth, g);
	        List addr = (List)g.getAddressees();	        
	        boolean fExpanded = false;
	        for (Object anAddr : addr)
	        {
	            Recipient child = (Recipient) anAddr;
	            RecipientInfo info = (RecipientInfo) child.getAttachment();
	            if (info.getBanGroupCount() != 0)
	            {
	            	continue;
	            }
	            if (child instanceof Group)
	            {
	            	fExpanded |= expandTree((Group) child, depth+1);
	            }
	            else
	            {
	            	if (child.getSelected() != null)
	            	{
	            		// The path of depth+1 groups ends at g, so expanding it shows this user.
	            		TreePath treePath = new AddrTreePath(path, depth+1);
	            		tree.expandPath(treePath);
	            		fExpanded = true;
	            	}
	            }
	        }
	        // The path of depth groups ends at g's parent, so expanding it shows g itself; the
	        // root (depth 0) is never used here.
	        if (depth > 0 && !fExpanded && g.getSelected() != null)
	        {
	        	tree.expandPath(new AddrTreePath(path, depth));
	        	fExpanded = true;
	        	return true;
	        }
	        
	        return fExpanded;
		}
		
		private List<Group> path = new ArrayList<Group>();

	}
	
	private class AddresseePopup extends JPopupMenu
	{
		public AddresseePopup()
		{
			add(new ShowAddresseeAction());
		}
	}

}
