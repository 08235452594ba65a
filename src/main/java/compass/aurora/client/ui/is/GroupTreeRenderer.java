/*
 * Renders a JTree of recipient groups and users as rows with a tri-state checkbox, and also acts
 * as the mouse listener for that tree. A click cycles a node's mark through null, TRUE and FALSE.
 * Two depth-first passes then rebuild a RecipientInfo attachment on every node: permit and ban
 * counts flow down from parents, and marked children are counted up into their parent. Rendering
 * reads those attachments to choose checkbox state, enablement, font and colour, so they must
 * exist before any node is drawn; the first render builds them. A popup action uses the same
 * counts to expand the tree toward marked nodes.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.Recipient;
import compass.aurora.business.is.RootGroup;
import compass.aurora.business.is.User;
import compass.aurora.client.ui.GuiException;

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

/**
 * One instance is both the cell renderer and the mouse listener for one tree. The tree field is
 * captured during rendering and read by the mouse handlers and the popup action.
 */
public class GroupTreeRenderer extends DefaultTreeCellRenderer
    implements
      MouseListener
{
  /**
   * Icon cache keyed by resource name. Only resources that were actually found are stored.
   */
  private final Map<String, Icon> icons = new HashMap<String, Icon>();

  /**
   * The same panel is returned for every Recipient row: the checkbox goes west and the renderer
   * label goes east.
   */
  private final JPanel panel = new JPanel( new BorderLayout());
  private final JCheckBox checkbox = new JCheckBox();

  /**
   * Plain is used for active users and for any value that is neither a User nor a Group.
   */
  private final static Font FONT_ACTIVE_USER =
      new Font( "Dialog", Font.PLAIN, 12);
  private final static Font FONT_NO_ACTIVE_USER =
      new Font( "Dialog", Font.ITALIC, 12);
  /**
   * Bold marks a group with at least one directly marked child (refCount > 0).
   */
  private final static Font FONT_NO_EMPTY_GROUP =
      new Font( "Dialog", Font.BOLD, 12);
  private final static Font FONT_EMPTY_GROUP =
      new Font( "Dialog", Font.PLAIN, 12);
  
  /**
   * Black, or white when the row is selected, is used for nodes with an explicit mark. The greys
   * are used for unmarked nodes.
   */
  private final static Color COLOR_USER_RIGHT = new Color(0, 0, 0);
  private final static Color COLOR_GROUP_RIGHT = new Color(100, 100, 100);
  
  private final static Color COLOR_USER_RIGHT_SEL = new Color(255, 255, 255);
  private final static Color COLOR_GROUP_RIGHT_SEL = new Color(180, 180, 180);
  
  @Override
  public Component
      getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
          boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    // No attachments exist before the first render, and configFont and configSelected cast them
    // without null checks. So the counts are computed once here; after that, mouseClicked
    // recomputes them.
    if (this.tree == null)
      setAttachments(tree);
    this.tree = tree;
    // Icons must be set before the superclass call, because that call copies the current open,
    // closed or leaf icon into the label.
    configIcons(value);

    Component c =
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
            row, hasFocus);
    Font font = configFont(value);
    c.setFont(font);
    
    if (value instanceof Recipient)
    {
      Recipient recipient = (Recipient) value;
      // Clears the previous row's children before the shared panel is rebuilt for this row.
      panel.removeAll();
      Color background = c.getBackground();
      panel.setBackground(background);
      checkbox.setBackground(background);
      checkbox.setSelected(configSelected(recipient));
      checkbox.setEnabled(configEnabled(recipient));
      c.setForeground( configForeground( value, sel));
      panel.add(checkbox, BorderLayout.WEST);
      panel.add(c, BorderLayout.EAST);
      return panel;
    }
    else
    {
      return c;
    }
  }
  
  private Color configForeground( Object value, boolean sel)
  {
    // A null mark draws the row in grey. A TRUE or FALSE mark draws it in black, or in the lighter
    // pair when the row is selected.
    Boolean selectedObj = ((Recipient) value).getSelected();
    Color foreground =
        selectedObj == null ? (sel ? COLOR_GROUP_RIGHT_SEL : COLOR_GROUP_RIGHT)
            : (sel ? COLOR_USER_RIGHT_SEL : COLOR_USER_RIGHT);
    return foreground;
  }

  /**
   * A Group with an alias uses "alias.gif" as both its open and closed icon; a group without one
   * uses the default folder icons. A User gets an account icon, and any other non-null value gets
   * deleted.gif. A null value clears only the open and closed icons.
   */
  private void configIcons (Object value)
  {
    if (value != null)
    {
      if (value instanceof Group)
      {
        Group g = (Group) value;
        if (g.getAlias() != null)
        {
          setOpenIcon(getCustomIcon(g.getAlias() + ".gif"));
          setClosedIcon(getCustomIcon(g.getAlias() + ".gif"));
        }
        else
        {
          setOpenIcon(getDefaultOpenIcon());
          setClosedIcon(getDefaultClosedIcon());
        }
      }
      else if (value instanceof User)
      {
        setLeafIcon(getCustomIcon("account.gif"));
        User u = (User) value;
        // Only an explicit FALSE counts as inactive; a null flag keeps the normal account icon.
        if (u.getIsActive() != null && !u.getIsActive())
        {
          setLeafIcon(getCustomIcon("inactive_account.gif"));
        }
      }
      else
      {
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
   * A group's font depends on refCount, which counts only its direct children that carry a mark,
   * not marked users deeper down.
   */
  private Font configFont (Object value)
  {
    Font font = GroupTreeRenderer.FONT_ACTIVE_USER;
    if (value instanceof User)
    {
      User u = (User) value;
      if (u.getIsActive() != null && !u.getIsActive())
      {
        font = GroupTreeRenderer.FONT_NO_ACTIVE_USER;
      }
    }
    else if (value instanceof Group)
    {
      if (((RecipientInfo) ((Group) value).getAttachment()).getRefCount() > 0)
      {
        font = GroupTreeRenderer.FONT_NO_EMPTY_GROUP;
      }
      else
      {
        font = GroupTreeRenderer.FONT_EMPTY_GROUP;
      }
    }
    return font;
  }

  private boolean configSelected (Recipient recipient)
  {
    Boolean selectedObj = recipient.getSelected();
    RecipientInfo info = (RecipientInfo) recipient.getAttachment();
    boolean selected;
    if (info.getBanGroupCount() == 0)// если какая-либо родительская группа
                                     // запрещена, то элемент считается
                                     // невыбранным
    {
      // An explicit mark wins. An unmarked node is shown checked when at least one ancestor group
      // is marked TRUE (permit count > 0).
      if (selectedObj != null)
        selected = selectedObj.booleanValue();
      else
        selected = info.getPermitGroupCount() > 0;
    }
    else
      selected = false;
    return selected;
  }

  private boolean configEnabled (Recipient recipient)
  {
    RecipientInfo info = (RecipientInfo) recipient.getAttachment();
    // Returns false exactly when isLocked would return true, so a checkbox under a FALSE-marked
    // ancestor is shown disabled.
    return info.getBanGroupCount() == 0;
  }

  /**
   * Paths resolve relative to this class's package. A missing resource returns null and is not
   * cached, so the lookup repeats on every render.
   */
  private Icon getCustomIcon (String path)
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

  /**
   * A click anywhere on a row cycles its mark, because the rendered checkbox is only painted and
   * is not a live component.
   */
  public void mouseClicked (MouseEvent e)
  {
    try
    {
      // Clicks are ignored until the first render has stored the tree.
      if (tree == null)
        return;
      TreePath path = tree.getPathForLocation(e.getX(), e.getY());
      if (path == null)
        return;
      Object node = path.getLastPathComponent();
      if (node == null)
        return;
      // Nodes under a FALSE-marked ancestor cannot be changed.
      if (isLocked(node))
        return;
      if (node instanceof Group)
      {
        Group g = (Group) node;
        g.setSelected(iterateSelected(g.getSelected()), false);
      }
      else if (node instanceof User)
      {
        User u = (User) node;
        u.setSelected(iterateSelected(u.getSelected()));
      }
      // Recomputes the whole tree, since one mark change alters the counts of the entire subtree
      // and the parent's refCount.
      setAttachments(tree);
      tree.repaint();
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
      throw new GuiException(e1);
    }
  }

  private boolean isLocked (Object node)
  {
    Recipient recipient = (Recipient) node;
    RecipientInfo info = (RecipientInfo) recipient.getAttachment();
    return info.getBanGroupCount() > 0;
  }

  /**
   * Cycles null to TRUE, TRUE to FALSE, and FALSE back to null.
   */
  private static Boolean iterateSelected (Boolean selected)
  {
    if (selected == null)
      return Boolean.TRUE;
    if (selected.booleanValue())
      return Boolean.FALSE;
    return null;
  }

  /**
   * The popup trigger is checked on both press and release because platforms differ in which of
   * the two events carries it.
   */
  public void mousePressed (MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      popup.show(tree, e.getX(), e.getY());
    }
  }

  public void mouseReleased (MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      popup.show(tree, e.getX(), e.getY());
    }
  }

  public void mouseEntered (MouseEvent e)
  {}

  public void mouseExited (MouseEvent e)
  {}

  /**
   * Runs in two passes. The reset pass is required because the second pass adds to the counters;
   * without it the counts would grow on every click.
   */
  private void setAttachments (JTree tree)
  {
    RootGroup recipients = (RootGroup) tree.getModel().getRoot();
    initAttachments(recipients);
    setAttachments(recipients);
  }

  private void initAttachments (Recipient recipient)
  {
    resetInfo(recipient);
    if (recipient instanceof Group)
    {
      Group group = (Group) recipient;
      for (Object o : group.getAddressees())
      {
        Recipient child = (Recipient) o;
        initAttachments(child);
      }
    }
  }

  /**
   * Before descending into each child, the parent's counts are pushed into it; after returning,
   * the parent's refCount is updated. Example: root unmarked, then group A TRUE, then group B
   * unmarked, then user U unmarked. B gets permit 1 from A, U inherits permit 1 from B, so U shows
   * checked. A's refCount ends at 0 and root's at 1.
   */
  private void setAttachments (Recipient recipient)
  {
    if (recipient instanceof Group)
    {
      Group group = (Group) recipient;
      for (Object o : group.getAddressees())
      {
        Recipient child = (Recipient) o;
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
   * Передает адресату счетчики разрешающих и запрещающих групп от родителя и
   * учитывает пометку самой родительской группы.
   * 
   * @param recipient
   *          Адресат.
   * @param parentRecipient
   *          Родитель.
   */
  private void processGroupBefore (Recipient recipient, Group parentRecipient)
  {
    Boolean parentSelected = parentRecipient.getSelected();
    RecipientInfo parentInfo = getAttachment(parentRecipient);
    RecipientInfo info = getAttachment(recipient);

    // наследуем запрет/разрешение от родительских групп
    info.setPermitGroupCount(info.getPermitGroupCount()
        + parentInfo.getPermitGroupCount());
    // Afterwards permitGroupCount equals the number of TRUE-marked ancestors and banGroupCount the
    // number of FALSE-marked ones. For example, root TRUE with a FALSE child group gives each
    // grandchild permit 1 and ban 1, and the ban still locks it.
    info.setBanGroupCount(info.getBanGroupCount()
        + parentInfo.getBanGroupCount());

    if (parentSelected != null)// если родительская группа помечена
    {
      if (parentSelected.booleanValue())// родительская группа разрешена
      {
        int val = info.getPermitGroupCount() + 1;
        info.setPermitGroupCount(val);
      }
      else
      {
        // родительская группа запрещена
        int val = info.getBanGroupCount() + 1;
        info.setBanGroupCount(val);
      }
    }
  }

  /**
   * Увеличивает у родительской группы счетчик помеченных дочерних элементов,
   * если адресат помечен.
   * 
   * @param recipient
   *          Адресат.
   * @param parentRecipient
   *          Родитель.
   */
  private void processGroupAfter (Recipient recipient, Group parentRecipient)
  {
    // Checks the child's own mark, so only direct children are counted.
    Boolean recipientSelected = recipient.getSelected();
    if (recipientSelected != null)
    {
      RecipientInfo info = getAttachment(parentRecipient);
      int val = info.getRefCount() + 1;
      info.setRefCount(val);
    }
  }

  private void processUser (Recipient recipient)
  {
    RecipientInfo info = getAttachment(recipient);
    Boolean selected = recipient.getSelected();
    if (selected != null)
    {
      // A marked user gets refCount 1; an unmarked one keeps the 0 set by reset.
      info.setRefCount(1);
    }
  }

  /**
   * Creates the attachment lazily. Only the attachment passes go through this method; rendering
   * and click code cast the attachment directly.
   */
  private RecipientInfo getAttachment (Recipient recipient)
  {
    RecipientInfo info = (RecipientInfo) recipient.getAttachment();
    if (info == null)
    {
      info = new RecipientInfo();
      recipient.setAttachment(info);
    }
    return info;
  }

  private void resetInfo (Recipient recipient)
  {
    RecipientInfo info = getAttachment(recipient);
    info.reset();
  }

  /**
   * Служебный класс. Хранит вспомогательную информацию, неоходимую для
   * определения состояния элемента списка.
   */
  private static class RecipientInfo
  {
    /**
     * Количество дочерних элементов, имеющих пометку.
     */
    private int refCount = 0;

    private int permitGroupCount = 0;

    private int banGroupCount = 0;

    private boolean isParentSelected = false;

    private RecipientInfo ()
    {
      reset();
    }

    public void reset ()
    {
      refCount = 0;
      permitGroupCount = 0;
      banGroupCount = 0;
    }

    public final int getRefCount ()
    {
      return refCount;
    }

    public final void setRefCount (int refCount)
    {
      this.refCount = refCount;
    }

    public final boolean getParentSelected ()
    {
      return isParentSelected;
    }

    public final void setParentSelected (boolean isParentSelected)
    {
      this.isParentSelected = isParentSelected;
    }

    public final int getPermitGroupCount ()
    {
      return permitGroupCount;
    }

    public final void setPermitGroupCount (int permitGroupCount)
    {
      this.permitGroupCount = permitGroupCount;
    }

    public final int getBanGroupCount ()
    {
      return banGroupCount;
    }

    public final void setBanGroupCount (int banGroupCount)
    {
      this.banGroupCount = banGroupCount;
    }
  }

  /**
   * The last tree passed to the renderer.
   */
  private JTree tree;

  private class AddresseePopup extends JPopupMenu
  {
    public AddresseePopup ()
    {
      add(new ShowAddresseeAction());
    }
  }

  private class ShowAddresseeAction extends AbstractAction
  {
    public ShowAddresseeAction ()
    {
      super("Показать пользователей");
    }

    public void actionPerformed (ActionEvent event)
    {
      Object obj = tree.getModel().getRoot();
      RootGroup root = (RootGroup) obj;
      expandTree(root, 0);
    }

    /**
     * Returns whether anything in g's subtree was expanded, so that ancestors whose subtree
     * already expanded something do not also expand themselves.
     */
    private boolean expandTree (Group g, int depth)
    {
      // Inserting at index depth keeps the first depth+1 entries as the chain from root to g. For
      // example, [R,A,B] becomes [R,C,A,B] when sibling C is inserted at depth 1. Later entries
      // are leftovers that are never read, because each path is cut to a length.
      path.add(depth, g);
      List addr = (List) g.getAddressees();
      boolean fExpanded = false;
      for (Object anAddr : addr)
      {
        Recipient child = (Recipient) anAddr;
        RecipientInfo info = (RecipientInfo) child.getAttachment();
        if (info.getBanGroupCount() == 0)
        {// добавляем только доступные
          if (!(child instanceof Group))
          {
            if (child.getSelected() != null)
            {// раз пользователь выбран, то все его группы должны
             // раскрыться
              TreePath treePath = new AddrTreePath(path, depth + 1);
              // A path of length depth+1 ends at g, so expanding it reveals the marked user inside
              // g.
              tree.expandPath(treePath);
              fExpanded = true;
            }
          }
          else
          {
            fExpanded |= expandTree((Group) child, depth + 1);
          }
        }
      }
      // группы разворачиваем только при отсутствии отмеченных пользователей
      if (depth > 0 && !fExpanded && g.getSelected() != null)
      {
        // A path of length depth ends at g's parent, which makes g visible without opening it. The
        // root (depth 0) is never handled here.
        tree.expandPath(new AddrTreePath(path, depth));
        fExpanded = true;
        return true;
      }
      else
      {
        return fExpanded;
      }
    }

    private final List<Group> path = new ArrayList<Group>();
  }

  /**
   * TreePath's constructor that takes an array and a length is protected; this subclass uses it to
   * build a path from the first length entries of the list.
   */
  private static class AddrTreePath extends TreePath
  {
    public AddrTreePath (List path, int length)
    {
      super(path.toArray(), length);
    }
  }
  
  /**
   * Shown by mousePressed and mouseReleased at the click location.
   */
  private final AddresseePopup popup = new AddresseePopup();
}
