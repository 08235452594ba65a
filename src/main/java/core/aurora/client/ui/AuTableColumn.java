/*
 * Describes one table column with more state than Swing's TableColumn keeps: how its cells are
 * read from and written to a row object through an ObjectAccessor, which editor control type it
 * uses, and flags for editing, checking, summing, filtering and mass change. Reads and writes go
 * through getObjectValue and setObjectValue, which fail when no accessor is set. The BO and
 * extra-value methods build on those two, and the extra ones try a second accessor first and fall
 * back to the first. The dummy flag is fixed at construction and decides which
 * PropertyNameObjectAccessor factory the String-based accessor setters call. makeCopy builds a new
 * column from a chosen subset of this state.
 */
package core.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.PropertyNameObjectAccessor;

import javax.swing.table.TableColumn;
import javax.swing.text.DocumentFilter;

public class AuTableColumn extends TableColumn {
    /**
     * Codes for editableControlType, which starts as TEXTFIELD and is otherwise set through the
     * six-argument constructor or setEditableControlType.
     */
    public static final int TEXTFIELD = 1, TEXTAREA = 2, COMBOBOX = 3, CHECKBOX = 4, RADIOBUTTON = 5,
                            BUTTON = 6, DATE = 7, SEARCH_FIELD = 8, FILE_SELECTION_FIELD = 9, NOTIFIED_TEXTFIELD = 10, PASSWORD = 10, SEARCH_LIST_SELECT = 11,
                            SELECT_CHECKBOX_LIST = 12, CLEARABLE_FIELD = 13, TRI_STATE_CHECKBOX = 14,
                            SELECT_COMBOBOX_LIST = 15, BUTTONED_TEXT_FIELD = 16;

    /**
     * The width-taking constructors use this whenever they receive a negative width; for example,
     * a width of -1 becomes 100.
     */
    private static final int DEFAULT_WIDTH = 100;

    /**
     * Set only by constructors and never changed afterwards; it makes setObjectAccessor(String)
     * and setExtraObjectAccessor(String) choose getDummyInstance instead of getInstance, and
     * makeCopy passes it on.
     */
    private boolean dummy = false;
    private boolean isEditable = false;
    private boolean isCheckable = false;
    private boolean isEnabled = true;

    private String searchKey;

    private String parentTableIdColumnName;

    private String parentTableName;

    private String tableIdColumnName;

    private String parentTableColumnName;

    /**
     * @return the tableIdColumnName
     */
    public String getTableIdColumnName() {
        return tableIdColumnName;
    }

    /**
     * @param tableIdColumnName the tableIdColumnName to set
     */
    public void setTableIdColumnName(String tableIdColumnName) {
        this.tableIdColumnName = tableIdColumnName;
    }

    /**
     * @return the parentTableIdColumnName
     */
    public String getParentTableIdColumnName() {
        return parentTableIdColumnName;
    }

    /**
     * @param parentTableIdColumnName the parentTableIdColumnName to set
     */
    public void setParentTableIdColumnName(String parentTableIdColumnName) {
        this.parentTableIdColumnName = parentTableIdColumnName;
    }

    /**
     * @return the parentTableName
     */
    public String getParentTableName() {
        return parentTableName;
    }

    /**
     * @param parentTableName the parentTableName to set
     */
    public void setParentTableName(String parentTableName) {
        this.parentTableName = parentTableName;
    }

    /**
     * @return the parentTableColumnName
     */
    public String getParentTableColumnName() {
        return parentTableColumnName;
    }

    /**
     * @param parentTableColumnName the parentTableColumnName to set
     */
    public void setParentTableColumnName(String parentTableColumnName) {
        this.parentTableColumnName = parentTableColumnName;
    }

    /**
     * @return the searchKey
     */
    public String getSearchKey() {
        return searchKey;
    }

    /**
     * @param searchKey the searchKey to set
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * The filter header starts enabled and its simplified form disabled; the two-argument
     * setFilterHeaderEnabled sets both together.
     */
    private boolean isFilterHeaderEnabled = true;

    private boolean simplifiedFilterHeaderEnabled = false;

    private boolean isMassChangeEnabled = false;

    /**
     * Optional per-column test that checkForWarning delegates to.
     */
    private WarningValueChecker checker;

    private int editableControlType = TEXTFIELD;

    private boolean summable;

