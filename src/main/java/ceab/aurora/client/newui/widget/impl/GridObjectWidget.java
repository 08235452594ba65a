/*
 * Builds a form-like panel that shows one data object as a grid of label and editor pairs, one
 * pair per descriptor column, laid out with MigLayout. init() finds the grid size from each cell's
 * gridX, gridY and gridHeight, takes the widest title and field per grid column, builds the
 * MigLayout column and row constraint strings, and then adds a label and an editor for every cell.
 * The editor comes from initValueView, which picks the control from the cell's control type, its
 * value and its editability. Edits are written back into data through the cell's setObjectValue,
 * and listeners are told through fireOnUpdate, mostly deferred with invokeLater. namesToFieldsMap
 * and lastFocusedFieldName let a rebuild refocus the field that was last edited, and noRebuild()
 * makes the next init() return without rebuilding.
 */
package ceab.aurora.client.newui.widget.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import net.miginfocom.swing.MigLayout;

import ceab.aurora.client.newui.AuCalendarField;
import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.AuScrollPane;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.AuCheckBoxField;
import ceab.aurora.client.newui.widget.AuComboBoxField;
import ceab.aurora.client.newui.widget.AuFileSelectionField;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.newui.widget.AuSearchField;
import ceab.aurora.client.newui.widget.DataChangingWidget;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.GridObjectWidgetCustomField;
import ceab.aurora.client.newui.widget.IconifiedTextField;
import ceab.aurora.client.newui.widget.TextFieldDelegate;
import ceab.aurora.client.newui.widget.events.WidgetEvent;

/**
 * Each logical grid column becomes two MigLayout columns. The even layout index holds the labels
 * and the odd index after it holds the fields, so a cell at gridX lands in layout columns 2*gridX
 * and 2*gridX+1.
 */
public class GridObjectWidget extends GenericWidget implements DataChangingWidget {


    private JPanel migLayoutPanel;
    /**
     * Read once per instance from UIManager, which returns 0 when the key is missing or not an
     * Integer. This is the fixed height of one grid row, and it is multiplied by gridHeight for
     * fields that span several rows.
     */
    private final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");
    private final Font FONT = UIManager.getFont("GridObject.font");
    private final Color TEXT_COLOR = UIManager.getColor("GridObject.foreground");

    /**
     * Layout column of the label being placed, equal to twice the cell's gridX. Its field goes one
     * column to the right.
     */
    int gridPairX = 0;
    int gridPairY = 0;

    /**
     * Both counts are set by calculateGridParameters. columns counts logical grid columns, so the
     * layout has twice as many.
     */
    private int rows; // кол-во строк сетки
    private int columns; // кол-во столбцов сетки

    /**
     * Serves as the panel insets, the gap between rows, the gap after each field column, and the
     * spacing added between spanned columns in calculateFlexFieldWidths.
     */
    private final int OTHER_INSETS = 4;

    //первый (крайний левый) отступ для лейблов
    private final int MIN_LABELS_LEFT_INSETS = 0;  // минимальная ширина отступа
    /**
     * MAX is used only inside calculateFlexFieldWidths. PREF sets the label column's preferred
     * width and growth floor for every label column except layout column 0.
     */
    private final int MAX_LABELS_LEFT_INSETS = 100; // максимальная ширина отступа
    private final int PREF_LABELS_LEFT_INSETS = 100; // преф ширина отступа

    //отступ для лейблов первого столбца
    private final int FIRST_COL_MAX_LEFT_INSETS = 5;  // максимальная ширина отступа
    /**
     * Used only when the layout column is 0, so the first label column gets a 5-pixel allowance
     * instead of 100.
     */
    private final int FIRST_COL_PREF_LEFT_INSETS = 5;

    /**
     * Both lists are rebuilt by calculateColumnsWidths on each init and are indexed by logical
     * column, that is by gridX.
     */
    private List<Integer> titlesWidths; // ширины колонок-лейблов
    private List<Integer> fieldsWidths; // ширины полей


    /**
     * When true, title widths are measured from the header text with FONT instead of being taken
     * from cell.getTitleWidth(). enableFieldsTitleWidthAuto sets it, and it takes effect at the
     * next init.
     */
    private boolean fieldsTitleWidthAuto = false;

    /**
     * Fires the update at once on the calling thread, unlike invokeDataChangesSaving, which defers
     * it to the event queue.
     */
    @Override
    public void checkChangesCommitting() throws Exception {
        fireOnUpdate(new WidgetEvent(this, data));
    }

    /**
     * Accumulates the min, pref and max widths of a field that spans several grid columns.
     * hasDummy marks a span that runs past the last known column; the max width is then used as a
     * fixed bound instead of inside max(100%,...).
     */
    private static class Widths {
        int min = 0;
        int pref = 0;
        int max = 0;
        boolean hasDummy = false;
    }

