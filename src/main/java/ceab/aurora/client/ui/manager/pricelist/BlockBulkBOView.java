/*
 * Abstract view over a BlockBulkBO that rebuilds its descriptor and table on each refresh and
 * places a control panel above them. A subclass turns on an Active/All radio filter by returning
 * true from isNeedUseActiveFilter. It turns on a redefine check box by returning text from
 * getRedefineText, and the check box appears only when the business object is editable. The filter
 * switches the business object between full and active-only contents and refreshes again, while
 * updateBO writes the check box state back after the inherited update.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.block.BlockBulkBO;
import ceab.aurora.client.ui.BulkBOView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.table.BulkBOTable;

import core.aurora.business.BulkBusinessObject;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class BlockBulkBOView extends BulkBOView
{

  public BlockBulkBOView()
  {
    super( "BlockBulkBOView", false );

  }

  private BlockEditor editor;

  public BlockEditor getEditor() {
    return editor;
  }

  public void setEditor(BlockEditor editor) {
    this.editor = editor;
  }

  private JCheckBox cbRedefine;

  private boolean showActiveOnly = false;

  /**
   * The descriptor is cleared and rebuilt before super.refresh so the table is built from the
   * current columns; every call creates the controls anew.
   */
  public void refresh()
  {
    getBulkBODescriptor().clear();
    buildBulkBODescriptor();

    super.refresh();

    JPanel instrumentPanel = UiUtils.createPanel(new BorderLayout());

    if (isNeedUseActiveFilter())
    {

      JPanel rb = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));

      rbActive = UiUtils.createRadioButton("Активные");
      rbAll = UiUtils.createRadioButton("Все");

      // The buttons are new on each refresh, so their selection is restored from showActiveOnly,
      // which survives across refreshes.
      rbAll.setSelected(!showActiveOnly);
      rbActive.setSelected(showActiveOnly);

      ButtonGroup filterGroup = new ButtonGroup();
      filterGroup.add(rbAll);
      filterGroup.add(rbActive);

      rb.add(rbAll);
      rb.add(rbActive);

      ActionListener filterActionListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (rbAll.isSelected())
          {
            ((BlockBulkBO)getBusinessObject()).switchToFull(true);
            showActiveOnly = false;
          } else if (rbActive.isSelected())
          {
            ((BlockBulkBO)getBusinessObject()).switchToFull(false);
            showActiveOnly = true;
          }

          // Refreshing from inside the listener rebuilds the table with the switched contents and
          // replaces these buttons with new ones.
          refresh();
          revalidate();
        }
      };
      rbAll.addActionListener(filterActionListener);
      rbActive.addActionListener(filterActionListener);
      instrumentPanel.add(rb, BorderLayout.NORTH);
    }

    if (((BlockBulkBO)getBusinessObject()).isEditable() && getRedefineText() != null)
    {
      JPanel p = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));

      cbRedefine = UiUtils.createCheckBox(getRedefineText(), ((BlockBulkBO)getBusinessObject()).isRedefine());
      p.add(cbRedefine);
      instrumentPanel.add(p, BorderLayout.SOUTH);
    }

    add(instrumentPanel, BorderLayout.NORTH);

  }

  public void updateBO() throws Exception
  {
    super.updateBO();
    // cbRedefine stays null until a refresh shows the check box; while it is null, the redefine
    // flag on the business object is left untouched.
    if (cbRedefine != null)
    {
      ((BlockBulkBO)getBusinessObject()).setRedefine(cbRedefine.isSelected());
    }
  }

  protected String getRedefineText()
  {
    return null;
  }

  protected boolean isNeedUseActiveFilter()
  {
    return false;
  }

  /**
   * Until a refresh with the filter enabled replaces them, these are standalone buttons that are
   * not shown in the view.
   */
  private JRadioButton rbAll = new JRadioButton("Все");

  private JRadioButton rbActive = new JRadioButton("Активные");

  public JRadioButton getRbAll()
  {
    return rbAll;
  }

  public JRadioButton getRbActive()
  {
    return rbActive;
  }

  protected BlockBulkBOTable table;

  protected BlockBulkBOTable totalTable;

  /**
   * Each call builds a new table and keeps it in the table field.
   */
  public BulkBOTable getTable()
  {
    table = new BlockBulkBOTable((BulkBusinessObject)getBusinessObject(),
            getBulkBODescriptor(),
            isPrintable());
    return table;
  }

  /**
   * Only chooses which button starts selected on the next refresh; it does not call switchToFull.
   */
  public void setShowActiveOnly(boolean showActiveOnly)
  {
    this.showActiveOnly = showActiveOnly;
  }

}
