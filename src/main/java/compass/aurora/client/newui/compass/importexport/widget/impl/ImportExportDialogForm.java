/*
 * Shows a modal progress dialog for an import or export run. The constructor reads the thread's
 * total, rejects an empty run and builds the counter rows. createUi lays out the icon, counters
 * and progress bar, and hooks callbacks onto the thread. While the run goes on, those callbacks
 * pass the thread's total, done and error counts to updateForm; when it ends, they switch the
 * footer buttons through setDialogState. An export run also gets a grid of written files,
 * refreshed as each file is reported.
 */
package compass.aurora.client.newui.compass.importexport.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.importexport.AuImageProgressBar;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.ImportExportThread;
import compass.aurora.client.newui.compass.importexport.ImportThread;
import compass.aurora.client.newui.compass.importexport.data.model.ImportExportModelDescriptorFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import jiconfont.icons.FontAwesome;

public class ImportExportDialogForm extends PrefilterDialogForm {
    public AuImageProgressBar progressBar;
    private ImportExportThread thread;
    /**
     * Record count read from the thread once at construction; later updates take their total from
     * thread.getTotal() on each call instead.
     */
    private int total;
    private JPanel panelOverallRecords;
    private JPanel panelDoneRecords;
    /**
     * Stays null for any thread that is not an ImportThread; every later use sits behind the same
     * instanceof check.
     */
    private JPanel panelErrorsRecords;
    private JButton cancelButton;
    private JButton okButton;
    /**
     * Holds the neutral button labelled "Edit", which the footer shows only after a run that ended
     * with errors.
     */
    private JButton doneButton;
    GridWidget widget;
    /**
     * Column layout for the grid of written files; the grid is set up and styled only when the
     * thread is an ExportThread.
     */
    private final TableModelDescriptor filesExportStatusDescriptor = ImportExportModelDescriptorFactory.createTableDescriptor("FILES_STATUS");

    public static String CENTER_WIDGET_NAME;

    public ImportExportDialogForm(String modelName, UiNode parent, ImportExportThread thread, String imagePath) throws Exception {
        super(modelName, parent, thread, imagePath);
        this.thread = thread;
        this.total = thread.getTotal();
        // A total of zero or less aborts construction, so the dialog never opens; the message says
        // export for an ExportThread and import for any other thread.
        if (total < 1)
            throw new AuErrorException("Error! There is no data to " + (thread instanceof ExportThread ? "export" : "import") +
                    ".\nYou cannot " + (thread instanceof ExportThread ? "export" : "import") + " an empty table.");

        // progress counters
        if (thread instanceof ImportThread) {
            panelOverallRecords = initMonitoringPanels("Total records: ", total);
            panelDoneRecords = initMonitoringPanels("Imported for now: ", 0);
            panelErrorsRecords = initMonitoringPanels("Errors for now: ", 0);
        } else {
            // Any thread that is not an ImportThread, export included, gets only the total and
            // done rows.
            panelOverallRecords = initMonitoringPanels("Total records: ", total);
            panelDoneRecords = initMonitoringPanels("Exported for now: ", 0);
        }
    }

