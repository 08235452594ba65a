/*
 * A JTable whose row heights, colors, fonts, selectable cells and cell spans come from a
 * TableLook, and whose renderers and editors are picked per cell from the class the model reports
 * for that cell. Row positions are sums of per-row heights, so rowAtPoint, getCellRect and
 * painting agree when heights vary. Column widths are split by ColumnDescription weights on the
 * first layout, then rescaled in proportion when the width changes. Each settled selection change
 * goes to the model, the selection is then rewritten from the model's isSelectedIndex, and the
 * business model is updated; the business model's post observer repeats the rewrite.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.BusinessModel;
import compass.aurora.client.ui.ColumnDescription;
import compass.aurora.client.ui.LookDefaults;

import core.aurora.service.ListChoice;
import core.aurora.service.StringUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class WizardTable extends JTable
{
	/**
	 * Shared empty label returned for cells whose class is null, so those cells paint nothing.
	 */
	private static final JComponent NULL_COMPONENT=new JLabel();
	/**
	 * Renderers keyed by value class; getDefaultRenderer walks superclasses, so an Integer
	 * resolves to the right-aligned Number entry and any other class falls back to the Object
	 * entry.
	 */
	private final Map<Class<?>, TableCellRenderer>									cellClass_Renderer_Map=new HashMap<Class<?>, TableCellRenderer>();
	private final TableLook															look;
	private final ColumnDescription[]												columnsDesc;
	private final BusinessModel														businessModel;
	/**
	 * One wrapper is reused for every spanning cell; each prepareRenderer call overwrites its
	 * component and width.
	 */
	private final SpanWrapper														spanWrapper=new SpanWrapper();

	public WizardTable(WizardTableModel model, TableLook look, ColumnDescription[] columnsDesc)
	{
		this(model, look, columnsDesc, null);
	}

	/**
	 * _businessModel may be null; then no observer is registered and valueChanged skips the update
	 * call.
	 */
	public WizardTable(WizardTableModel model, TableLook look, ColumnDescription[] columnsDesc, BusinessModel _businessModel)
	{
		super(model);
		this.look=look;
		this.businessModel=_businessModel;
		this.columnsDesc=columnsDesc;
		LookDefaults.applyDefaults(this);
		getTableHeader().setReorderingAllowed(false);
		addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				if (e.getKeyChar()==' ')
				{
					clearSelection();
				}
			}
		});
		setDefaultEditor(ListChoice.class, new ChoiceEditor());
		cellClass_Renderer_Map.put(Object.class, new LabelRenderer(SwingConstants.LEFT));
		cellClass_Renderer_Map.put(Number.class, new LabelRenderer(SwingConstants.RIGHT));
		cellClass_Renderer_Map.put(Boolean.class, new BooleanRenderer());
		if (businessModel!=null)
		{
			// After the business model posts changes, the selection is reapplied from the table
			// model and the table is laid out and repainted again.
			businessModel.addPostObserver(new Observer()
			{
				@Override
				public void update(Observable o, Object arg)
				{
					setupSelectionFromBusinessModel();
					revalidate();
					repaint();
				}
			});
		}
		// Until this flag is set the model reports zero rows, so everything done during
		// construction sees an empty table.
		getWizardModel().setTableConstructed(true);
	}

	@Override
	public void paint(Graphics g)
	{
		Rectangle rect=g.getClipBounds();
		Graphics cg=g.create();
		// The clip keeps its vertical extent but covers the full table width, so a repaint of one
		// column repaints every column of the affected rows.
		cg.setClip(0, (int)rect.getY(),getWidth(),(int)rect.getHeight());
		super.paint(cg);
	}

	/**
	 * @throws	IllegalArgumentException if dataModel is not a WizardTableModel
	 */
	@Override
	public void setModel(TableModel dataModel)
	{
		// Other methods cast the model to WizardTableModel, so any other model is rejected here.
		if (!(dataModel instanceof WizardTableModel)) throw new IllegalArgumentException();
		super.setModel(dataModel);
	}

	@Override
	public int getRowHeight(int row)
	{
		// look is only null while the superclass constructor runs, before the field is assigned; 0
		// is returned then.
		return look==null?0:look.getRowHeight(row);
	}

	@Override
	public int rowAtPoint(Point point)
	{
		// Only y is used, so a point left or right of the columns still yields a row.
		return getRowByY((int)point.getY());
	}

	private int getYByRow(int row)
	{
		// With constant heights row 0's height stands for all rows, e.g. row 3 with 20-pixel rows
		// starts at y=60; otherwise the heights of all earlier rows are summed.
		if (look.isConstantRowWidth()) return row*getRowHeight(0);
		int curY=0;
		for (int i=0;i<row;++i)
		{
			curY+=getRowHeight(i);
		}
		return curY;
	}

	private int getRowByY(int y)
	{
		if (look.isConstantRowWidth())
		{
			// With 20-pixel rows, y=45 gives row 2; a y past the last row gives -1.
			int ret=y/getRowHeight(0);
			return ret>getRowCount()-1?-1:ret;
		}
		else
		{
			int curY=0;
			int i;
			// A y below all rows, or any y with zero rows, gives -1.
			for (i=0;i<getRowCount();++i)
			{
				curY+=getRowHeight(i);
				if (y<curY) return i;
			}
			return -1;
		}
	}

	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing)
	{
		Rectangle rectangle=super.getCellRect(row, column, includeSpacing);
		// Only y is replaced, so cell rectangles agree with getRowByY for variable row heights.
		rectangle.setLocation((int)rectangle.getX(), getYByRow(row));
		return rectangle;
	}


	@Override
	public TableCellRenderer getCellRenderer(int row, int column)
	{
		// The renderer follows the cell's value class, not the column class; null-class cells are
		// caught in prepareRenderer before the renderer is used.
		return getDefaultRenderer(getWizardModel().getCellClass(row,column));
	}

	/**
	 * Walks from the given class up through its super classes and returns the first registered renderer.
	 * @param columnClass	The class to be rendered.
	 * @return				Compatible renderer or null.
	 */
	@Override
	public TableCellRenderer getDefaultRenderer(Class columnClass)
	{
   		TableCellRenderer renderer=null;
		// Interfaces are not searched; since Object is registered, any class with Object as an
		// ancestor finds a renderer.
		while (columnClass!=null&&renderer==null)
		{
			renderer=cellClass_Renderer_Map.get(columnClass);
			columnClass=columnClass.getSuperclass();
		}
		return renderer;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		// Editors are also chosen by cell class, so ListChoice cells get ChoiceEditor.
		return getDefaultEditor(getWizardModel().getCellClass(row,column));
	}

	private boolean isCellHasFocus(int row, int col)
	{
		// Focus is drawn only on the cell at both the row and column anchors, and only while the
		// table holds keyboard focus.
		return selectionModel.getAnchorSelectionIndex()==row&&columnModel.getSelectionModel().getAnchorSelectionIndex()==col&&hasFocus();
	}