    //служебные переменные для тестирования и дебага
    private final boolean CREATE_COLORED_BORDERS_TO_DEBUG = false;
    private final boolean DEBUG_CONSTRAINTS_OUTPUT = false;

    /**
     * One-shot flag. init() consumes it, so each noRebuild() call skips exactly one rebuild.
     */
    private boolean noRebuild;

    /**
     * One listener instance of each kind is shared by all combobox, search and checkbox fields of
     * this widget.
     */
    private ItemSelectionListener itemSelectionListener = new ItemSelectionListener();
    private CheckBoxFieldListener checkBoxFieldListener = new CheckBoxFieldListener();

    /**
     * Maps a header text to the editor component itself, not to its rounded wrapper. init replaces
     * the map before creating fields, so focus listeners created during that init get the new map.
     * With duplicate headers, the later field wins.
     */
    private Map<String, Component> namesToFieldsMap = new HashMap<>();  //карта названий столбцов к полям
    /**
     * Header text of the widget field that last received focus. FocusListenerImpl sets it to null
     * when focus moves to a text field outside this widget.
     */
    private StringBuilder lastFocusedFieldName;

    // Конструкторы
    public GridObjectWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, Side... sides) throws Exception {
        // Shorthand with no minimize side and not minimized.
        this(title, parent, descriptor, enableShadow, null, false, sides);
    }

    public GridObjectWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                            MinimizeSide minimizeSide, boolean minimized, Side... sides) throws Exception {
        super(title, parent, descriptor, enableShadow, minimizeSide, minimized, sides);

        // contentPanel has to exist before init(), because init clears it and then adds the grid
        // panel to it. paintComponent paints through UiUtils.paintRoundedCorners with the panel
        // background and does not call super.
        contentPanel = new JPanel(new BorderLayout()) {
            @Override
            public void paintComponent(Graphics g) {
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        contentPanel.setBackground(UIManager.getColor("GridObject.background"));
        setResizeable(false);
        // Cleared before the first init() so that the initial build is not skipped.
        noRebuild = false;
        init();
    }


    /**
     * Needs calculateColumnsWidths to have run. Example: columns=2, titlesWidths=[80,60] and
     * fieldsWidths=[150,120] give "[fill, 80:85:max(100%,85)]6[fill, 150!]4[fill,
     * 60:160:max(100%,160)]6[fill, 120!]4". Label columns can grow, while field columns have a
     * fixed width.
     */
    private void initMigLayoutPanel() {
        String columnsConstraints = "";
        for (int i = 0; i < columns * 2; i++) {
            //смещение для лейблов
            columnsConstraints += "["
                    + "fill, "

                    + (i % 2 == 0 ?
                    ( 0 + titlesWidths.get(i / 2)) +

                            ":" + ((i == 0 ? FIRST_COL_MAX_LEFT_INSETS : PREF_LABELS_LEFT_INSETS) + titlesWidths.get(i / 2)) +
                            ":max(100%," + ((i == 0 ? FIRST_COL_PREF_LEFT_INSETS : PREF_LABELS_LEFT_INSETS) + titlesWidths.get(i / 2)) + ")]6"
                    :
                    fieldsWidths.get(i / 2) + "!" + "]" + OTHER_INSETS);
        }
        // Every row has the fixed height HEIGHT, and there is no gap after the last row. With
        // rows=3 and HEIGHT=24 the string is "[24!]4[24!]4[24!]".
        String rowsConstraints = "";
        for (int i = 0; i < rows; i++) {
            rowsConstraints += "[" + HEIGHT + "!]" + (i == rows - 1 ? "" : OTHER_INSETS);
        }

        // The new panel goes into the CENTER of contentPanel, which init emptied just before.
        migLayoutPanel = new JPanel(new MigLayout("insets " + OTHER_INSETS, columnsConstraints, rowsConstraints)) {
            @Override
            public void paintComponent(Graphics g) {
                UiUtils.paintRoundedCorners((Graphics2D) g, getBackground(), getWidth(), getHeight(), 4, 6);
            }
        };
        migLayoutPanel.setBackground(UIManager.getColor("GridObject.background"));
        contentPanel.add(migLayoutPanel, BorderLayout.CENTER);
    }

    public void init() throws Exception {
        // A pending noRebuild() request keeps the current components and only clears the flag.
        if (noRebuild) {
            noRebuild = false;
            return;
        }

        namesToFieldsMap = new HashMap<>();

        // getColumns() returns an Enumeration, so each pass wraps it in a new list. The grid size
        // has to be computed before the widths, because the width arrays are sized from rows and
        // columns.
        calculateGridParameters(Collections.list(descriptor.getColumns()));
        calculateColumnsWidths(Collections.list(descriptor.getColumns()));
        contentPanel.removeAll();
        initMigLayoutPanel();

        // сетка уже создана, теперь разложим по ней все, что на ней должно быть
        gridPairX = 0;
        gridPairY = 0;
        for (TableColumn c : Collections.list(descriptor.getColumns())) {
            // Every descriptor column must be an AuGridObjectPair here, or the cast throws
            // ClassCastException. The size and width passes skip other types, but this loop does
            // not.
            AuGridObjectPair field = (AuGridObjectPair) c;

            gridPairX = field.getGridX() * 2;
            gridPairY = field.getGridY();

            // лейбл
            JLabel label = new JLabel(((String) field.getHeaderValue()));
            label.setFont(FONT);
            label.setForeground(TEXT_COLOR);
            // Trailing alignment puts the label text against its field.
            label.setHorizontalAlignment(SwingConstants.TRAILING);


            String toolTipFromDescriptor = field.getTooltip();
            // The label tooltip falls back to the header text when the descriptor gives a null or
            // empty tooltip.
            if (toolTipFromDescriptor != null && !toolTipFromDescriptor.isEmpty()) {
                label.setToolTipText(toolTipFromDescriptor);
            } else
                label.setToolTipText(label.getText());

            // Repeats the label column's min:pref:max width on the label itself. Example: gridX=1,
            // gridY=0 and a column title width of 60 give "cell 2 0, growx, width
            // 60:160:max(100%,160)".
            String labelConstraints = "cell " + (gridPairX) + " " + gridPairY + ", growx, "

                    + "width " + (0 + titlesWidths.get(gridPairX / 2)) + ":" +
                    ((gridPairX == 0 ? FIRST_COL_MAX_LEFT_INSETS : PREF_LABELS_LEFT_INSETS) + titlesWidths.get(gridPairX / 2)) + ":max(100%," +
                    ((gridPairX == 0 ? FIRST_COL_PREF_LEFT_INSETS : PREF_LABELS_LEFT_INSETS) + titlesWidths.get(gridPairX / 2)) + ")";

            migLayoutPanel.add(label, labelConstraints);

            // поле
            String fieldConstraints = "";
            // A cell without a value field gets only its label and no entry in namesToFieldsMap.
            if (field.isHasValueField()) {

                JComponent valueView = initValueView(field, field.getEditable());
                valueView.setFont(FONT);
                valueView.setForeground(TEXT_COLOR);
                // Not opaque, so the rounded wrapper or the panel background shows through the
                // editor.
                valueView.setOpaque(false);
                valueView.setInputVerifier(field.getInputVerifier());

                int gridwidth = field.getGridWidth();

                // The default zero widths are used only for spans wider than one column.
                Widths widths = new Widths();
                if (gridwidth > 1) {
                    widths = calculateFlexFieldWidths(field.getGridX(), gridwidth);
                }
                boolean isScrollPane = valueView instanceof AuScrollPane;
                // проинициализировали поле, теперь надо определить, как оно будет добавлено в сетку (сколько ячеек занимает)
                int fieldGridHeight = field.getGridHeight(); //высота поля (1 + кол-во строк ниже)
                // A field spanning gridwidth columns covers gridwidth*2-1 layout columns, which
                // are its own field columns plus the label columns between them. Example: gridX=0,
                // gridY=1, gridWidth=1, fieldWidth=150, gridHeight=1 and HEIGHT=24 give "cell 1 1,
                // span 1 1, w 150!, h 24!". A single-column field uses its own width, not the
                // column maximum.
                fieldConstraints = "cell " + (gridPairX + 1) + " " + gridPairY + ", span " +
                        (gridwidth == 1 ? 1 : gridwidth * 2 - 1) + " " + fieldGridHeight +
                        (gridwidth == 1 ? ", " + "w " + field.getFieldWidth() + "!" : ", " + "w " + widths.min + ":" + widths.pref + ":" +
                                (widths.hasDummy ? widths.max : "max(100%," + widths.max + ")")) +
                        ", h " + HEIGHT * field.getGridHeight() + "!";
                // Combobox panels (control type 3), checkbox fields and scroll panes are added
                // directly. Every other editor is wrapped by getFlexibleRoundedField, with a
                // background colour chosen by field.getEnabled().
                if ((valueView instanceof JPanel && field.getEditableControlType() == 3) ||
                        (valueView instanceof AuCheckBoxField) || isScrollPane) {
                    migLayoutPanel.add(valueView, fieldConstraints);
                } else {
                    migLayoutPanel.add(UiUtils.getFlexibleRoundedField(valueView,
                            UIManager.getColor(field.getEnabled() ? "GridObject.editableFieldColor" : "GridObject.notEditableFieldColor"),
                            contentPanel.getBackground()), fieldConstraints);
                }
                // The map stores the inner editor, so focus events from it can be matched in
                // FocusListenerImpl.
                namesToFieldsMap.put((String) field.getHeaderValue(), valueView);

                // заставим сфокусироваться последнее поле
                if (lastFocusedFieldName != null && field.getHeaderValue().equals(lastFocusedFieldName.toString())) {
                    valueView.requestFocusInWindow();
                }
            }
        }
    }

    // вычисляем кол-во строк и колонок
    private void calculateGridParameters(List<TableColumn> gridCells) {
        // Example: cells at (0,0) height 1, (1,0) height 1 and (0,1) height 3 give
        // maxY=max(0,0,1+3-1)=3, so rows=4 and columns=2. An empty list leaves rows=1 and
        // columns=1.
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i < gridCells.size(); i++) {
            if (gridCells.get(i) instanceof AuGridObjectPair) {
                AuGridObjectPair cell = (AuGridObjectPair) gridCells.get(i);
                // maxY is the lowest row any cell covers, gridY+gridHeight-1.
                if (cell.getGridY() + cell.getGridHeight() - 1 > maxY)
                    maxY = cell.getGridY() + cell.getGridHeight() - 1;
                if (cell.getGridX() > maxX)
                    maxX = cell.getGridX();
            }
        }
        rows = maxY + 1; // это потому что индексация с нуля
        columns = maxX + 1;
    }

    // здесь создаем массив ширин всех полей, столбцов
    private void calculateColumnsWidths(List<TableColumn> gridCells) {
        // Local arrays indexed by [gridX][gridY] that shadow the fields of the same name. They are
        // sized from the current rows and columns.
        int[][] titlesWidths = new int[columns][rows];
        int[][] fieldsWidths = new int[columns][rows]; // ширина для столбцов шириной в [1]

        if (columns == 0)
            calculateGridParameters(gridCells);

        for (TableColumn col : gridCells) {
            if (!(col instanceof AuGridObjectPair))
                continue;
            AuGridObjectPair cell = (AuGridObjectPair) col;
            // ширины заголовков
            if (fieldsTitleWidthAuto)
                titlesWidths[cell.getGridX()][cell.getGridY()] = calcTitleWidth(cell);
            else
                titlesWidths[cell.getGridX()][cell.getGridY()] = cell.getTitleWidth();

            // ширины полей
            if (cell.getGridWidth() == 1)
                fieldsWidths[cell.getGridX()][cell.getGridY()] = cell.getFieldWidth();
        }

        // ширина каждого столбца (максимум по его элементам)
        this.titlesWidths = new ArrayList<>();
        this.fieldsWidths = new ArrayList<>();
        // Takes the maximum over all rows of the column. rows is at least 1 after
        // calculateGridParameters, so row 0 exists as the starting value. Example: titles
        // [80,0,95] give 95.
        for (int i = 0; i < columns; i++) {
            int maxTitle = titlesWidths[i][0];
            int maxField = fieldsWidths[i][0];
            for (int j = 0; j < rows; j++) {
                if (titlesWidths[i][j] > maxTitle)
                    maxTitle = titlesWidths[i][j];
                if (fieldsWidths[i][j] > maxField)
                    maxField = fieldsWidths[i][j];
            }
            this.titlesWidths.add(maxTitle);
            this.fieldsWidths.add(maxField);
        }
    }

    /**
     * Measures the header text with FONT using an identity transform, antialiasing and fractional
     * metrics, not any screen Graphics, and truncates the result to an int.
     */
    private int calcTitleWidth(TableColumn column) {
        AffineTransform affinetransform = new AffineTransform();
        FontRenderContext frc = new FontRenderContext(affinetransform, true, true);
        int textwidth = (int) (FONT.getStringBounds(column.getHeaderValue().toString(), frc).getWidth());

        LoggerContainer.error("TEXT WIDTH=" + textwidth);

        return textwidth;
    }

    /**
     * Example: gridx=0, gridwidth=2, titlesWidths=[80,60], fieldsWidths=[150,120]. Column 0 adds
     * 150+4, and column 1 adds its label share (min 0+60+4, pref and max 100+60+4) plus the last
     * field of 120. That gives min 338 and pref and max 438.
     */
    private Widths calculateFlexFieldWidths(int gridx, int gridwidth) {
        Widths widths = new Widths();
        for (int i = gridx; i < gridx + gridwidth; i++) {
            // столбец за пределами сетки считается фиктивным
            boolean dummy = (i >= fieldsWidths.size());
            if (dummy) widths.hasDummy = true;
            if (i != gridx) {

                int titleWidth = (dummy ? 75 : titlesWidths.get(i));
                widths.min += dummy ? 0 : MIN_LABELS_LEFT_INSETS + titleWidth + OTHER_INSETS;
                widths.pref += dummy ? 0 : MAX_LABELS_LEFT_INSETS + titleWidth + OTHER_INSETS;
                widths.max += dummy ? 0 : MAX_LABELS_LEFT_INSETS + titleWidth + OTHER_INSETS;
            }

            int fieldWidth = (dummy ? 196 : fieldsWidths.get(i));
            boolean lastCol = i == gridx + gridwidth - 1;
            widths.min += fieldWidth + (lastCol ? 0 : OTHER_INSETS);
            widths.pref += fieldWidth + (lastCol ? 0 : OTHER_INSETS);
            widths.max += fieldWidth + (lastCol ? 0 : OTHER_INSETS);
        }
        return widths;
    }

    /**
     * Branches are tested in order: type 7 builds a calendar, 8 a search field, 3 a combobox
     * (these three need an editable, non-null value), 4 a checkbox when the value is a Boolean,
     * and 9 a file chooser when editable. Everything else becomes a text component. A non-editable
     * type 7 value therefore ends in the text branch, formatted through AuDate.
     */
    JComponent initValueView(final AuTableColumn tableColumn, boolean isEditable) throws Exception {
        final AuGridObjectPair pair = (AuGridObjectPair) tableColumn;
        Object _value = null;
        try {
            _value = pair.getObjectValue(data);
        } catch (Exception e) {
            // A failed read leaves the value null. Only exceptions other than NullPointerException
            // are printed.
            if (!(e instanceof NullPointerException))
                e.printStackTrace();
        }
        final boolean isNullValue = (_value == null);
        final Object value = !isNullValue ? _value : ""; // параметр пришёл null, поэтому будем работать с "", но сохранять его не будем.
        if (pair.getEditableControlType() == 7 && !isNullValue && isEditable) {
            Object meta = pair.getMetadata();
            final boolean isAuDate = value instanceof AuDate;
            // For type 7 the value must be an AuDate or a Date, or the cast throws.
            final AuDate date = isAuDate ? (AuDate) value : new AuDate((Date) value);
            final AuCalendarField datePanel;
            if (meta instanceof String)
                datePanel = new AuCalendarField((String) meta, date);
            else
                datePanel = new AuCalendarField(date);
            datePanel.setDisabledColor(UIManager.getColor("GridObject.foreground"));
            datePanel.setForeground(TEXT_COLOR);
            datePanel.setEditable(isEditable);
            setToolTip(datePanel, datePanel.getStringValue());

            datePanel.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    try {
                        // Writes back the same type that was read: an AuDate for an AuDate, a
                        // plain Date otherwise.
                        pair.setObjectValue(data, isAuDate ? datePanel.getValue() : ((AuDate) datePanel.getValue()).getDate());
                        setToolTip(datePanel, datePanel.getStringValue());
                        invokeDataChangesSaving();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return datePanel;
        } else if (pair.getEditableControlType() == 8 && isEditable && !isNullValue) {
            AuSearchField searchField = new AuSearchField(this);
            // Here the value must be a String and the metadata a ResultListActionData. The same
            // holds for the combobox branch.
            searchField.refresh((String) value, (AuItemSelection.ResultListActionData) pair.getMetadata());
            searchField.setDisabledColor(UIManager.getColor("GridObject.foreground"));
            searchField.setForeground(TEXT_COLOR);
            setToolTip(searchField, searchField.getStringValue());
            searchField.setSelectionChangeActionListener(itemSelectionListener);
            return searchField;
        } else if (pair.getEditableControlType() == 3 && isEditable && !isNullValue) {

            AuComboBoxField comboboxField = AuComboBoxField.create(this, isEditable);
            comboboxField.setDisabledColor(UIManager.getColor("GridObject.foreground"));
            comboboxField.setForeground(TEXT_COLOR);

            Object objectValue = pair.getMetadata();
            comboboxField.refresh((String) value,(AuItemSelection.ResultListActionData) objectValue);


            setToolTip(comboboxField, comboboxField.getStringValue());
            comboboxField.setSelectionChangeActionListener(itemSelectionListener);

            // Returns the combobox's JPanel component, which init adds without the rounded wrapper
            // because its control type is 3.
            return comboboxField.getComponent();
        } else if (pair.getEditableControlType() == 4 && !isNullValue && value instanceof Boolean) {
            // CheckBoxFieldListener later reads the column back from the component's client
            // property, writes the new state and fires the update itself.
            return new AuCheckBoxField((Boolean)value, checkBoxFieldListener, pair, isEditable);
        } else if (pair.getEditableControlType() == 9 && isEditable) {
            AuFileSelectionField fileSelectionField = new AuFileSelectionField(new AuFileSelectionField.Delegate() {
                @Override
                public void onFileSelection(File file) {
                    try {
                        pair.setObjectValue(data, file);
                        invokeDataChangesSaving();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fileSelectionField.setDisabledColor(UIManager.getColor("GridObject.foreground"));
            fileSelectionField.setForeground(TEXT_COLOR);
            // A null value was turned into the "" literal above. This identity check turns it back
            // into no selected file.
            fileSelectionField.setSelectedFile(value == "" ? null : value);
            return fileSelectionField;
        } else {
            final JTextComponent valueView;
            if (pair.getEditableControlType() == 10) {
                // Password text gets only the column's tooltip, because setToolTip ignores
                // password fields. A DocumentListenerImpl is still attached below for non-slave
                // cells, so typed text is written to data.
                valueView = new JPasswordField(value.toString());
                valueView.setName("Password");
                ((JPasswordField) valueView).setEchoChar('*');
                String toolTip = tableColumn.getTooltip();
                if (toolTip != null)
                    valueView.setToolTipText(toolTip);
            } else {
                String textValue;
                if (value instanceof AuDate) {
                    textValue = value.toString();
                } else if (value instanceof Date) {
                    textValue = new AuDate((Date) value).toString();
                } else textValue = !isNullValue ? value.toString() : ""; // патамушта value при null также заменяется на ""

                int gridHeight = pair.getGridHeight();
                // Single-row cells get an IconifiedTextField. A slave cell registers that field as
                // the pair's TextFieldDelegate, so DocumentListenerImpl of a master field can push
                // values into it.
                if (gridHeight == 1) {
                    valueView = new IconifiedTextField(textValue);
                    if (pair.isSlave())
                        pair.setTextFieldDelegate((TextFieldDelegate) valueView);
                } else {
                    // The text area has gridHeight rows and wraps long lines at word boundaries.
                    JTextArea textArea = new JTextArea(textValue, gridHeight, 0);
                    textArea.setOpaque(false);
                    textArea.setLineWrap(true);
                    textArea.setWrapStyleWord(true); // переносить слова по словам, а не по символам
                    valueView = textArea;
                }
                // A read-only field shows the start of its text rather than the end.
                if (!isEditable)
                    valueView.setCaretPosition(0);
                // Blocks a typed character when the text is already at the maximum length, unless
                // the key is backspace or delete or some text is selected and will be replaced.
                // The message shows the length the text would have reached. parent must be an
                // AbstractForm.
                if (pair.getMaxLength() > 0) {
                    valueView.addKeyListener(new KeyAdapter() {
                        @Override
                        public void keyTyped(KeyEvent e) {
                            if (valueView.getText().length() >= pair.getMaxLength() && e.getKeyChar() != KeyEvent.VK_BACK_SPACE && e.getKeyChar() != KeyEvent.VK_DELETE &&
                                    (valueView.getSelectedText() == null || valueView.getSelectedText().isEmpty())) {
                                ((FormDirector) ((AbstractForm) parent).getMainApplet().getFormDirector()).showMessageBox("Слишком длинное описание: " +
                                                (valueView.getText().length() + 1) + ". Максимально допустимо " + pair.getMaxLength() + " символов.",
                                        parent, NotifyDialogForm.Type.WARNING);
                                e.consume();
                            }
                        }
                    });
                }
                valueView.setName("Login");
                setToolTip(valueView, valueView.getText());
            }
            valueView.setDisabledTextColor(UIManager.getColor("GridObject.foreground"));
            valueView.setForeground(TEXT_COLOR);
            valueView.setEditable(isEditable);

            // Slave fields get no document listener, so they never write their own text back to
            // data.
            if (!pair.isSlave())
                valueView.getDocument().addDocumentListener(new DocumentListenerImpl(valueView, pair, value, this));
            // The listener shares the namesToFieldsMap created by the current init.
            valueView.addFocusListener(new FocusListenerImpl(namesToFieldsMap, GridObjectWidget.this));

            // Only a multi-row text area with scrolling enabled on the cell is wrapped in a scroll
            // pane. Its dimension height is HEIGHT times gridHeight, and horizontal scrolling is
            // off because lines wrap.
            if (valueView instanceof JTextArea && pair.getGridHeight() > 1 && pair.isScrollMultilineField()) {
                AuScrollPane textAreaScrollPane = new AuScrollPane(valueView,
                        new Dimension(valueView.getWidth(), HEIGHT * pair.getGridHeight()));
                textAreaScrollPane.setRoundedTop(true);
                textAreaScrollPane.setRoundedBottom(true);
                textAreaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                return textAreaScrollPane;
            }
            return valueView;
        }
    }

    /**
     * Writes the editor text into data on every document change. value is the value read when the
     * editor was built, or "" for null, and its type decides how the text is stored.
     */
    public static class DocumentListenerImpl implements DocumentListener {

        private JTextComponent valueView;
        private AuTableColumn tableColumn;
        private Object value;
        private GridObjectWidget widget;

        public DocumentListenerImpl(JTextComponent valueView, final AuTableColumn tableColumn, Object value, GridObjectWidget widget) {
            this.valueView = valueView;
            this.tableColumn = tableColumn;
            this.value = value;
            this.widget = widget;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            onTextUpdate();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            onTextUpdate();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            onTextUpdate();
        }

        /**
         * Double, Float and BigDecimal originals keep their type. Any other Number, Long included,
         * gets an Integer, so 3.7 becomes 3.
         */
        private static Object toOriginalNumberType(Number parsed, Object original) {
            if (original instanceof Double)
                return parsed.doubleValue();
            if (original instanceof Float)
                return parsed.floatValue();
            if (original instanceof BigDecimal)
                return BigDecimal.valueOf(parsed.doubleValue());
            return parsed.intValue();
        }

        /**
         * Runs on every keystroke but fires no widget event. Listeners are told later from
         * focusLost. NumberFormat.parse stops at the first character it cannot parse, so "12abc"
         * stores 12.
         */
        public void onTextUpdate() {
            try {
                String textValue = valueView.getText();
                final boolean receivedEmptyValue = (textValue == null || textValue.isEmpty());
                // The original value's type decides the write-back. For numbers, empty text keeps
                // the original number, and other text is parsed with the default locale and
                // kept as a decimal when the original is one, else truncated to int ("3,7" or
                // "3.7" gives 3). A parse error is caught and printed,
                // and data is left unchanged.
                boolean expectedNumber = value instanceof Number;
                if (receivedEmptyValue)
                    tableColumn.setObjectValue(widget.data, expectedNumber ? value : "");
                else
                    tableColumn.setObjectValue(widget.data, expectedNumber ? toOriginalNumberType(NumberFormat.getInstance().parse(textValue), value) : textValue);
                widget.setToolTip(valueView, valueView.getText());

                // When the cell names a child column, the child's current value is read from data
                // after the write and pushed into the child's registered text field delegate. The
                // child must be present in the descriptor.
                Object childColumnId = ((AuGridObjectPair) tableColumn).getChildColumnId();
                if (childColumnId != null) {
                    TableModelDescriptor descriptor = widget.getDescriptor();
                    int idx = descriptor.getColumnIndex(childColumnId);
                    AuGridObjectPair childField = (AuGridObjectPair) descriptor.getColumn(idx);
                    TextFieldDelegate delegate = childField.getTextFieldDelegate();
                    if (delegate != null) {
                        delegate.onValueUpdate(childField.getObjectValue(widget.data));
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * On focus loss, records which field of this widget received focus so the next rebuild can
     * restore it, and then schedules an update event.
     */
    public static class FocusListenerImpl extends FocusAdapter {
        private Map<String, Component> namesToFieldsMap;

        private GridObjectWidget widget;

        public FocusListenerImpl(Map<String, Component> namesToFieldsMap, GridObjectWidget widget) {
            this.namesToFieldsMap = namesToFieldsMap;
            this.widget = widget;
        }

        @Override
        public void focusLost(FocusEvent e) {
            // With no opposite component, as when the window itself loses focus, nothing is
            // recorded and no update is scheduled.
            if (e.getOppositeComponent() == null)
                return;

            Component opposite = e.getOppositeComponent();
            // The name is cleared only when focus goes to a text field outside this widget. Focus
            // moving to a button or other non-text component keeps the previous name unless a
            // widget field matches.
            if (notThisWidgetField(opposite)) {
                widget.setLastFocusedFieldName(null);
            } else {
                // HashMap order is unspecified, and the first matching entry wins. If nothing
                // matches, the previous name stays.
                for (Map.Entry<String, Component> entry : this.namesToFieldsMap.entrySet()) {
                    if (checkComponentForChildCustomField(e, entry.getValue())) {
                        widget.setLastFocusedFieldName(new StringBuilder(entry.getKey()));
                        break;
                    }
                }
            }
            super.focusLost(e);
            // An update is scheduled on every focus loss that reaches here, whether or not the
            // text changed.
            widget.invokeDataChangesSaving();
        }

        /**
         * True only for a JTextField that is not a widget field and whose parent is not a
         * GridObjectWidgetCustomField registered in the map.
         */
        private boolean notThisWidgetField(Component component) {
            boolean isTExtField = component instanceof JTextField;
            boolean isContainsComp = namesToFieldsMap.containsValue(component);

            Component parent = component.getParent();
            boolean isParentSignedAsCustomField = isSignedCustomField(parent);
            boolean isContainsParent = namesToFieldsMap.containsValue(parent);

            return isTExtField && !isContainsComp && (
                    !isParentSignedAsCustomField || !isContainsParent);
        }


        /**
         * Matches the focused component itself, or its parent when that parent is a
         * GridObjectWidgetCustomField, so a custom field's inner editor counts as that field.
         */
        private boolean checkComponentForChildCustomField(FocusEvent e, Component comparing) {
            Component opposite = e.getOppositeComponent();
            Component oppositeParent = opposite.getParent();

            boolean isEquals = comparing.equals(opposite);
            boolean isEqualsWithParent = (comparing.equals(oppositeParent));
            boolean isParentSignedAsCustomField = isSignedCustomField(oppositeParent);

            return isEquals || (isEqualsWithParent && isParentSignedAsCustomField);
        }

        private boolean isSignedCustomField(Component component) {
            return component instanceof GridObjectWidgetCustomField;
        }
    }

    /**
     * Called from FocusListenerImpl. The builder is stored as given and read in init when
     * restoring focus.
     */
    void setLastFocusedFieldName(StringBuilder lastFocusedFieldName) {
        this.lastFocusedFieldName = lastFocusedFieldName;
    }

    @Override
    public final void addFooter() {

    }

    @Override
    public void refresh(Object param) throws Exception {
        // After super.refresh, init rebuilds the grid unless noRebuild() was requested, and the
        // panel is revalidated in either case.
        super.refresh(param);
        LoggerContainer.debug("GRID OBJECT W REFRESH=" + SwingUtilities.isEventDispatchThread());
        init();
        migLayoutPanel.revalidate();
    }

    private void setToolTip(JComponent comp, String text) {
        // Password fields are skipped so their text never becomes a tooltip. Other text is
        // trimmed, and null becomes "".
        if (comp instanceof JPasswordField)
            return;
        comp.setToolTipText(text == null ? "" : text.trim());
    }

    //асинхронно уведомляем слушателей об изменении данных виджета
    void invokeDataChangesSaving() {
        // Defers fireOnUpdate to the event queue, so it runs after the current event handling
        // finishes. Exceptions are printed and not rethrown.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    fireOnUpdate(new WidgetEvent(GridObjectWidget.this, data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //слушатель выбора элемента (комбобоксы, поля поиска)
    private class ItemSelectionListener implements AuItemSelection.SelectionChangeActionListener {
        @Override
        public void onSelectionChanged(Object selectedValue) {
            // The selected value is ignored. Listeners receive the whole data object through
            // invokeDataChangesSaving.
            invokeDataChangesSaving();
        }
    }

    //слушатель чекбоксов
    private class CheckBoxFieldListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            // The item must be a JComponent carrying its column under "CHECKBOX_COLUMN_KEY", or a
            // ClassCastException or NullPointerException is caught and printed below.
            AuTableColumn tableColumn = (AuTableColumn)((JComponent)e.getItem()).getClientProperty("CHECKBOX_COLUMN_KEY");

            try {
                tableColumn.setObjectValue(data,((JCheckBox)e.getItem()).isSelected()); // это модель

                LoggerContainer.warning("CHECKBOX UPD, " + data + " , hash=" + data.hashCode());

                // Fires at once, not deferred. The event carries the column identifier when there
                // is one, else the checkbox component, not data.
                if (tableColumn.getIdentifier() != null)
                    fireOnUpdate(new WidgetEvent(GridObjectWidget.this, tableColumn.getIdentifier()));
                else
                    fireOnUpdate(new WidgetEvent(GridObjectWidget.this, e.getItem()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    // пропустить следующую перестройку виджета в init()
    public void noRebuild() {
        // One-shot: only the next init() is skipped.
        noRebuild = true;
    }

    @Override
    public Object getSelectedObject() {
        return data;
    }

    // генерируем строки вида "заголовок значение" по всем полям, с выравниванием по самому длинному заголовку
    public ArrayList<String> generateTextualRepresentation() {
        // Pads each header to the longest header length plus 5 and appends the value. With headers
        // "Name" (4) and "Address" (7) the format is "%1$-12s", so "Name" gets 8 trailing spaces.
        // Each line is also printed to standard output.
        ArrayList<String> lines = new ArrayList<>();
        int max = 0;
        int padding = 5;
        for (TableColumn c : Collections.list(descriptor.getColumns())) {
            AuGridObjectPair field = (AuGridObjectPair) c;
            String line = String.valueOf(field.getHeaderValue());
            int cur = line.length();
            if (cur > max)
                max = cur;
        }
        padding +=max;
        for (TableColumn c : Collections.list(descriptor.getColumns())) {
            AuGridObjectPair field = (AuGridObjectPair) c;
            String line = String.valueOf(field.getHeaderValue());
            Object value = null;
            try {
                value = field.getObjectValue(data);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read or a null value prints as an empty string.
                value = "";
            }
            if(value == null)
                value = "";
            line = String.format("%1$-"+ padding +"s", line);
            line += value.toString();
            System.out.println(line);
            lines.add(line);

        }
        return  lines;
    }

    public Map<String, Component> getNamesToFieldsMap() {
        // Returns the live map, which init replaces on each rebuild, so a reference kept by a
        // caller goes stale after the next init.
        return namesToFieldsMap;
    }

    public void enableFieldsTitleWidthAuto(){
        // One-way switch with no way to turn it off. The next init measures titles from their
        // text.
        fieldsTitleWidthAuto = true;
    }


}