    /**
     * Holds -1 until a maxLength constructor or setMaxLength supplies a value; makeCopy carries it
     * over.
     */
    private int maxLength = -1;

    private ObjectAccessor objectAccessor;

    /**
     * Secondary accessor that the BO extra-value methods consult first; when it is null they use
     * objectAccessor instead.
     */
    private ObjectAccessor extraObjectAccessor;

    private String tooltip;

    private int spanColumns = 1;

    // 텍스트 컬럼 표시할 갯수
    private int   textColumns = 1;

    /**
     * The three multi-line settings change only together, through setMultiLineDescription; once
     * multiLine is true, nothing sets it back to false.
     */
    private boolean  multiLine         = false;
    private int      maxLineLength     = 0;
    private boolean  wordSeparate      = true;

    /**
     * Starts at 0 and is not computed from any table; it returns only what setRowCount stored.
     */
    private int      rowCount;

    private DocumentFilter  documentFilter;

    private Object    metadata;

    public AuTableColumn(int modelIndex, int width) {
        this(modelIndex, width, false);
    }

    /**
     * A negative width is replaced by DEFAULT_WIDTH before it reaches TableColumn; the other
     * model-index constructors end here with dummy false unless one is given.
     */
    public AuTableColumn(int modelIndex, int width, boolean dummy) {
        super(modelIndex, (width < 0) ? DEFAULT_WIDTH : width);
        this.dummy = dummy;
    }

    /**
     * Uses TableColumn's no-argument constructor, so the model index and width are Swing's
     * defaults rather than DEFAULT_WIDTH.
     */
    public AuTableColumn(boolean dummy) {
        this.dummy = dummy;
    }

    /**
     * Chains with width -1, so the column starts 100 wide and not dummy.
     */
    public AuTableColumn(int modelIndex) {
        this(modelIndex, -1);
    }

    public AuTableColumn(Object headerValue, ObjectAccessor objectAccessor) {
        this(headerValue, null, objectAccessor);
    }

    public AuTableColumn(Object headerValue, ObjectAccessor objectAccessor, int width) {
        this(headerValue, null, objectAccessor, width);
    }

    public AuTableColumn(Object headerValue, Object identifier, ObjectAccessor objectAccessor) {
        this(headerValue, identifier, objectAccessor, -1);
    }

    public AuTableColumn(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int width) {
        this(headerValue, identifier, objectAccessor, width, (String) null);
    }

    /**
     * Builds the column as the tooltip constructor does, with a null tooltip and the TEXTFIELD
     * control type, and then stores maxLength.
     */
    public AuTableColumn(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int width, int maxLength) {
        this(headerValue, identifier, objectAccessor, width, (String) null);
        this.setMaxLength(maxLength);

    }

    public AuTableColumn(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int width, String tooltip) {
        this(headerValue, identifier, objectAccessor, width, tooltip, AuTableColumn.TEXTFIELD);
    }

    /**
     * Every header/accessor constructor ends here; the model index is always 0 in this path,
     * whatever the header or identifier.
     */
    public AuTableColumn(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int width, String tooltip, int editableControlType) {
        super(0, (width < 0) ? DEFAULT_WIDTH : width);
        setHeaderValue(headerValue);
        setIdentifier(identifier);
        setObjectAccessor(objectAccessor);
        setTooltip(tooltip);
        setEditableControlType(editableControlType);
    }

    /**
     * Reaches the main constructor with a null identifier and a null tooltip before it stores
     * maxLength.
     */
    public AuTableColumn(Object headerValue, ObjectAccessor driverName_OA, int width, int maxLength) {
        this(headerValue, driverName_OA, width);
        this.setMaxLength(maxLength);
    }

