/*
 * Shows a business object's attributes as a two-column table of label and value inside this panel.
 * A RowDescriptor lists the rows, each a display label, an attribute name and an editable flag.
 * refresh() builds an STAReportTable whose model reads each attribute with getAttribute into a
 * cached array. Edits to the value column go through STAReportEditor, which turns the typed text
 * into an instance of the cell's current value class, and the model writes that object back with
 * setAttribute. Only the first row can ever be editable, and only when the view was built editable
 * and the application is not an archive application.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.CellVerifier;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

public class STAReportView extends AuPanelView
{
	RowDescriptor descriptor;

	protected boolean editable = false;

	public STAReportView() {
		this( false );
	}

	public STAReportView(boolean editable) {
		this.editable = editable;
		// In an archive application every row is read-only, whatever flag was passed in.
		init( AuToolkit.getApplication().isArchiveApplication() ? false : this.editable);
	}

	private void init(boolean editable) {
		// The anonymous subclass fills the rows from inside RowDescriptor's own constructor, so
		// all rows exist before descriptor is assigned.
		descriptor = new RowDescriptor( editable ) {
			@Override
			public void init(boolean editable) {
				// This is the only row that receives the editable flag; the other rows use the
				// two-argument constructor, which makes them read-only.
				addRow( new Row( "\u041f\u043b\u0430\u043d \u0437\u0430\u043a\u0443\u043f\u043a\u0438", "SalesPlan", editable ) );
				addRow( new Row( "\u041a\u0443\u043f\u043b\u0435\u043d\u043e", "ActualShipment" ) );
				addRow( new Row( "\u0420\u0435\u0430\u043b\u044c\u043d\u044b\u0439 % \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043f\u043b\u0430\u043d\u0430", "ActualShipment2SalesPlan" ) );
				addRow( new Row( "\u041f\u0440\u043e\u0433\u043d\u043e\u0437", "ForecastedShipment" ) );
				addRow( new Row( "\u0412\u0441\u0435\u0433\u043e \u0437\u0430 \u043f\u0435\u0440\u0438\u043e\u0434", "Total" ) );
				addRow( new Row( "\u041f\u0440\u0435\u0434\u043f\u043e\u043b\u0430\u0433\u0430\u0435\u043c\u044b\u0439 % \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043f\u043b\u0430\u043d\u0430", "Total2SalesPlan" ) );
				addRow( new Row( "\u041d\u0435\u0434\u043e\u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043f\u043b\u0430\u043d\u0430", "CurrentTarget" ) );
			}
		};
	}

	@Override
	public void refresh() throws GuiException {
		// Each refresh discards the old table and builds a new table and model, so every attribute
		// is read again from the current businessObject.
		removeAll(); // clean all components

		STAReportTable table = new STAReportTable( descriptor, businessObject );
		setLayout( new BorderLayout() );
		add( table, BorderLayout.CENTER );
		// The table is not wrapped in a scroll pane, so its header would not appear unless it is
		// added here.
		add( table.getTableHeader(), BorderLayout.NORTH );

		revalidate();
	}

	private class Row
	{
		private String name = "";
		private String paramName;
		private boolean editable;

		public Row(String name, String paramName) {
			this( name, paramName, false );
		}

		public Row(String name, String paramName, boolean editable) {
			this.name = name;
			this.paramName = paramName;
			this.editable = editable;
		}

		public String getName() {
			return name;
		}

		public String getParamName() {
			return paramName;
		}

		public boolean isEditable() {
			return editable;
		}
	}

	/**
	 * Holds the ordered row list; row index i in the table model is index i here. The constructor
	 * calls the abstract init after the rows list has been initialised, so a subclass may call
	 * addRow from init.
	 */
	private abstract class RowDescriptor
	{
		List<Row> rows = new ArrayList< Row >();

		public RowDescriptor(boolean editable) {
			init( editable );
		}

		public abstract void init(boolean editable);

		public void addRow(Row row) {
			rows.add( row );
		}

		public Row getRow(int i) {
			return rows.get( i );
		}

		public int getCount() {
			return rows.size();
		}
	}

	private class STAReportTable extends JTable
		implements TableModelListener
	{
		private BusinessObject bo;

		public STAReportTable(RowDescriptor descriptor, BusinessObject bo) {
			this.bo = bo;

			setModel( new STAReportTableModel( descriptor, bo ) );
			draw();

		}

		/**
		 * The columns are built explicitly: model column 0 holds labels and model column 1 holds
		 * values, and only column 1 gets the converting editor and the numeric renderer.
		 */
		private void draw() {
			setGridColor( AuColor.COLOR_FORE );
			setCellSelectionEnabled( false );
			setRowSelectionAllowed( false );
			setShowVerticalLines( false );

			setRowHeight( 22 );
			// Column reordering is disabled, so view column indices always match the model indices
			// that isCellEditable and setValueAt check.
			getTableHeader().setReorderingAllowed( false );

			DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
			AuTableColumn columnParamName = new AuTableColumn( 0 );
			columnParamName.setHeaderValue( "\u041f\u0430\u0440\u0430\u043c\u0435\u0442\u0440" );
			columnParamName.setCellRenderer( new AuRenderer() );
			columnParamName.setPreferredWidth( 300 );
			columnModel.addColumn( columnParamName );

			AuTableColumn columnParamValue = new AuTableColumn( 1 );
			columnParamValue.setHeaderValue( "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435" );
			columnParamValue.setCellRenderer( new STAReportRenderer() );
			columnParamValue.setCellEditor( new STAReportEditor() );
			columnParamValue.setPreferredWidth( 200 );
			columnModel.addColumn( columnParamValue );

			setColumnModel( columnModel );

			getTableHeader().setBackground( Color.decode( "#C0C0C0" ) );
			getTableHeader().setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
		}

		//
		// TableModelListener interface implementation
		//
		public void tableChanged(TableModelEvent e) {
			// The model is registered with the JTable through setModel, so every cell update lands
			// here. The data is re-read from bo, which makes the table show what the business
			// object actually holds after a write.
			if(bo != null) {
				((STAReportTableModel)this.getModel()).validate();
			}
			revalidate();
			repaint();
		}

		/**
		 * Edits text through a single reused JTextField and hands back an object built by the
		 * String constructor of the cell's current value class.
		 */
		private class STAReportEditor extends DefaultCellEditor
		{
			protected Class[] argTypes = new Class[]{String.class};
			protected java.lang.reflect.Constructor constructor;
			protected Object value;
			protected CellVerifier cellVerifier = null;

			public STAReportEditor()
			{
				super( new JTextField() );
				JTextField tf = (JTextField)getComponent();
				tf.setFont( new Font( "Arial", Font.PLAIN, 10 ) );
				tf.setBorder( BorderFactory.createLineBorder( Color.darkGray, 1 ) );
				tf.setHorizontalAlignment( JTextField.LEFT );
			}

			public void setVerifier(CellVerifier cellVerifier)
			{
				this.cellVerifier = cellVerifier;
			}

			public CellVerifier getVerifier()
			{
				return cellVerifier;
			}

			/**
			 * Converts the text with the constructor chosen when editing began. For example, if
			 * the cell held a Double, "12.5" becomes new Double("12.5"). If the text is "abc", the
			 * constructor throws, the field turns red, and returning false keeps the editor open.
			 */
			public boolean stopCellEditing()
			{
				String s = null;
				try
				{
					if (null != cellVerifier)
						if (! cellVerifier.verify((JComponent)getComponent())) throw new Exception("\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0435 \u0432\u0432\u0435\u0434\u0435\u043d\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445.");
					s = super.getCellEditorValue().toString();
				}
				catch (Exception ex)
				{
					LoggerContainer.debug("\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0435 \u0432\u0432\u0435\u0434\u0435\u043d\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445.");
				}
				if ("".equals(s))
				{
					if (constructor.getDeclaringClass() == String.class) value = s;
					super.stopCellEditing();
				}
				try
				{
					value = constructor.newInstance(new Object[]{s});
				}
				catch(Exception e)
				{
					((JTextField)(this.getComponent())).setBackground(Color.decode("#ff3333"));
					((JTextField)(this.getComponent())).setForeground(Color.white);
					return false;
				}
				return super.stopCellEditing();
			}

      public Component getTableCellEditorComponent(JTable table, Object value,  boolean isSelected, int row, int column)
      {
        // The previous conversion is cleared so that a result from an earlier edit cannot be
        // returned for this cell.
        this.value = null;
        ((JComponent)getComponent()).setBackground(UIManager.getColor("Table.editingCellBackground"));
        ((JComponent)getComponent()).setForeground(UIManager.getColor("Table.editingCellForeground"));
        try {
        	// The runtime class of the value being edited decides the target type. Any failure,
        	// such as a null cell value or a class with no String constructor, makes this method
        	// return null instead of an editor component.
        	Class type = table.getModel().getValueAt(row, column).getClass();
          constructor = type.getConstructor(argTypes);
        }
        catch(Exception e)
        {
          return null;
        }

        // Pass the table's key listeners (keyboard shortcuts) on to the editor component.
        EventListener[] listeners = (EventListener[]) table.getListeners(KeyListener.class);
        Component component =  super.getTableCellEditorComponent(table, value,  true, row, column);
        for (EventListener listener : listeners)
        {
          KeyListener keyListener = ((KeyListener)listener);
          EventListener[] alreadyAddedListeners = (EventListener[]) component.getListeners(KeyListener.class);
          boolean duplicate = false;
          for (EventListener alreadyAddedListener : alreadyAddedListeners)
          {
          	  KeyListener tKeyListener = ((KeyListener) alreadyAddedListener);
          	  if (tKeyListener == keyListener)	duplicate = true;
          }
          // Add only listeners the component does not have yet
          if (!duplicate)
            component.addKeyListener(keyListener);
        }
        String s = ((JTextField)getComponent()).getText();
        // Commas are stripped before editing begins, so "1,234" becomes "1234" and can be parsed
        // by the number constructors.
        s = s.replaceAll(",", "");
        ((JTextField)getComponent()).setText(s);
        ((JTextField)(this.getComponent())).selectAll();
        if (null != cellVerifier)
          ((JTextField)getComponent()).setInputVerifier(cellVerifier);
        return component;
      }

		    /**
		     * Returns the converted object, not the raw text, so setValueAt receives a typed
		     * value.
		     */
		    public Object getCellEditorValue()
		    {
		      return value;
		    }
		}

		/**
		 * Uses the edit colours for editable cells, but only when the cell is neither selected nor
		 * focused, so selection highlighting still shows.
		 */
		private class STAReportRenderer extends AuDoubleRenderer
		{
			public STAReportRenderer()
			{
				super();
			}

			public java.awt.Component getTableCellRendererComponent
					(javax.swing.JTable table, java.lang.Object value, boolean isSelected, boolean hasFocus,
							int row, int column)
			{
				Component component =  super.getTableCellRendererComponent(table, value,  isSelected, hasFocus, row, column);
				if(!isSelected && !hasFocus && table.getModel().isCellEditable(row, column)) {
					component.setBackground(AuColor.COLOR_EDIT_BACK);
					component.setForeground(AuColor.COLOR_EDIT_FORE);
				}
				return component;
			}
		}

		private class STAReportTableModel extends DefaultTableModel
		{
			private RowDescriptor descriptor;
			private BusinessObject bo;
			/**
			 * This array is the only source for getValueAt; the DefaultTableModel storage created
			 * by the super constructor is used only for the row and column counts.
			 */
			private Object data[][];

			public STAReportTableModel(RowDescriptor descriptor, BusinessObject bo){
				// Passing the descriptor's count makes getRowCount match the number of rows in
				// data.
				super(descriptor.getCount(), 2 ); // 2 columns: name / value
				this.descriptor = descriptor;
				this.bo = bo;
				validate();
			}

			/**
			 * Rebuilds the whole cache. A failed attribute read, including one caused by a null
			 * bo, is logged and replaced by a visible error marker in that row's value cell.
			 */
			public void validate() {
				data = new Object[descriptor.getCount()][2];
				for (int i = 0; i < descriptor.getCount(); i++) {
					Row row = descriptor.getRow( i );
					data[i][0] = row.getName();
					try {
						Object obj = bo.getAttribute( row.getParamName() );
						data[i][1] = obj;
					} catch (Exception ex) {
						Util.toErr( ex );
						data[i][1] = "!!!error!!!";
					}
				}
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public void occupy() {
			}

			/**
			 * Rows that are not editable ignore writes. If setAttribute fails, the failure is only
			 * logged, yet the cache is still updated and the event is still fired. The resulting
			 * tableChanged call then re-reads every value from bo.
			 */
			public void setValueAt(Object aValue, int row, int col) {
				if (!descriptor.getRow( row ).isEditable())	return;
				String methodName = "";
				try {
					LoggerContainer.debug("STAReportsetValueAt(): aValue=" + (aValue == null ? "null" : aValue.getClass().getName()));
					bo.setAttribute((descriptor.getRow( row )).getParamName(), aValue);
				} catch (Exception ex) {
					LoggerContainer.debug("setValueAt(): " + (aValue == null ? "null" : aValue.getClass().getName()) + " " + bo.getClassName() + " " + methodName + " " + String.valueOf(aValue) + "("+row+","+col+")");
					LoggerContainer.debug(ex);
				}
				data[ row ][col] = aValue ;
				fireTableCellUpdated(row, col);
			}

			public boolean isCellEditable(int row, int column) {
				// A cell is editable only when its row is editable and it is in column 1, so
				// labels are never editable.
				return descriptor.getRow( row ).isEditable() && column == 1;
			}
		}
	}
}
