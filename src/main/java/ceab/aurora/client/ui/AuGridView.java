/*
 * Shows a business object's attributes as a grid of cells, each holding a name label and a value
 * component, driven by a TableModelDescriptor that the abstract init() is free to set up right
 * after it is created. refresh() rebuilds every cell from the bound object. Editable columns get
 * editors that are recorded as AuChangeableControl entries, other columns get read-only labels or
 * wrapping text areas, and empty panels pad the grid. updateBO() and checkControls() walk those
 * controls to write edited values back, holding change events until all are written. refresh()
 * must run before any control lookup, updateBO, checkControls or addKeyListener, because the
 * control list is only created there.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.Attribute;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

public abstract class AuGridView extends AuPanelView implements ActionListener
{
	/**
	 * Grid size in cells; both values feed the GridLayout and the padding done at the end of
	 * refresh.
	 */
	protected int rows;
	protected int columns;
	protected Border itemBorder;

	/**
	 * Controls for the editable columns, in descriptor order, rebuilt by each refresh and null
	 * before the first one.
	 */
	private List changeableControls;

	/**
	 * Descriptor indexes of the columns that were editable when setEditableFields ran;
	 * unlockFields restores editability from this list.
	 */
	protected int editableFields[];

	protected TableModelDescriptor descriptor;

	private LayoutManager gridLayout;

	private Font labelFnt;
	
	private Font valueFnt;

	private Color labelClr;

	private Color valueClr;

	private Color backClr;

	private int labelSize;

	/**
	 * Gap between a label and its value inside one cell, read by addItem on every refresh.
	 */
	protected int itemHgap = 2;

	protected int itemVgap = 0;

	/**
	 * Gaps between cells, read only when the constructor builds the GridLayout, so init() may
	 * change them but later changes are not picked up.
	 */
	protected int rowHgap = 5;

	protected int rowVgap = 2;

	/**
	 * When set, applied with setSize to each editor; read-only value components ignore it.
	 */
	protected Dimension controlSize;

	/**
	 * -1 keeps the JLabel default alignment for read-only single-line values; any value above -1
	 * is passed to setHorizontalAlignment.
	 */
	protected int labelOrientation = -1;

	/**
	 * Maps the header value of each column to its name label; refresh clears and refills it and
	 * getLabel reads it.
	 */
	protected Map cells = new HashMap();

	public AuGridView(int rows, int columns)
	{
		this(rows, columns, false);
	}

	public AuGridView(int rows, int columns, boolean printable)
	{

		super(printable);

		descriptor = new TableModelDescriptor();

		this.rows = rows;
		this.columns = columns;

		setLabelSize(100);

		// Order matters: init() runs once the descriptor exists, setEditableFields then reads the
		// columns as init left them, and the GridLayout is built last so gaps set in init are
		// used.
		init();

		setEditableFields();

		gridLayout = new GridLayout(rows, columns, rowHgap, rowVgap);

		setLayout(gridLayout);
	}

	protected void initParams()
	{
		super.initParams();

		// Colours start from the panel's own background and foreground; printable views read
		// separate UIManager font keys.
		backClr = getBackgroundColor();
		valueClr = getForegroundColor();
		labelClr = getForegroundColor();

		labelFnt = isPrintable() ? UIManager.getFont("GridView.labelPrintableFont") : UIManager.getFont("GridView.labelFont");

		valueFnt = isPrintable() ? UIManager.getFont("GridView.valuePrintableFont") : UIManager.getFont("GridView.valueFont");
	}

	/**
	* Возвращает описание одной парной колонки таблицы
	*/
	public TableModelDescriptor getDescriptor()
	{
		return descriptor;
	}

	/**
	* Устанавливает ширину имени поля
	*/
	public void setLabelSize(int size)
	{
		labelSize = size;
	}

	/**
	* Возвращает ширину имени поля
	*/
	public int getLabelSize()
	{
		return labelSize;
	}

	/**
	* Инициализация
	*/
	public abstract void init();

	/**
	* Формирует массив номеров полей, доступных для редактирования
	*/
	public void setEditableFields()
	{
		// Sized by getSelectedColumnCount, so that count must not be smaller than the number of
		// editable columns; j is the next free slot. Example: four columns with 1 and 3 editable
		// give {1, 3}.
		editableFields = new int[getDescriptor().getSelectedColumnCount() ];

		for (int i = 0, j = 0; i < getDescriptor().getColumnCount(); i++)
		{
			if (getDescriptor().getEditable(i) )
			{
				this.editableFields[j++] = i;
			}
		}
	}

	/**
	* Перегружаем метод обновления BO
	*/
	public void updateBO() throws Exception
	{
		// Copies each control's current value into the business object through its column, then
		// sets the control's tooltip to the value text or the Attribute's label.
		BusinessObject bo = getBusinessObject();

		// Re-enabled in the finally block, so an exception from a control does not leave events switched off.
		bo.setFireOnChange(false);

		try
		{

		// Index i reads the control and its component from the same list entry, so they always
		// stay paired.
		for (int i = 0; i < changeableControls.size(); i++)
		{
			AuChangeableControl control = getControl(i);

			EditableComponent component = getControlComponent(i);

			Object value = component.getValue();

			control.setBOExtraValue(bo, value);

			//Нужно для всех элементов управления уметь устанавливать информационную подсказку
			//так как даже при отсутствии выбора, может быть пояснение, например, "Не выбрано" или "Много..."
			String tooltips = value.toString();

			if (value instanceof Attribute)
			{
				String s = ((Attribute) value).getLabel();

				if (null != s)
				{
					tooltips = s;
				}
			}

			// An empty tooltip is replaced by null so Swing removes the tooltip instead of showing
			// an empty one.
			if (core.aurora.service.StringUtil.isEmpty(tooltips))
			{
				tooltips = null; //очищаем подсказку, чтобы убрать
			}

			((JComponent) component).setToolTipText(tooltips);
		}

		}
		finally
		{
			bo.setFireOnChange(true);
		}

		// Fired once, after every value is written and events are re-enabled, so listeners see a
		// single change; it is skipped if any write throws.
		bo.fireBOChanged();
	}

	/** 		
	* Обновляет информацию на основе данных BO
	*
	* @exception 		GuiException
	*
	*/
	public void refresh() throws GuiException
	{
		// With no business object the view is hidden, and the components from the previous refresh
		// are not removed.
		cells.clear();

		if (businessObject == null)
		{
			setVisible(false);
			return;
		}

		setVisible(true);

		//Количество строк и колонок, заполненных значениями
		int rows = 0, cols = 0;

		// From here rows and cols are locals that track the next cell position and shadow the
		// fields; getRows() still returns the grid height.
		removeAll();

		changeableControls = new ArrayList();

		for (int i = 0; i < getDescriptor().getColumnCount(); i++)
		{
			AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(i);

			JLabel label = createAttributeLabel(tableColumn);

			Object tooltips;
			Object value;

			try
			{
				// A failure while reading the tooltip or the values is logged and rethrown as
				// GuiException, ending the refresh with the earlier cells already added.
				tooltips = getTooltipValue(tableColumn);
				Object labelValue = tableColumn.getBOExtraValue(businessObject);

				// An Attribute is displayed by its label when it has one, otherwise by the object
				// itself.
				if (labelValue instanceof Attribute)
				{
					String s = ((Attribute) labelValue).getLabel();

					if (null != s)
					{
						labelValue = s;
					}
				}

				value = getValue(tableColumn, labelValue);
			}
			catch (Exception ex)
			{
				LoggerContainer.registerEvent(0, this, ex);
				throw new GuiException(ex);
			}

			JComponent valueComponent = null;

			// Editors are made only for editable columns on a non-printable view, so a printable
			// view always shows read-only components.
			if (tableColumn.getEditable() && !isPrintable() )
			{
				valueComponent = createValueEditor(tableColumn, value);

				if (controlSize != null)
				{
					valueComponent.setSize(controlSize);
				}

				valueComponent.setName("" + tableColumn.getHeaderValue());

				// Each control writes back through its own column, so updateBO and checkControls
				// need no descriptor lookup.
				final AuChangeableControl control = new AuChangeableControl(valueComponent, i, tableColumn.getIdentifier(), tableColumn.getCheckable() )
				{
					public void setBOExtraValue(BusinessObject bo, Object value) throws Exception
					{
						tableColumn.setBOExtraValue(bo, value);
					}
				};

				control.setLabel(label);

				addControl(control);

				// A column whose cell editor supplies a verifier passes that verifier on to the
				// grid editor as well.
				if (tableColumn.getCellEditor() instanceof VerifyingEditor)
				{
					InputVerifier iv = ((VerifyingEditor) tableColumn.getCellEditor() ).getCellVerifier();

					valueComponent.setInputVerifier(iv);
				}
			}
			else
			{
				if (tableColumn.isMultiLine() )
				{
					valueComponent = new JTextArea(value.toString() );

					((JTextArea) valueComponent).setLineWrap(true);

					((JTextArea) valueComponent).setWrapStyleWord(true);

					valueComponent.setBackground(backClr);

					// For multi-line values the tooltip becomes the full text, wrapped at 150 with
					// <br> inside an html body, replacing the column or attribute tooltip.
					tooltips = "<html>" + core.aurora.service.StringUtil.wrap(value.toString(), 150, "<br>", true) + "</html>";
				}
				else
				{
					valueComponent = new JLabel(value.toString() );

					if (labelOrientation > -1)
					{
						((JLabel) valueComponent).setHorizontalAlignment(labelOrientation);
					}

					valueComponent.setBackground(backClr);
				}
			}

			valueComponent.setForeground(valueClr);

			// A null or empty tooltip leaves the component's tooltip unset.
			if (tooltips != null && !"".equalsIgnoreCase(tooltips.toString() ) )
			{
				valueComponent.setToolTipText(tooltips.toString() );
			}

			valueComponent.setFont(valueFnt);

			label.setLabelFor(valueComponent);

			addItem(label, valueComponent, tableColumn, rows, cols);

			// Enabled state follows the column for editors and read-only components alike.
			valueComponent.setEnabled(tableColumn.getEnabled() );

			// The row is computed from the old cols before cols advances; swapping these two lines
			// would start a new row one cell early. With 2 columns, position (0,1) gives row 1 and
			// col 0.
			rows = getNextRow(tableColumn, rows, cols);
			cols = getNextCol(tableColumn, cols);
		}

		//Заполняем последнюю строку пустыми компонентами, чтобы не остались пустые пространства
		int num = getDescriptor().getColumnCount() % getColumns();

		// num is the number of cells in the last, partial row. Example: 5 columns in a 2-wide grid
		// fill (0,0) to (2,0), so num = 1 and one filler completes row 2.
		if (num > 0)
		{
			for (int i = 0; i < getColumns() - num; i++)
			{
				add(new AuPanelView(isPrintable() ) );
			}
		}

		//Заполняем последние строки пустыми компонентами
		for (int j = rows + 1; j < getRows(); j++)
		{
			// Every row after the last filled one is padded with a whole row of fillers.
			// Continuing the example with 4 grid rows, j = 3 adds two panels, giving 8 components
			// for a 4x2 layout.
			for (int i = 0; i < getColumns(); i++)
			{
				add(new AuPanelView(isPrintable() ) );
			}
		}
		
		this.revalidate();
	}

	/**
	 * взять индекс колонки, куда будет добавлен следующий элемент
	 * @param tableColumn не используется
	 */
	protected int getNextCol(AuTableColumn tableColumn, int cols)
	{
		// Wraps to column 0 after the last column; with 3 columns, 2 gives 0.
		return cols + 1 == getColumns() ? 0 : cols + 1;
	}

	/**
	 * взять индекс ряда, куда будет добавлен следующий элемент
	 * @param tableColumn не используется
	 */
	protected int getNextRow(AuTableColumn tableColumn, int rows, int cols)
	{
		// Advances the row only when cols is the last column, so the caller must pass cols before
		// advancing it.
		return rows + ( (cols + 1 == getColumns() ) ? 1 : 0);
	}

	protected void addItem(JLabel label, JComponent valueComponent, AuTableColumn column, int row, int col)
	{
		// Each cell is its own panel with the name label on the west and the value in the centre,
		// so the value takes whatever width the label leaves.
		AuPanelView pane = new AuPanelView(isPrintable() );

		pane.setLayout(new BorderLayout(itemHgap, itemVgap) );

		if (itemBorder != null)
		{
			pane.setBorder(itemBorder);
		}

		pane.add(label, BorderLayout.WEST);

		pane.add(valueComponent, BorderLayout.CENTER);

		add(pane);

		// Keyed by header value; a later column with the same header replaces the earlier label.
		cells.put(column.getHeaderValue(), label);
	}

	protected Object getValue(AuTableColumn tableColumn, Object labelValue) throws Exception
	{
		Object value;

		// Editable columns receive the raw BO value for their editor, while the others display
		// labelValue, which is the Attribute label when there is one.
		value = tableColumn.getEditable() ? tableColumn.getBOValue(businessObject) : labelValue;

		// A null value becomes an empty string so the value.toString() calls in refresh have text,
		// and the gap is logged.
		if (null == value)
		{
			value = "";

		    LoggerContainer.registerEvent(30, this, "!!! ОШИБКА В ДАННЫХ !!! AuGridView.refresh(): BO - " + businessObject.getClassName() + " value of " + tableColumn.getIdentifier() + " is null");
		}
		return value;
	}

	protected Object getTooltipValue(AuTableColumn tableColumn) throws Exception
	{
		Object tooltips;

		// The column's own tooltip takes precedence over the BO extra value.
		if (tableColumn.getTooltip() != null)
		{
			tooltips = tableColumn.getTooltip();
		}
		else
		{
			tooltips = tableColumn.getBOExtraValue(businessObject);
		}

		if (tooltips instanceof Attribute)
		{
			String s = ((Attribute) tooltips).getLabel();

			if (null != s)
			{
				tooltips = s;
			}
		}
		return tooltips;
	}
	
	protected JLabel createAttributeLabel(AuTableColumn tableColumn)
	{
		// The header value is cast to String, so headers must be strings or null.
		JLabel label = new JLabel((String) tableColumn.getHeaderValue() );
		
		// The column tooltip comes first; otherwise a non-empty header text doubles as the
		// tooltip.
		if (tableColumn.getTooltip() != null)
		{
		    label.setToolTipText(tableColumn.getTooltip() );
		}
		else if (! core.aurora.service.StringUtil.isEmpty(label.getText() ) )
		{
		    label.setToolTipText(label.getText() );		    
		}

		label.setForeground(labelClr);

		label.setBackground(backClr);

		label.setFont(labelFnt);

		// A fixed preferred width of labelSize and a height of 20 keep the value components of all
		// cells aligned.
		label.setPreferredSize(new Dimension(getLabelSize(), 20) );
		
		return label;
	}
	

	public void addControl(AuChangeableControl control)
	{
		try
		{
			changeableControls.add(control);
		}
		catch (Exception ex)
		{
			// Any failure to add is logged with the control's class and identifier and then
			// rethrown as GuiException.
			LoggerContainer.debug("AuGridView.addControl(): Не получилось добавить компонент " + control.getControl().getClass().getName() + " для " + control.getIdentifier().toString());

			throw new GuiException(ex);
		}
	}

	/**
	* Возвращает элемент управления поля, указанного по идентификатору
	*
	* Идентификатор передается в качестве параметра при создании colm
	*/
	public AuChangeableControl getControl(Object identifier)
	{
		// Linear search in control order: the first match wins, and null is returned when nothing
		// matches.
		if (identifier == null)
		{
			throw new IllegalArgumentException();
		}

		for (Iterator iter = changeableControls.iterator(); iter.hasNext(); )
		{
			AuChangeableControl control = (AuChangeableControl) iter.next();

			if (ObjectUtil.equals(identifier, control.getIdentifier() ) )
			{
				return control;
			}
		}

		return null;
	}


	/**
	* Возвращает элемент управления по его индексу
	*/
	public AuChangeableControl getControl(int index)
	{
		return ( (AuChangeableControl) changeableControls.get(index) );
	}

	/**
	* Возвращает визуальный компонент поля, указанного по идентификатору
	*
	* Идентификатор передается в качестве параметра при создании colm
	*/
	public EditableComponent getControlComponent(Object identifier)
	{
		// The identifier must belong to a control from the last refresh, because a null from
		// getControl is dereferenced here.
		return (EditableComponent) getControl(identifier).getControl();
	}

	/**
	* Возвращает визуальный компонент по номеру элемента управления
	*/
	public EditableComponent getControlComponent(int index)
	{
		return (EditableComponent) ( (AuChangeableControl) changeableControls.get(index) ).getControl();
	}

	public int getControlCount()
	{
		return changeableControls.size();
	}

	/**
	* Проверяет на наличие значений в необходимых полях.
	* Если ошибка, то генерирует исключение.
	*/
	public boolean checkControls() throws Exception
	{
		// Gathers every empty required field into one HTML message rather than stopping at the
		// first, while still writing all other controls' values into the BO.
		boolean flag = true;

		boolean changed = false;

		String message = "<html>";

		BusinessObject bo = getBusinessObject();

		bo.setFireOnChange(false);

		for (int i = 0; i < getControlCount(); i++)
		{
			AuChangeableControl control = getControl(i);

			EditableComponent component = getControlComponent(i);

			// Only checkable controls are required. Example: with A checkable and empty and B
			// filled, B is written and the warning lists A.
			if (control.isCheckable() && component.isEmpty() )
			{
				flag = false;

				message += "<p>Нет значения в поле: <b>" + getDescriptor().getHeader(control.getIndex() ) + "</b></p>";
			}
			else
			{
				Object value = component.getValue();

				control.setBOExtraValue(bo, value);

				changed = true;

				//Нужно для всех элементов управления уметь устанавливать информационную подсказку
				//так как даже при отсутствии выбора, может быть пояснение, например, "Не выбрано" или "Много..."
				String tooltips = value.toString();

				if (value instanceof Attribute)
				{
					String s = ((Attribute) value).getLabel();

					if (null != s)
					{
						tooltips = s;
					}
				}

				if (core.aurora.service.StringUtil.isEmpty(tooltips) )
				{
					tooltips = null; //очищаем подсказку, чтобы убрать
				}

				( (JComponent) component).setToolTipText(tooltips);
			}
		}

		// Events are re-enabled before any warning is thrown, so the BO fires changes again either
		// way.
		bo.setFireOnChange(true);

		if (!flag)
		{
			// Values already written for other controls stay in the BO when this warning is
			// thrown.
			throw new AuWarningException(message);
		}
		else if (changed)
		{
			// No change event fires when nothing was written.
			bo.fireBOChanged();
		}

		return true;
	}

	public void actionPerformed(ActionEvent ev)
	{
		super.actionPerformed(ev);
	}

	/**
	* Запрещаем редактирование всех полей данных
	*/
	public void lockFields()
	{
		TableModelDescriptor tmd = getDescriptor();

		// Marks every column read-only; the grid shows this only after the next refresh, which
		// reads getEditable.
		for (int i = 0; i < tmd.getColumnCount(); i++)
		{
			AuTableColumn tc = (AuTableColumn) tmd.getColumn(i);

			tc.setEditable(false);
		}
	}

	/**
	* Разрешаем редактирование всех полей данных
	*/
	public void unlockFields()
	{
		TableModelDescriptor tmd = getDescriptor();

		// Restores only the columns recorded by setEditableFields, so columns that began read-only
		// stay read-only.
		for (int i = 0; i < editableFields.length; i++)
		{
			( (AuTableColumn) tmd.getColumn(editableFields[i]) ).setEditable(true);
		}
	}

	/**
	* Устанавливает шрифт для отображения имен полей
	*/
	public void setLabelFont(Font font)
	{
		// Font and colour setters take effect on the next refresh, which builds new components
		// with them.
		this.labelFnt = font;
	}

	/**
	* Возвращает шрифт, которым отображаются имена полей
	*/
	public Font getLabelFont()
	{
		return labelFnt;
	}

	/**
	* Устанавливает шрифт для отображения значений полей
	*/
	public void setValueFont(Font font)
	{
		this.valueFnt = font;
	}

	/**
	* Возвращает шрифт, которым отображаются значения полей
	*/
	public Font getValueFont()
	{
		return valueFnt;
	}

	/**
	* Устанавливает цвет отображения имен полей
	*/
	public void setLabelColor(Color color)
	{
		this.labelClr = color;
	}

	/**
	* Возвращает цвет, которым отображаются имена полей
	*/
	public Color getLabelColor()
	{
		return labelClr;
	}

	/**
	* Устанавливает цвет отображения значений полей
	*/
	public void setValueColor(Color color)
	{
		this.valueClr = color;
	}

	/**
	* Возвращает цвет, которым отображаются значений полей
	*/
	public Color getValueColor()
	{
		return valueClr;
	}

	/**
	* Устанавливает цвет фона
	*/
	public void setBackColor(Color color)
	{
		this.backClr = color;
	}

	/**
	* Возвращает цвет фона
	*/
	public Color getBackColor()
	{
		return backClr;
	}

	public synchronized void addKeyListener(KeyListener l)
	{

		// Only controls from the last refresh get the listener; editors built by a later refresh
		// do not.
		for (Iterator iter = changeableControls.iterator(); iter.hasNext(); )
		{
			AuChangeableControl element = (AuChangeableControl) iter.next();

			element.getControl().addKeyListener(l);
		}

		super.addKeyListener(l);
	}

	public int getColumns()
	{
		return columns;
	}

	public int getRows()
	{
		return rows;
	}

	public JLabel getLabel(Object columnIdentifier)
	{
		// Looks up by header value, which is the key addItem uses.
		return (JLabel) cells.get(columnIdentifier);
	}
}