    public void setWidth(int width) {
        super.setWidth(width);
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean getEditable() {
        return this.isEditable;
    }

    public void setCheckable(boolean isCheckable) {
        this.isCheckable = isCheckable;
    }

    public boolean getCheckable() {
        return this.isCheckable;
    }

    public boolean getDummy() {
        return dummy;
    }

    public void setEditableControlType(int type) {
        this.editableControlType = type;
    }

    public int getEditableControlType() {
        return this.editableControlType;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean getEnabled() {
        return this.isEnabled;
    }

    public void setSummable(boolean summable) {
        this.summable = summable;
    }

    public boolean isSummable() {
        return this.summable;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Delegates to the accessor; a missing accessor gives UnsupportedOperationException, and any
     * exception the accessor throws propagates unchanged.
     */
    public Object getObjectValue(Object obj) throws Exception {
        if (objectAccessor == null) {
            throw new UnsupportedOperationException();
        }

        return objectAccessor.getValue(obj);
    }

    /**
     * Write counterpart of getObjectValue, with the same failure when no accessor is set.
     */
    public void setObjectValue(Object obj, Object value) throws Exception {
        if (objectAccessor == null) {
            throw new UnsupportedOperationException();
        }

        objectAccessor.setValue(obj, value);
    }

    /**
     * Typed wrapper only; it inherits the null-accessor failure of getObjectValue.
     */
    public Object getBOValue(BusinessObject bo) throws Exception {
    	return getObjectValue(bo);
    }

    public void setBOValue(BusinessObject bo, Object value) throws Exception {
    	setObjectValue(bo, value);
    }

    /**
     * Tries the extra accessor first; without one it reads through getBOValue, so with neither
     * accessor set it throws UnsupportedOperationException.
     */
    public Object getBOExtraValue(BusinessObject bo) throws Exception {
        if(extraObjectAccessor != null){
            return extraObjectAccessor.getValue(bo);
        }
        return getBOValue(bo);
    }

    /**
     * Mirrors getBOExtraValue: it writes through the extra accessor if one is present, otherwise
     * through the primary one.
     */
    public void setBOExtraValue(BusinessObject bo, Object value) throws Exception {
        if(extraObjectAccessor != null){
            extraObjectAccessor.setValue(bo, value);
        }else{
            setBOValue(bo, value);
        }
    }

    public ObjectAccessor getObjectAccessor() {
        return objectAccessor;
    }

    public void setObjectAccessor(ObjectAccessor objectAccessor) {
        this.objectAccessor = objectAccessor;
    }

    /**
     * A null name goes to getDummyInstance whatever the dummy flag says; a non-null name goes to
     * getDummyInstance for dummy columns and to getInstance otherwise.
     */
    public void setObjectAccessor(String attributeName) {
        if (attributeName == null) {
            setObjectAccessor(PropertyNameObjectAccessor.getDummyInstance(""));
        } else {
            setObjectAccessor((getDummy()) ? PropertyNameObjectAccessor.getDummyInstance(attributeName) : PropertyNameObjectAccessor.getInstance(attributeName));
        }

    }

    public ObjectAccessor getExtraObjectAccessor() {
        return extraObjectAccessor;
    }

    public void setExtraObjectAccessor(ObjectAccessor extraObjectAccessor) {
        this.extraObjectAccessor = extraObjectAccessor;
    }

    /**
     * Unlike setObjectAccessor(String), this has no null branch, so a null name is passed to
     * whichever factory the dummy flag picks.
     */
    public void setExtraObjectAccessor(String attributeName) {
        setExtraObjectAccessor((getDummy()) ? PropertyNameObjectAccessor.getDummyInstance(attributeName)
                                            : PropertyNameObjectAccessor.getInstance(attributeName));
    }

    /**
     * Turns multi-line on and records both settings in one call; before this runs, maxLineLength
     * and wordSeparate read 0 and true.
     */
    public void setMultiLineDescription(int maxLineLength, boolean wordSeparate) {
        multiLine = true;

        this.maxLineLength = maxLineLength;
        this.wordSeparate = wordSeparate;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public int getMaxLineLength() {
        return maxLineLength;
    }

    public boolean isWordSeparate() {
        return wordSeparate;
    }
    
    /**
     * Creates a new column from the model index, width and dummy flag, then copies selected
     * settings; the accessors, renderers, editor and header value are passed as references, so
     * both columns share those objects.
     */
    public AuTableColumn makeCopy() {
        AuTableColumn clnCopy = new AuTableColumn(getModelIndex(), getWidth(), getDummy());

        clnCopy.setEditable(getEditable());
        clnCopy.setCheckable(getCheckable());
        clnCopy.setEnabled(getEnabled());
        clnCopy.setEditableControlType(getEditableControlType());
        clnCopy.setObjectAccessor(getObjectAccessor());
        clnCopy.setHeaderValue(getHeaderValue());
        clnCopy.setExtraObjectAccessor(getExtraObjectAccessor());
        clnCopy.setCellRenderer(getCellRenderer());
        clnCopy.setCellEditor(getCellEditor());
        clnCopy.setHeaderRenderer(getHeaderRenderer());
        clnCopy.setIdentifier(getIdentifier());
        clnCopy.setResizable(getResizable());
        clnCopy.setSpanColumns(getSpanColumns());
        clnCopy.setSummable(isSummable());
        clnCopy.setTextColumns(getTextColumns());
        clnCopy.setTooltip(getTooltip());
        clnCopy.setMaxLength(getMaxLength());
        clnCopy.setPreferredWidth(getPreferredWidth());
        clnCopy.setMaxWidth(getMaxWidth());
        clnCopy.setMinWidth(getMinWidth());

        // Guarded because setMultiLineDescription forces multiLine to true; calling it on every
        // copy would make every copy multi-line.
        if(isMultiLine()){
            clnCopy.setMultiLineDescription(getMaxLineLength(), isWordSeparate());
        }
        
        // The search key, parent-table names, table id column, row count, document filter,
        // metadata, checker and the filter-header and mass-change flags are not set above, so the
        // copy holds their field defaults.
        return clnCopy;
    }

	/**
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}

	/**
	 * @param tooltip the tooltip to set
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * @return the spanColumns
	 */
	public int getSpanColumns() {
		return spanColumns;
	}

	/**
	 * @param spanColumns the spanColumns to set
	 */
	public void setSpanColumns(int spanColumns) {
		this.spanColumns = spanColumns;
	}

	/**
	 * @return the textColumns
	 */
	public int getTextColumns() {
		return textColumns;
	}

	/**
	 * @param textColumns the textColumns to set
	 */
	public void setTextColumns(int textColumns) {
		this.textColumns = textColumns;
	}

    /**
     * @param rowCount The rowCount to set
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * @return Returns the rowCount.
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * @return Returns the documentFilter.
     */
    public DocumentFilter getDocumentFilter() {
        return documentFilter;
    }
    /**
     * @param documentFilter The documentFilter to set
     */
    public void setDocumentFilter(DocumentFilter documentFilter) {
        this.documentFilter = documentFilter;
    }

    /**
     * Same as setSummable(true); only the boolean overload can clear the flag again.
     */
    public void setSummable() {
        summable = true;
    }

    /**
     * @return Returns the metadata.
     */
    public Object getMetadata() {
        return metadata;
    }
    /**
     * @param metadata The metadata to set
     */
    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    /**
     * @return the checker
     */
    public WarningValueChecker getChecker() {
        return checker;
    }

    /**
     * @param checker the checker to set
     */
    public void setChecker(WarningValueChecker checker) {
        this.checker = checker;
    }
    
    // Without a checker every value counts as passing.
    public boolean checkForWarning(Object cellValue) {
        return (checker == null) ? true : checker.checkForWarning(cellValue);
    }

    /**
     * Implementations judge each cell value, and checkForWarning returns their boolean result
     * unchanged.
     */
    public static interface WarningValueChecker {
        public boolean checkForWarning(Object cellValue);
    }

    /**
     * @return the isFilterHeaderEnabled
     */
    public boolean isFilterHeaderEnabled() {
        return isFilterHeaderEnabled;
    }

    /**
     * @return the simplifiedFilterHeaderEnabled
     */
    public boolean isSimplifiedFilterHeaderEnabled() {
        return simplifiedFilterHeaderEnabled;
    }

    /**
     * @param isFilterHeaderEnabled the isFilterHeaderEnabled to set
     */
    public void setFilterHeaderEnabled(boolean isFilterHeaderEnabled) {
        // Leaves simplifiedFilterHeaderEnabled as it was; the two-argument overload sets both
        // flags.
        this.isFilterHeaderEnabled = isFilterHeaderEnabled;
    }

    /**
     * @param isFilterHeaderEnabled the isFilterHeaderEnabled to set
     */
    public void setFilterHeaderEnabled(boolean isFilterHeaderEnabled, boolean simplifiedFilterHeaderEnabled2) {
        this.isFilterHeaderEnabled = isFilterHeaderEnabled;
        this.simplifiedFilterHeaderEnabled = simplifiedFilterHeaderEnabled2;
    }

    /**
     * @return the isMassChangeEnabled
     */
    public boolean isMassChangeEnabled() {
        return isMassChangeEnabled;
    }

    /**
     * @param isMassChangeEnabled the isMassChangeEnabled to set
     */
    public void setMassChangeEnabled(boolean isMassChangeEnabled) {
        this.isMassChangeEnabled = isMassChangeEnabled;
    }
}