/**
 * Applies the look's colors, fonts and focus border to the rendered cell.
 * Cells whose class is null are rendered empty, spanning cells are wrapped.
 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		// The model may report zero rows while not constructed or while the business model is
		// inconsistent, so stale row indexes render as null.
		if (row>=getRowCount()) return null;
		if (getWizardModel().getCellClass(row,column)==null) return NULL_COMPONENT;
		Object value=getValueAt(row, column);
		// A cell the look marks unselectable keeps its normal colors even when selected.
		boolean isSelected=isCellSelected(row, column)&&look.isCellSelectable(row, column);
		boolean hasFocus=isCellHasFocus(row, column);
		// Renderer components are shared between cells, so colors, font and border are set on
		// every call to drop the previous cell's settings.
		Component component=renderer.getTableCellRendererComponent(this,value,isSelected,hasFocus,row,column);
		if (isSelected)	{
			component.setBackground(look.getSelectionBackground(row,column));
			component.setForeground(look.getSelectionForeground(row,column));
			component.setFont(look.getSelectionFont(row,column));
		} else {
			component.setBackground(look.getBackground(row,column));
			component.setForeground(look.getForeground(row,column));
			component.setFont(look.getFont(row,column));
			if (component instanceof JComponent)
			{
				((JComponent)component).setOpaque(true);
			}
		}
		if (component instanceof JComponent)
		{
			((JComponent)component).setBorder(hasFocus?LookDefaults.TABLE_FOCUS_BORDER:LookDefaults.TABLE_FOCUS_EMPTYBORDER);
		}
		// A span of 3 wraps the component so it covers this column and the next two.
		int span=look.getCellSpan(row, column);
		if (span>1)
		{
			spanWrapper.setSpanComponent(component, column, span);
			return spanWrapper;
		}
		else
		{
			return component;
		}
	}

	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column)
	{
		Component c=super.prepareEditor(editor, row, column);
		// Editors use the table font, not the look's per-cell font.
		c.setFont(getFont());
		return c;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column)
	{
		super.setValueAt(aValue, row, column);
		repaint();
	}

	/**
	 * First layout distributes by weights; later layouts rescale only when the width differs from
	 * lastLayoutedWidth.
	 */
	private boolean layouted=false;
	private int lastLayoutedWidth=-1;

	@Override
	public void doLayout()
	{
		// At zero width, before the table is shown, the weight split is skipped and left for a
		// later layout.
		if (getWidth()>0)
		{
			TableColumnModel cm=getColumnModel();
			int totalWidth=getWidth();
			if (!layouted)
			{
				int totalWeight=0;
				for (ColumnDescription aColumnsDesc : columnsDesc) {
					totalWeight+=aColumnsDesc.getWeight();
				}
				int spentWeight=0;
				for (int i = 1; i<columnsDesc.length; ++i)
				{
					TableColumn tc=cm.getColumn(i);
					int width=(int)Math.round(totalWidth*(double)columnsDesc[i].getWeight()/(double)totalWeight);
					spentWeight+=width;
					tc.setPreferredWidth(width);
					tc.setMinWidth(5);
					tc.setMaxWidth(Integer.MAX_VALUE);
				}
				// Column 0 takes the remainder so rounding cannot leave a gap: at width 100 with
				// weights 1,1,1, columns 1 and 2 get 33 each and column 0 gets 34.
				cm.getColumn(0).setPreferredWidth(totalWidth-spentWeight);
				cm.getColumn(0).setMinWidth(5);
				cm.getColumn(0).setMaxWidth(Integer.MAX_VALUE);
				layouted=true;
			}
			else if (getWidth()!=lastLayoutedWidth)
			{
				// Current preferred widths act as weights: 34,33,33 rescaled to width 200 gives 66
				// and 66, and column 0 gets 68.
				int totalWeight=0;
				for (int i=0;i<cm.getColumnCount();i++)
				{
					totalWeight+=cm.getColumn(i).getPreferredWidth();
				}
				int spentWeight=0;
				for (int i=1;i<cm.getColumnCount();i++)
				{
					TableColumn tc=cm.getColumn(i);
					int width=(int)Math.round(totalWidth*(double)tc.getPreferredWidth()/(double)totalWeight);
					spentWeight+=width;
					tc.setPreferredWidth(width);
				}
				cm.getColumn(0).setPreferredWidth(totalWidth-spentWeight);
			}
			lastLayoutedWidth=getWidth();
		}
		// JTable then sizes the columns from these preferred widths.
		super.doLayout();
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		Point p=event.getPoint();
		int row=rowAtPoint(p);
		int col=columnAtPoint(p);
		if (row>=0&&row<getRowCount())
		{
			// Moves left past null-class cells to the cell whose span covers this column, so a
			// spanning cell shows its tooltip over all its columns; a point outside the columns
			// gives -1 and no tooltip.
			while (col>=0)
			{
				if (getWizardModel().getCellClass(row,col)!=null)
				{
					return getWizardModel().getToolTipText(row,col);
				}
				--col;
			}
		}
		return null;
	}

	public static class LabelRenderer implements TableCellRenderer
	{
		private final JLabel label;

		public LabelRenderer(int horizontalAlignment)
		{
			label=new JLabel();
			label.setHorizontalAlignment(horizontalAlignment);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			label.setText(StringUtil.toString(value));
			return label;
		}
	}

	public static class BooleanRenderer implements TableCellRenderer
	{
		private final JCheckBox checkBox=new JCheckBox();

		public BooleanRenderer()
		{
			checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// A null value shows an unchecked box.
			checkBox.setSelected(value==null?false:(Boolean)value);
			return checkBox;
		}
	}

	private WizardTableModel getWizardModel()
	{
		return (WizardTableModel)getModel();
	}

	public class ChoiceEditor extends AbstractCellEditor implements TableCellEditor
	{
		private final JComboBox comboBox;

		public ChoiceEditor()
		{
			comboBox=new JComboBox();
		}

		@Override
		public Object getCellEditorValue()
		{
			// Returns the chosen list item, not a ListChoice.
			return comboBox.getSelectedItem();
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// Registered for ListChoice cells only; the combo box is refilled from the choice's
			// list on every edit.
			ListChoice choice=(ListChoice)value;
			comboBox.removeAllItems();
			for (Object item : choice.getList())
			{
				comboBox.addItem(item);
			}
			comboBox.setSelectedItem(choice.getSelection());
			return comboBox;
		}
	}

	private boolean valueChangedBlocked=false;

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		// Rewriting the selection fires events back here; while blocked they neither reach the
		// model nor repaint through super.
		if (valueChangedBlocked) return;

		// Events during adjustment, such as mid-drag, only reach super; the model sees settled
		// selections.
		if (!e.getValueIsAdjusting())
		{
			getWizardModel().valueChanged((ListSelectionModel)e.getSource());
			// The selection is forced to the model's answer; a model that keeps the default
			// isSelectedIndex ends with no rows selected.
			setupSelectionFromBusinessModel();
			if (businessModel!=null)
			{
				businessModel.update();
			}
		}
		super.valueChanged(e);
	}

	private void setupSelectionFromBusinessModel()
	{
		valueChangedBlocked=true;
		int rowCount=getRowCount();
		ListSelectionModel selectionModel=getSelectionModel();
		WizardTableModel wizardModel=getWizardModel();
		// Each row is compared separately and only rows that differ are changed.
		for (int i=0;i<rowCount;i++)
		{
			if (selectionModel.isSelectedIndex(i)&&!wizardModel.isSelectedIndex(i))
			{
				selectionModel.removeSelectionInterval(i, i);
			}
			else if (!selectionModel.isSelectedIndex(i)&&wizardModel.isSelectedIndex(i))
			{
				selectionModel.addSelectionInterval(i, i);
			}
		}
		valueChangedBlocked=false;
	}


	/**
	 * Paints a cell's renderer across several columns; setBounds replaces the single-column width
	 * JTable passes with spanWidth.
	 */
	private class SpanWrapper extends JComponent
	{
		private Component component;
		private int spanWidth;

		public void setSpanComponent(Component component, int startColumn, int span)
		{
			this.component=component;
			spanWidth=0;
			for (int i=0;i<span;i++) spanWidth+=getColumnModel().getColumn(i+startColumn).getWidth();
			// One column margin is removed: columns of 80 and 60 with a margin of 1 give 139.
			spanWidth-=getColumnModel().getColumnMargin();
		}

		@Override
		public void paint(Graphics g)
		{
			Graphics cg=g.create();
			Rectangle rect=g.getClip().getBounds();
			// The clip keeps its x and height but is limited to the span width.
			cg.setClip((int)rect.getX(),(int)rect.getY(),spanWidth,(int)rect.getHeight());
			component.paint(cg);
		}

		@Override
		public void setBounds(int x, int y, int width, int height)
		{
			component.setBounds(x, y, spanWidth, height);
			super.setBounds(x, y, spanWidth, height);
		}
	}
}
