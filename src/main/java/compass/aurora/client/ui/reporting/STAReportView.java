/*
 * Shows a business object's sales-plan figures as a two-column parameter/value table, and can
 * accept edits to the plan. A RowDescriptor lists the rows in display order. Each row has a label,
 * the attribute name read from the business object, and an editable flag. refresh rebuilds an
 * STAReportTable from that descriptor and the current businessObject. The table model copies every
 * attribute value into an array in validate. An edit in the value column goes through
 * STAReportEditor, which parses the typed text into the cell's current value class before the
 * model writes it back with setAttribute.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.CellVerifier;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.service.Util;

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
    /**
     * Holds the flag as passed in. The flag actually given to the descriptor is forced to false in
     * the archive application.
     */
    protected boolean editable = false;

    public STAReportView()
    {
        this(false);
    }

    public STAReportView(boolean editable)
    {
        this.editable = editable;
        // In the archive application no row is editable, whatever the argument, so the plan row
        // stays read-only there.
        init(AuToolkit.getApplication().isArchiveApplication() ? false : this.editable);
    }
    private void init(boolean editable)
    {
        // The rows list is initialised before RowDescriptor's constructor body calls init, so
        // addRow can already be used inside this override.
        descriptor = new RowDescriptor(editable){
            @Override
            public void init(boolean editable) 
            {
                // Only the plan row can become editable. The order of these calls is the display
                // order, and each row's position is the table row index the model uses.
                addRow(new Row("План закупки", "SalesPlan",editable));
                addRow(new Row("Куплено", "ActualShipment"));
                addRow(new Row("Реальный % выполнения плана", "ActualShipment2SalesPlan"));
                addRow(new Row("Прогноз", "ForecastedShipment"));
                addRow(new Row("Всего за период", "Total"));
                addRow(new Row("Предполагаемый % выполнения плана", "Total2SalesPlan"));
                addRow(new Row("Недовыполнения плана", "CurrentTarget"));
            }
        };

    }

    /**
     * Rebuilds the whole panel on each call, so the table shows businessObject as it is at that
     * moment.
     */
    public void refresh() throws GuiException
    {
        removeAll();
        STAReportTable table = new STAReportTable(descriptor, businessObject);
        setLayout(new BorderLayout());
        add(table,BorderLayout.CENTER);
        // JTable only shows its header on its own inside a JScrollPane, so the header is placed in
        // the north slot by hand.
        add(table.getTableHeader(),BorderLayout.NORTH);
        revalidate();
    }

    /**
     * One table line: a display label, the attribute name used to read and write its value, and
     * whether the value cell accepts edits.
     */
    private class Row
    {
        private String name;
        private String paramName;
        private boolean editable;

        public Row(String name, String paramName)
        {
            // Rows built with this constructor are read-only.
            this(name, paramName, false);
        }
        public Row(String name, String paramName, boolean editable)
        {
            this.name = name;
            this.paramName = paramName;
            this.editable = editable;
        }
        public String getName(){ return name; }
        public String getParamName(){ return paramName; }
        public boolean isEditable(){ return editable; }
    }

    /**
     * Holds the ordered rows. A subclass fills them in init, which the constructor calls once.
     */
    private abstract class RowDescriptor
    {
        List<Row> rows = new ArrayList<Row>();
        public RowDescriptor(boolean editable)
        {
            init(editable);
        }

        public abstract void init(boolean editable);


        public void addRow(Row row)
        {
            rows.add(row);
        }
        public Row getRow(int i)
        {
            return rows.get(i);
        }
        public int getCount()
        {
            return rows.size();
        }
    }

    private class STAReportTable extends JTable implements TableModelListener
    {
        private BusinessObject bo;

        public STAReportTable(RowDescriptor descriptor, BusinessObject bo)
        {
            // Assigned before setModel, because setModel calls tableChanged and that call
            // validates the new model against bo.
            this.bo = bo;
            setModel(new STAReportTableModel(descriptor, bo));
            draw();
        }
        /**
         * Replaces the column model with two columns. The label column uses AuRenderer; the value
         * column uses STAReportRenderer and STAReportEditor. Header reordering is off so the
         * columns keep this order.
         */
        private void draw()
        {
            setGridColor(AuColor.COLOR_FORE);
            setCellSelectionEnabled(false);
            setRowSelectionAllowed(false);
            setShowVerticalLines(false);
            setRowHeight(22);
            getTableHeader().setReorderingAllowed(false);
            DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
                AuTableColumn columnParamName = new AuTableColumn(0);
                    columnParamName.setHeaderValue("Параметр");
                    columnParamName.setCellRenderer(new AuRenderer());
                columnParamName.setPreferredWidth(300);
                columnModel.addColumn(columnParamName);
                AuTableColumn columnParamValue = new AuTableColumn(1);
                    columnParamValue.setHeaderValue("Значение");
                    columnParamValue.setCellRenderer(new STAReportRenderer());
                    columnParamValue.setCellEditor(new STAReportEditor());
                columnParamValue.setPreferredWidth(200);
                columnModel.addColumn(columnParamValue);
            setColumnModel(columnModel);
            
            
            getTableHeader().setBackground(java.awt.Color.decode("#C0C0C0"));
            getTableHeader().setFont(new java.awt.Font("Dialog", 0, 10));
        }

        /**
         * Replaces JTable's own handling of model events without calling it: each event re-reads
         * every value from bo and then lays out and repaints. The null check also covers the call
         * JTable's constructor makes with its default model, before bo is assigned and before the
         * model is an STAReportTableModel.
         */
        public void tableChanged(TableModelEvent e)
        {
            if(bo!=null)
            {
                ((STAReportTableModel)getModel()).validate();
            }
            revalidate();
            repaint();
        }

        /**
         * Converts the typed text into an object of the same class as the cell's current value,
         * using that class's one-String constructor. For example, a Double cell with "1500.5"
         * typed becomes new Double("1500.5"); text the constructor rejects keeps the edit open.
         */
        private class STAReportEditor extends DefaultCellEditor
        {
			protected Class[] argTypes = new Class[]{String.class};
            /**
             * Looked up for each edit in getTableCellEditorComponent from the class of the cell's
             * current value; stopCellEditing depends on it being set.
             */
            protected java.lang.reflect.Constructor constructor;
            /**
             * The converted result handed to the model through getCellEditorValue; reset to null
             * at the start of each edit.
             */
            protected Object value;
            protected CellVerifier cellVerifier = null;

            public STAReportEditor()
            {
                super(new JTextField());
                final JTextField tf = (JTextField)getComponent();
                tf.setFont(new java.awt.Font("Arial", 0, 10));
				tf.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
				tf.setHorizontalAlignment(JTextField.LEFT);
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
             * Runs the verifier, then reads the raw text, then converts it. A failed verification
             * is only logged and leaves s null.
             */
            public boolean stopCellEditing()
            {
                // Проверяем ячейку и только после проверки возвращаем значение
                String s = null;
                try{
                    if( null != cellVerifier && ! cellVerifier.verify((JComponent)getComponent()) )
                        throw new Exception("Произошла ошибка при проверке введенных данных.");
                    s = super.getCellEditorValue().toString();
                }catch(Exception ex){
					LoggerContainer.debug("Неизвестная ошибка при проверке введенных данных.");
				}
                // Empty text ends the edit without conversion. value becomes "" only when the
                // target class is String; otherwise it stays null, and the model receives null.
                if ("".equals(s))
                {
                    if (constructor.getDeclaringClass() == String.class)
                    {
                        value = s;
                    }
                    return super.stopCellEditing();
                }
                try
                {
                    value = constructor.newInstance(new Object[] {s});
                }
                catch (Exception e)
                {
                    ((JComponent)getComponent()).setBackground(java.awt.Color.decode("#ff3333"));
                    ((JComponent)getComponent()).setForeground(java.awt.Color.white);
                    // Returning false keeps the editor open, so setValueAt never receives text
                    // that failed to parse.
                    return false;
                }
                return super.stopCellEditing();
            }

            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
            {
                // Cleared here so a value left from an earlier edit can't reach the model. The
                // colors below undo the error colors a failed stopCellEditing may have set.
                this.value = null;

                ((JComponent)getComponent()).setBackground(javax.swing.UIManager.getColor("Table.editingCellBackground"));
                ((JComponent)getComponent()).setForeground(javax.swing.UIManager.getColor("Table.editingCellForeground"));
				
                try
                {
                    // A null cell value, or a class without a public String constructor, throws
                    // here. Returning null then means JTable shows no editor for that cell.
                    Class type = table.getModel().getValueAt(row, column).getClass();
                    constructor = type.getConstructor(argTypes);
                }
                catch (Exception e)
                {
                    return null;
                }
				
				// Copies the table's key listeners onto the editor so they still fire while
				// typing. The same text field is reused for every edit, so the identity check
				// stops a listener from being added again.
				EventListener[] listeners = table.getListeners(java.awt.event.KeyListener.class);

                java.awt.Component component = super.getTableCellEditorComponent(table, value, true, row, column);

                for(EventListener ev : listeners)
                {
					java.awt.event.KeyListener kl = (java.awt.event.KeyListener)ev;
					
					EventListener[] alreadyAddedListeners = component.getListeners(java.awt.event.KeyListener.class);
					
					boolean duplicate = false;
					for(EventListener alreadyAddedEv : alreadyAddedListeners)
					{
						java.awt.event.KeyListener tkl = (java.awt.event.KeyListener)alreadyAddedEv;
						if(tkl == kl)
						{
							duplicate = true;
						}
					}
					if(!duplicate)
					{
						component.addKeyListener(kl);
					}		
                }
				
				String s = ((JTextField)getComponent()).getText();
				// Commas are removed so text such as 1,250 becomes 1250 before a numeric String
				// constructor parses it.
				s = s.replaceAll(",", "");
				((JTextField)getComponent()).setText(s);
				((JTextField)getComponent()).selectAll();
				
                if(null != cellVerifier)
                    ((JTextField)getComponent()).setInputVerifier(cellVerifier);

                return component;
            }

            /**
             * Returns the converted object, not the field text, so the model stores a value of the
             * cell's original class.
             */
            public Object getCellEditorValue()
            {
                return value;
            }

        }

        /**
         * Editable cells that are neither selected nor focused get the edit colors; all other
         * cells keep AuDoubleRenderer's colors.
         */
        private class STAReportRenderer extends AuDoubleRenderer{
            public STAReportRenderer() {}

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
            {
                Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (!isSelected && !hasFocus)
                {
                    if(table.getModel().isCellEditable(row, column)){
                        component.setBackground(AuColor.COLOR_EDIT_BACK);
                        component.setForeground(AuColor.COLOR_EDIT_FORE);
                    }
                }
                return component;
            }

        }
        /**
         * Serves values from its own array. The DefaultTableModel superclass only supplies the row
         * and column counts.
         */
        private class STAReportTableModel extends DefaultTableModel
        {
            private RowDescriptor descriptor;
            private BusinessObject bo;

            private Object[][] data;

            public STAReportTableModel(RowDescriptor descriptor,BusinessObject bo)
            {
                // Sizes the table to one row per descriptor row and two columns.
                super(descriptor.getCount(),2);
                this.descriptor=descriptor;
                this.bo = bo;
                validate();
            }

            /**
             * Rebuilds the whole array from bo. A failed attribute read shows an error marker in
             * that row's value cell and does not stop the other rows.
             */
            public void validate()
            {
                data = new Object[descriptor.getCount()][2];

                for (int i = 0; i < descriptor.getCount(); i++)
                {
                    Row row = descriptor.getRow(i);
                    data[i][0] = row.getName();
                    try
                    {
                        Object obj = bo.getAttribute(row.getParamName());
                        data[i][1] = obj;
                    }
                    catch (Exception ex)
                    {
                        Util.toErr(ex);
                        data[i][1] = "!!!error!!!";
                    }
                }
            }
            public Object getValueAt(int row, int col)
            {
                return data[row][col];
            }

            public void occupy(){
            }

            public void setValueAt(Object aValue, int row, int col)
            {
                // Writes to read-only rows are ignored.
                if(!descriptor.getRow(row).isEditable())return;
                String methodName="";
                try
                {
                    // aValue is null when the cell was cleared, so its class is logged only when
                    // present.
                    LoggerContainer.debug("STAReportsetValueAt(): aValue=" + (aValue == null ? "null" : aValue.getClass().getName()));
                    bo.setAttribute(descriptor.getRow(row).getParamName(), aValue);
                }
                catch (Exception ex)
                {
                    LoggerContainer.debug("setValueAt(): " + (aValue == null ? "null" : aValue.getClass().getName()) + " " + bo.getClassName() + " " + methodName + " " + String.valueOf(aValue) + "(" + row + "," + col + ")");
                    LoggerContainer.debug(ex);
                }
                // The cell is updated even when setAttribute failed. fireTableCellUpdated then
                // makes tableChanged rebuild data from bo, so the value shown afterwards is what
                // bo returns for the attribute.
                data[row][col] = aValue;
                fireTableCellUpdated(row, col);
            }

            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Only the value column of an editable row accepts edits, which also decides the
                // edit colors in STAReportRenderer.
                return descriptor.getRow(row).isEditable()&&column == 1;
            }
        }
    }
}
