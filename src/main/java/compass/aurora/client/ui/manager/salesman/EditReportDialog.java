/*
 * A dialog for editing a report's name. prepare builds the layout: a bold prompt above a one-cell
 * grid bound to the report's SapName, with a save button tied to SalesManActions.UPDATE_REPORT and
 * a cancel button tied to the close-dialog action. resume reads the ReportId form parameter, looks
 * the report up in object storage and binds it to the grid. getMainView returns that same grid
 * after calling updateBO on it.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.business.Report;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditReportDialog extends AuDialog
{
  /**
   * A grid created with 1 and 1 that has a single column titled Название, bound to SapName.
   */
  private AuGridView reportView = new AuGridView(1, 1)
  {
    public void init()
    {
      getDescriptor().addColumn("Название",
                                "SapName",
                                true,
                                100);
    }
  };

  public EditReportDialog(AuPane pane)
  {
    super(pane);
    setTitle("Edit report");
  }

  public View getMainView() throws Exception
  {
    // updateBO runs on every request for the main view, before the grid is returned.
    reportView.updateBO();
    return reportView;
  }

  public void prepare() throws Exception
  {
    // The dialog has a fixed size of 400 by 135 and cannot be resized. It is as wide as the grid's
    // preferred width set below.
    setSize(new Dimension(400, 135));
    getForm().setBackground(AuColor.COLOR_BACK);
    getForm().setForeground(AuColor.COLOR_FORE);
    getButtonBar().setBackground(AuColor.COLOR_BACK);
    getButtonBar().setForeground(AuColor.COLOR_FORE);
    setResizable(false);

    AuButton cancelButton = new AuButton(getPane().getApplication().
                                         getActionContainer().
                                         get(SystemActions.CLOSE_DIALOG));
    cancelButton.setBackground(AuColor.COLOR_BACK);
    cancelButton.setForeground(AuColor.COLOR_FORE);

    AuButton saveButton = new AuButton(getPane().getApplication().
                                       getActionContainer().
                                       get(SalesManActions.UPDATE_REPORT));
    saveButton.setBackground(AuColor.COLOR_BACK);
    saveButton.setForeground(AuColor.COLOR_FORE);

    // Save is added before cancel, so it comes first in the button bar.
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
    panel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
    panel.setLayout(new BorderLayout());
    panel.add(label, BorderLayout.NORTH);
    panel.add(centerPanel, BorderLayout.CENTER);
    getForm().add(panel, BorderLayout.CENTER);
  }

  public void resume() throws Exception
  {
    // Integer.parseInt throws NumberFormatException if ReportId is missing or is not a number. For
    // a new report, "-1" gives OID -1, the id under which CreateReportAction stored the report.
    int reportId = Integer.parseInt(getPane().getPaneContainer().
                                    getFormParameter("ReportId"));
    // The cast assumes that the object stored under this id is a Report.
    Report report = (Report) getPane().getApplication().getObjectStorage().get(
        Report.class.getName(),
        new OID(reportId));
    reportView.setBusinessObject(report);
  }

}
