/*
 * Dialog for editing one report through a single-column grid bound to its SapName property.
 * prepare sets the fixed size and colours, adds the save and close buttons, and places a caption
 * above the grid. resume parses the ReportId parameter from the pane container, fetches that
 * Report from ObjectStorage and binds it to the grid. getMainView calls updateBO on the grid and
 * returns it, so any failure from updateBO reaches the caller. prepare builds the layout, and the
 * grid holds no report until resume has run.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditReportDialog
    extends AuDialog {

  /**
   * Anonymous subclass whose init declares the one visible column, titled with the name label,
   * bound to SapName and 100 wide.
   */
  private AuGridView reportView = new AuGridView(1, 1) {
    public void init() {
      getDescriptor().addColumn("Название", "SapName", true, 100);
    }
  };

  public EditReportDialog(AuPane owner) {
    super(owner);
    setTitle("Edit report");
  }

  public View getMainView() throws Exception {
    try {
      reportView.updateBO();
    }
    catch (Exception ex) {
      throw ex;
    }
    return reportView;
  }

  public void prepare() throws Exception {
    // The window is fixed at 400 by 135 with resizing turned off, and the grid is given a
    // preferred size of 400 by 25 to fit inside it.
    setSize(new Dimension(400, 135));

    //Инициализация формы
    getForm().setBackground(AuColor.COLOR_BACK);
    getForm().setForeground(AuColor.COLOR_FORE);
    getButtonBar().setBackground(AuColor.COLOR_BACK);
    getButtonBar().setForeground(AuColor.COLOR_FORE);

    setResizable(false);

    // Cancel uses the system CLOSE_DIALOG action and save uses SalesManActions.UPDATE_REPORT. Both
    // are looked up in the application's action container, so those registered actions decide what
    // the buttons do.
    AuButton cancelButton = new AuButton(getPane().getApplication().
                                         getActionContainer().get(SystemActions.
        CLOSE_DIALOG));
    cancelButton.setBackground(AuColor.COLOR_BACK);
    cancelButton.setForeground(AuColor.COLOR_FORE);

    AuButton saveButton = new AuButton(getPane().getApplication().
                                       getActionContainer().get(SalesManActions.
        UPDATE_REPORT));
    saveButton.setBackground(AuColor.COLOR_BACK);
    saveButton.setForeground(AuColor.COLOR_FORE);

    // Save is added to the button bar before cancel.
    getButtonBar().add(saveButton);
    getButtonBar().add(cancelButton);

    reportView.setPreferredSize(new Dimension(400, 25));

    JPanel centerPanel = new JPanel(new BorderLayout());
    centerPanel.setBackground(AuColor.COLOR_BACK);
    centerPanel.setForeground(AuColor.COLOR_FORE);
    centerPanel.add(reportView, BorderLayout.CENTER);

    JLabel label = new JLabel("Заполните поля:");
    label.setBackground(AuColor.COLOR_BACK);
    label.setForeground(AuColor.COLOR_FORE);
    label.setFont(new Font("Arial", Font.BOLD, 12));

    JPanel panel = new JPanel();
    panel.setBackground(AuColor.COLOR_BACK);
    panel.setForeground(AuColor.COLOR_FORE);
    // Empty border of 15 pixels on top and 10 on the other sides around the caption and grid.
    panel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
    panel.setLayout(new BorderLayout());
    panel.add(label, BorderLayout.NORTH);
    panel.add(centerPanel, BorderLayout.CENTER);

    getForm().add(panel, BorderLayout.CENTER);
  }

  public void resume() throws Exception {
    // Integer.parseInt throws NumberFormatException when the parameter is missing or not numeric.
    // A value of "-1" gives OID -1, the id CreateReportAction stores a new report under.
    int reportId = Integer.parseInt(getPane().getPaneContainer().
                                    getFormParameter("ReportId"));
    Report report = (Report) getPane().getApplication().getObjectStorage().get(
        Report.class.getName(), new OID(reportId));
    // The grid is bound to whatever the storage lookup returned.
    reportView.setBusinessObject(report);
  }
}
