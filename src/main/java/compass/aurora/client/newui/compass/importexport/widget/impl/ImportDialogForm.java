/*
 * Builds the import dialog. A validating grid fills the center of the main panel, OK and Cancel
 * buttons sit below it with OK hidden at first, and an ImportDialogDirector adds the behaviour.
 * createUi publishes the grid's node name in the static CENTER_WIDGET_NAME, and the director reads
 * it to find the grid. initLabeledPanel builds the instruction panel that the director puts in the
 * grid's place. The grid's error and success hooks write the validation message onto the row being
 * edited.
 */
package compass.aurora.client.newui.compass.importexport.widget.impl;

import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jiconfont.icons.FontAwesome;

public class ImportDialogForm extends DialogForm {
    /**
     * The grid and the instruction panel share this size, so swapping one for the other keeps the
     * dialog's layout.
     */
    private final static Dimension CONTENT_SIZE = new Dimension(1030, 500);
    private final static Dimension TEXT_AREA_SIZE = new Dimension(450, 250);
    /**
     * The width is used for the left and right insets and the height for the top and bottom ones.
     * Inside 1030x500 this leaves 630x250, which is enough for the 50-wide icon plus the 450x250
     * text area.
     */
    private final static Dimension LABELED_TEXT_AREA_BORDERS = new Dimension(200,125);


    private GridWidget centerWidget;
    /**
     * Static and overwritten by every createUi call, so all dialogs share the most recently
     * created grid's name.
     */
    public static String CENTER_WIDGET_NAME;

    private final ImpExpDocumentDescriptor impExpDocumentDescriptor;
    private final WidgetDirector parentFormDirector;
    private final TableModelDescriptor descriptor;
    /**
     * Null when the six-argument constructor is used; the director then binds no renderer actions.
     */
    private final Map<String, BaseAction> textAndButtonRenderersCommands;


    public ImportDialogForm(String title, UiNode parent, Object invokingFormDirector, String rootLevelName,
                            ImpExpDocumentDescriptor impExpDocumentDescriptor, TableModelDescriptor descriptor) throws Exception {
        // Delegates with a null command map.
        this(title, parent, invokingFormDirector, rootLevelName, impExpDocumentDescriptor, descriptor, null);

    }
    public ImportDialogForm(String title, UiNode parent, Object invokingFormDirector, String rootLevelName,
                            ImpExpDocumentDescriptor impExpDocumentDescriptor, TableModelDescriptor descriptor,
                            Map<String, BaseAction> textAndButtonRenderersCommands) throws Exception {
        super(title, parent, invokingFormDirector, rootLevelName, true, true);
        // The invoking director must be a WidgetDirector; the import director later saves the
        // imported datasource through its transformer.
        this.parentFormDirector = (WidgetDirector) invokingFormDirector;
        this.impExpDocumentDescriptor = impExpDocumentDescriptor;
        this.descriptor = descriptor;
        this.textAndButtonRenderersCommands = textAndButtonRenderersCommands;
    }

    @Override
    public void createUi() throws Exception {
        // onError finds the row being edited, converting its view index to a model index, stores
        // the message on it and repaints so the message shows. Rows that are not ImportDataModel
        // are left untouched.
        centerWidget = new GridWidget(null, this, descriptor, false, false,
                new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT}) {
            @Override
            protected void onError(String msg) {
                //ToDo this thing is really ugly. Refactor someday.
                Object o = ((GenericTableModel)this.getGrid().getModel()).getRowObject(this.getGrid().convertRowIndexToModel(this.getGrid().getEditingRow()));
                if (o instanceof ImportDataModel) {
                    ((ImportDataModel) o).setErrorMessage(msg);
                    this.getGrid().revalidate();
                    this.getGrid().repaint();
                }
            }

            @Override
            protected void onSuccess(String msg) {
                // The same lookup as onError, but it clears the message to an empty string.
                Object o = ((GenericTableModel)this.getGrid().getModel()).getRowObject(this.getGrid().convertRowIndexToModel(this.getGrid().getEditingRow()));
                if (o instanceof ImportDataModel) {
                    ((ImportDataModel) o).setErrorMessage("");
                }
            }
        };
        // Published right after creation so the director built later can find the grid by this
        // name.
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        addChildNode(centerWidget);
        centerWidget.enableHeader(true);
        centerWidget.enableValidation();
        centerWidget.getComponent().setPreferredSize(CONTENT_SIZE);
        getMainPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        initButtonOk(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_APPLY), null);
        initButtonCancel(Glossary.get(Glossary.SEARCH_PREFILTER_BUTTON_CANCEL), null);
        // Hidden until setLabeledWidgetVisible(false) shows it again.
        getButton(OK_BUTTON_NAME).setVisible(false);


        isUiCreated = true;
        super.createUi();
    }

    /**
     * Static, so the director can build a fresh panel on each call without holding on to the form.
     */
    public static JPanel initLabeledPanel() {
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(UiUtils.createDefaultIcon(FontAwesome.INFO_CIRCLE, 40f));
        iconLabel.setPreferredSize(new Dimension(50,50));
        // The 120-pixel bottom inset lifts the icon toward the top of its region.
        iconLabel.setBorder( new EmptyBorder( 0, 0, 120, 0 ) );
        iconLabel.setBackground(BACKGROUND_COLOR);

        JTextArea userManualText = new JTextArea("Get the data from Excel. For that click \"Add From File\" to browse the Excel file needed. " +
                "Or just copy the data from the opened Excel file and paste here using \"Paste Data\" button. You also may use " +
                "Ctrl+C/Ctrl+V to copy and paste buffered data."+
                "\n\nExcel Template may help you in avoiding data type errors. Click \"Open Template\", fill template table, and save it. " +
                "After that you can import data using the ways described above.");
        // Disabled and read-only so the text can't be selected or edited; the disabled text color
        // set below keeps it from looking greyed out.
        userManualText.setEnabled(false);
        userManualText.setEditable(false);
        userManualText.setPreferredSize(TEXT_AREA_SIZE);
        userManualText.setLineWrap(true);
        userManualText.setWrapStyleWord(true);
        userManualText.setBorder(new EmptyBorder(5, 5, 5, 5));
        userManualText.setFont(UIManager.getFont("TextArea.font"));
        userManualText.setBackground(BACKGROUND_COLOR);
        userManualText.setForeground(UIManager.getColor("ProgressBar.foreground"));
        userManualText.setDisabledTextColor(UIManager.getColor("ProgressBar.foreground"));

        JPanel contentPanel = new JPanel();
        contentPanel.setPreferredSize(CONTENT_SIZE);
        contentPanel.setBackground(BACKGROUND_COLOR);
        contentPanel.setBorder(new EmptyBorder(LABELED_TEXT_AREA_BORDERS.height,LABELED_TEXT_AREA_BORDERS.width,
                LABELED_TEXT_AREA_BORDERS.height,LABELED_TEXT_AREA_BORDERS.width ) );
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(iconLabel, BorderLayout.WEST);
        contentPanel.add(userManualText, BorderLayout.EAST);

        return contentPanel;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // Hands the stored descriptor and command map to the director.
        return new ImportDialogDirector(this, impExpDocumentDescriptor, textAndButtonRenderersCommands);
    }

    public GenericWidget getCenterWidget() {
        return centerWidget;
    }

    public WidgetDirector getParentFormDirector() {
        return parentFormDirector;
    }
}
