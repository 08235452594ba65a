/*
 * Builds and drives the modal progress dialog for an import or export job. The constructor rejects
 * a thread with no records and creates the counter panels. createUi registers callbacks on the
 * thread, lays out the counters, progress bar and buttons, and shows only Cancel while the job
 * runs. The thread's callbacks feed updateForm with counts and switch the footer buttons when the
 * job finishes. The import variant adds an error counter and can close the dialog on an error
 * event, while the export variant refreshes a file grid with each new file name.
 */
package ceab.aurora.client.newui.importexport.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.importexport.AuImageProgressBar;
import ceab.aurora.client.newui.importexport.ExportThread;
import ceab.aurora.client.newui.importexport.ImportExportThread;
import ceab.aurora.client.newui.importexport.ImportThread;
import ceab.aurora.client.newui.importexport.data.model.ImportExportModelDescriptorFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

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

    /**
     * Created in createUi, so it is null until the UI is built; Cancel and the director reach it
     * through getProgressBar.
     */
    public AuImageProgressBar progressBar;

    private ImportExportThread thread;


    /**
     * Captured once at construction for the empty check and the first counter; the progress bar
     * and later updates read thread.getTotal() again.
     */
    private int total;



    private JPanel panelOverallRecords;
    private JPanel panelDoneRecords;
    /**
     * Only created for an ImportThread and stays null for export; updateForm and createUi check
     * the thread type before touching it.
     */
    private JPanel panelErrorsRecords;

    private JButton cancelButton;
    private JButton okButton;
    /**
     * Holds the neutral "Редактировать" button, which the director binds to the edit-errors
     * action, not to Done.
     */
    private JButton doneButton;

    GridWidget widget;


    private final TableModelDescriptor filesExportStatusDescriptor = ImportExportModelDescriptorFactory.createTableDescriptor("FILES_STATUS");

    public ImportExportDialogForm(String title, UiNode parent, ImportExportThread thread, String rootLevelName)  throws Exception{
        super(title, parent, thread, rootLevelName);
        this.thread = thread;
        // A total below 1 throws an AuErrorException whose message names export or import, so no
        // dialog is built for an empty table.
        this.total = thread.getTotal();


        if (total < 1) {
            throw new AuErrorException(
                    "Ошибка! Отсутствуют данные для "
                            + ((thread instanceof ExportThread)? "экспорта" : "импорта")
                            + ".\nНевозможно "
                            + ((thread instanceof ExportThread)? "экспортировать" : "импортировать")
                            + " пустую таблицу.");
        }


        if (thread instanceof ImportThread) {

            // Import shows three counters (total, imported, errors) and export only two; the done
            // and error counters start at 0.
            panelOverallRecords = initMonitoringPanels("Всего записей: ", total);
            panelDoneRecords = initMonitoringPanels("Импортировано: ", 0);
            panelErrorsRecords = initMonitoringPanels("Ошибок импорта: ", 0);

        }

        else {

            panelOverallRecords = initMonitoringPanels("Всего записей: ", total);
            panelDoneRecords = initMonitoringPanels("Экспортировано: ", 0);

        }


    }




    @Override
    public void createUi() throws Exception {

        // The grid widget is always created, but it is only initialised and given a header colour
        // for an export thread.
        widget = new GridWidget("", this, filesExportStatusDescriptor, true, false, GenericWidget.Side.BOTTOM);

        if (thread instanceof ExportThread) {
            initGridWidget(widget);
            widget.getGrid().getTableHeader().setBackground(BACKGROUND_COLOR);
        }


        thread.setOnEachAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Counters refresh only when the thread fires with a null event; any non-null
                // event is ignored.
                if (e == null) {
                    ImportExportDialogForm.this.updateForm(thread.getTotal(), thread.getDone(), thread.getErrors());
                }
            }

        });

        thread.setOnDoneAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (e == null) {
                    // With zero errors the footer offers only Ок; with, say, 3 errors it offers Ок
                    // plus the Редактировать button.
                    ImportExportDialogForm.this.setDialogState((thread.getErrors() == 0) ? State.DONE_WITHOUT_ERRORS : State.DONE);
                }
            }
        });

        if (thread instanceof ImportThread) {

            thread.setOnErrorAction(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    // Closes the dialog using the event's source as the result, so this callback
                    // reads e and expects a non-null event.
                    ImportExportDialogForm.this.destroyModal(e.getSource());

                }
            });
        }

        if (thread instanceof ExportThread) {
            ((ExportThread) thread).setNoteNewFile(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    try {
                        // Each file the export thread notes is passed by its last file name to the
                        // grid's refresh; any exception is printed and swallowed so the export
                        // continues.
                        ImportExportDialogForm.this.widget.refresh(((ExportThread) ImportExportDialogForm.this.thread).getLastFilename());
                        System.out.println(((ExportThread) ImportExportDialogForm.this.thread).getLastFilename());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

        }


        // The bar is sized from the thread's total, the same count the overall counter shows.
        progressBar = new AuImageProgressBar(thread.getTotal());
        progressBar.setBackground(BACKGROUND_COLOR);
        progressBar.setProgressImage((ImageIcon) UIManager.get("Progress.animatedIcon6"));
        progressBar.setOnCompleteImage((ImageIcon) UIManager.get("Progress.animatedIcon5"));


        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE,80));
        iconLabel.setBorder(new EmptyBorder(0,0,10,20));

        JPanel progressPanel = new JPanel();

        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
        progressPanel.add(panelOverallRecords);
        progressPanel.add(panelDoneRecords);
        progressPanel.add(progressBar);

        if (thread instanceof ImportThread) {
            progressPanel.add(panelErrorsRecords);
        }

        progressPanel.setBackground(BACKGROUND_COLOR);

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(iconLabel, BorderLayout.WEST);
        topPanel.add(progressPanel, BorderLayout.EAST);
        // The bevel border's own insets are replaced by a fixed 10-pixel margin on every side.
        topPanel.setBorder(new BevelBorder(BevelBorder.RAISED) {
            @Override
            public Insets getBorderInsets(Component c) {
                return new Insets(10,10,10,10);
            }
        });
        topPanel.setBackground(BACKGROUND_COLOR);

        JPanel externalPanel = new JPanel();
        externalPanel.add(topPanel);
        externalPanel.setBorder(new EmptyBorder(10,10,0,10));
        externalPanel.setBackground(BACKGROUND_COLOR);



        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(externalPanel, BorderLayout.NORTH);
        mainPanel.setBackground(BACKGROUND_COLOR.darker());

        // Each button is created through its init helper and then fetched by name, so
        // setDialogState can later remove and re-add the same instances.
        initButtonCancel("Отмена", null);
        cancelButton = getButton(DialogForm.CANCEL_BUTTON_NAME);

        initButtonNeutral("Редактировать", null);
        doneButton = getButton(DialogForm.NEUTRAL_BUTTON_NAME);


        initButtonOk("Ок", null);
        okButton = getButton(DialogForm.OK_BUTTON_NAME);



        cancelButton.setPreferredSize(new Dimension(80, 25));
        doneButton.setPreferredSize(new Dimension(250, 25));
        okButton.setPreferredSize(new Dimension(70,25));


        // The footer is put in its running state, showing Cancel only, before the parent builds
        // the rest of the dialog.
        setDialogState(State.ON_GOING);

        super.createUi();
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ImportExportDialogDirector(this, thread);
    }

    public void updateForm(int all, int done, int errors) {

        // Index 1 is the value label because initMonitoringPanels adds the caption first; for
        // updateForm(100, 40, 3) the bar moves to 40, the labels read "100" and "40", and "3" is
        // shown only for import.
        progressBar.updateProgressBar(done);
        ((JLabel)panelOverallRecords.getComponent(1)).setText("" + all);
        ((JLabel)panelDoneRecords.getComponent(1)).setText("" + done);

        if (thread instanceof ImportThread) {
            ((JLabel)panelErrorsRecords.getComponent(1)).setText("" + errors);
        }

    }

    public AuImageProgressBar getProgressBar() {
        return progressBar;
    }


    /**
     * Returns a panel holding the caption at index 0 and the value label at index 1, which is the
     * order updateForm relies on. The width is fixed at 270, and the height is taken from the
     * still-empty panel's preferred size at the moment of the call.
     */
    public JPanel initMonitoringPanels(String baseText, int n) {

        JLabel label = new JLabel(baseText);
        label.setFont(UIManager.getFont("GridView.valueFont"));
        label.setForeground(UIManager.getColor("ProgressBar.foreground"));
        JLabel value = new JLabel(""+n);
        value.setFont(UIManager.getFont("GridView.labelFont"));
        value.setForeground(UIManager.getColor("ProgressBar.foreground"));

        JPanel panel = new JPanel(new BorderLayout());
        panel.setPreferredSize(new Dimension(270,panel.getPreferredSize().height));
        panel.add(label, BorderLayout.WEST);
        panel.add(value, BorderLayout.EAST);
        panel.setBackground(BACKGROUND_COLOR);

        return panel;
    }

    private enum State {
        ON_GOING,
        DONE,
        DONE_WITHOUT_ERRORS
    }


    private void setDialogState(State state) {

        // Each state first clears the footer, so exactly the listed buttons remain; revalidate and
        // repaint are needed because components change after the dialog has been laid out.
        switch (state) {

            case DONE: {

                getFooterPanel().removeAll();
                getFooterPanel().add(okButton);
                getFooterPanel().add(doneButton);
                break;
            }

            case ON_GOING: {
                getFooterPanel().removeAll();
                getFooterPanel().add(cancelButton);
                break;
            }

            case DONE_WITHOUT_ERRORS: {
                getFooterPanel().removeAll();
                getFooterPanel().add(okButton);
                break;
            }

            default: {
                break;

            }

        }

        getFooterPanel().revalidate();
        getFooterPanel().repaint();

    }

    /**
     * Key the director uses to find the centre widget among the form's children.
     */
    static public String CENTER_WIDGET_NAME;


}