    @Override
    public void createUi() throws Exception {

        // table of exported files
        widget = new GridWidget("", this, filesExportStatusDescriptor, true, false, new GenericWidget.Side[]{GenericWidget.Side.BOTTOM});
        // The grid object is created for every thread, but only an export initializes it and
        // colours its header.
        if (thread instanceof ExportThread) {
            initGridWidget(widget);
            widget.getGrid().getTableHeader().setBackground(BACKGROUND_COLOR);
        }

        thread.setOnEachAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The thread signals progress with a null event; a non-null event is ignored here.
                if (e == null) {
                    updateForm(thread.getTotal(), thread.getDone(), thread.getErrors());
                }
            }
        });

        thread.setOnDoneAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // On completion, zero errors leaves only Ok in the footer; one or more errors
                // shows Ok plus the Edit button.
                if (e == null)
                    setDialogState(thread.getErrors() == 0? State.DONE_WITHOUT_ERRORS : State.DONE);
            }
        });

        if (thread instanceof ImportThread) {
            thread.setOnErrorAction(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // For an import, an error closes the dialog, handing the event's source to
                    // destroyModal.
                    destroyModal(e.getSource());
                }
            });
        }

        if (thread instanceof ExportThread) {
            ((ExportThread) thread).setNoteNewFile(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Each file the export reports is passed to the grid refresh by name; a
                        // failed refresh only prints its stack trace and does not propagate.
                        widget.refresh(((ExportThread) thread).getLastFilename());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        // The bar is sized to the thread's total, so updateForm can pass the raw done count
        // straight to it.
        progressBar = new AuImageProgressBar(thread.getTotal());
        progressBar.setBackground(BACKGROUND_COLOR);
        progressBar.setProgressImage((ImageIcon) UIManager.get("Progress.animatedIcon6"));
        progressBar.setOnCompleteImage((ImageIcon) UIManager.get("Progress.animatedIcon5"));

        JLabel iconLabel = new JLabel();

        //icon as a font icon
        iconLabel.setIcon(UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 80));


        iconLabel.setBorder(new EmptyBorder(0, 0, 10, 20));

        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
        progressPanel.add(panelOverallRecords);
        progressPanel.add(panelDoneRecords);
        progressPanel.add(progressBar);

        if (thread instanceof ImportThread)
            progressPanel.add(panelErrorsRecords);

        progressPanel.setBackground(BACKGROUND_COLOR);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(iconLabel, BorderLayout.WEST);
        topPanel.add(progressPanel, BorderLayout.EAST);
        // The anonymous override keeps the raised bevel look but replaces its insets with a fixed
        // 10-pixel margin on every side.
        topPanel.setBorder(new BevelBorder(BevelBorder.RAISED) {
            @Override
            public Insets getBorderInsets(Component c) {
                return new Insets(10, 10, 10, 10);
            }
        });
        topPanel.setBackground(BACKGROUND_COLOR);

        JPanel externalPanel = new JPanel();
        externalPanel.add(topPanel);
        externalPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        externalPanel.setBackground(BACKGROUND_COLOR);

        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(externalPanel, BorderLayout.NORTH);

        mainPanel.setBackground(BACKGROUND_COLOR.darker());

        // Each init call registers a button with the base form, which is then fetched by its
        // standard name so setDialogState can move it in and out of the footer.
        initButtonCancel("Cancel", null);
        cancelButton = getButton(DialogForm.CANCEL_BUTTON_NAME);
        initButtonNeutral("Edit", null);
        doneButton = getButton(DialogForm.NEUTRAL_BUTTON_NAME);
        initButtonOk("Ok", null);
        okButton = getButton(DialogForm.OK_BUTTON_NAME);
        cancelButton.setPreferredSize(new Dimension(80, 25));
        doneButton.setPreferredSize(new Dimension(250, 25));
        okButton.setPreferredSize(new Dimension(70, 25));
        // The footer is set to Cancel alone before the base form builds the rest of the UI, and
        // isUiCreated is set only after that.
        setDialogState(State.ON_GOING);
        super.createUi();
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ImportExportDialogDirector(this,thread);
    }

    /**
     * Every counter row holds its caption at component 0 and its number at component 1, as built
     * by initMonitoringPanels, so index 1 is the label rewritten here.
     */
    public void updateForm(int all, int done, int errors) {
        progressBar.updateProgressBar(done);
        ((JLabel) panelOverallRecords.getComponent(1)).setText("" + all);
        ((JLabel) panelDoneRecords.getComponent(1)).setText("" + done);
        if (thread instanceof ImportThread)
            ((JLabel) panelErrorsRecords.getComponent(1)).setText("" + errors);
    }

    public AuImageProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Builds one counter row with the caption on the left and the number on the right. The row is
     * 270 pixels wide, and its height is the empty panel's preferred height, measured before any
     * label is added.
     */
    public JPanel initMonitoringPanels(String baseText, int count) {
        JLabel label = new JLabel(baseText);
        label.setFont(UIManager.getFont("GridView.valueFont"));
        label.setForeground(UIManager.getColor("ProgressBar.foreground"));
        JLabel value = new JLabel("" + count);
        value.setFont(UIManager.getFont("GridView.labelFont"));
        value.setForeground(UIManager.getColor("ProgressBar.foreground"));
        JPanel panel = new JPanel(new BorderLayout());
        panel.setPreferredSize(new Dimension(270, panel.getPreferredSize().height));
        panel.add(label, BorderLayout.WEST);
        panel.add(value, BorderLayout.EAST);
        panel.setBackground(BACKGROUND_COLOR);
        return panel;
    }

    private enum State {ON_GOING, DONE, DONE_WITHOUT_ERRORS}

    private void setDialogState(State state) {
        // Each state clears the footer first so buttons from the previous state do not linger; the
        // revalidate and repaint below make the change appear on a panel already on screen.
        switch (state) {
            case ON_GOING: {
                getFooterPanel().removeAll();
                getFooterPanel().add(cancelButton);
                break;
            }
            case DONE: {
                getFooterPanel().removeAll();
                getFooterPanel().add(okButton);
                getFooterPanel().add(doneButton);
                break;
            }
            case DONE_WITHOUT_ERRORS: {
                getFooterPanel().removeAll();
                getFooterPanel().add(okButton);
                break;
            }
        }
        getFooterPanel().revalidate();
        getFooterPanel().repaint();
    }


}
