/*
 * Shows a list of addresses in a combo box whose rows each render as a one-row, two-column table
 * of code and name, optionally with a fixed column header above it. setBusinessObjectList stores
 * the list and refresh copies its items into the combo. setSelectedObject picks an item by OID,
 * falling back to the first. A single AddressTableModel is shared by the renderer, and its address
 * is swapped before each row is drawn. Inactive addresses are drawn gray in a different font, and
 * column widths are recomputed at paint time from the combo width minus a fixed 75-pixel code
 * column.
 */
package compass.aurora.client.ui;

import compass.aurora.business.Address;
import compass.aurora.client.ui.renderers.HeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AddressTableComboView extends JPanel implements BusinessObjectListView 
{    
	private BusinessObjectList bolist;
	private final JComboBox combo = new JComboBox();
   	private JTable header;
	private final boolean hasAllItem;
 	private final boolean hasHeader;
    public AddressTableComboView(boolean hasAllItem, final boolean hasHeader)
    {
    	// GridLayout(2,1) makes two equal rows, header then combo; without a header only the combo
    	// is added, so it takes the upper row and the lower one stays empty.
    	super(new GridLayout(2,1,0,0));
        this.hasAllItem = hasAllItem;
        this.hasHeader = hasHeader;
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        setFont(new Font("Dialog",Font.PLAIN,8));

        // These models belong to the renderer table: column 0 is the code, fixed at 75 pixels, and
        // column 1 is the name, whose 600 is only a starting width that paint replaces.
        TableModel tm = new AddressTableModel();
        TableColumnModel cm = new DefaultTableColumnModel();
        TableColumn tc1 = new AuTableColumn(0,75);
        TableColumn tc3 = new AuTableColumn(1,600);
        cm.addColumn(tc1);
        cm.addColumn(tc3);                 
        ListCellRenderer renderer = new TableComboRenderer(tm,cm);              
 		combo.setRenderer(renderer);                            
        if(hasHeader){
        	header = createHeader();
        	add(header.getTableHeader());        	
        }
		add(combo);
    }    

    /**
     * Returns the combo's width rather than the panel's, so the header's paint sizes its last
     * column to match the renderer's name column.
     */
    public int getWidth(){return combo.getWidth();}
    
	public void paint(Graphics g) 
	{
		super.paint(g);
		if(hasHeader) 
			header.paint(g);		
 	}	

    /**
     * Only the table header of this JTable is added to the panel; the table carries the two column
     * titles and starts the code column at 79 pixels.
     */
    private JTable createHeader()
    {
        TableColumnModel cm = new DefaultTableColumnModel();
        TableColumn tc1 = new AuTableColumn(0,79);
        TableColumn tc3 = new AuTableColumn(1,600);
        tc1.setHeaderValue("Код");
        tc3.setHeaderValue("Адрес доставки");
        cm.addColumn(tc1);
        cm.addColumn(tc3);
    	JTable jt = new JTable(null,cm)
        {
            public void paint(Graphics g)
            {         	
          	    	// Before each paint the last column is set to the combo width minus 75; for a
          	    	// 400-pixel combo that is 325.
          	    	getColumnModel().getColumn(getColumnModel().getColumnCount()-1).setWidth(AddressTableComboView.this.getWidth()-75);                    
                super.paint(g);     
            }          
        }; 
        // Resizing and reordering are disabled so the header columns keep lining up with the
        // renderer columns, whose widths are forced in code.
        jt.getTableHeader().setResizingAllowed(false);        
        jt.getTableHeader().setReorderingAllowed(false);        
        jt.getTableHeader().setDefaultRenderer(new HeaderRenderer(){            
        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				super.getTableCellRendererComponent(
					table, value, isSelected, hasFocus, row, column);			
            	setFont(UIManager.getFont("Table.cellFont"));				
				return this;				
			}                                                                                                    		
		});	
        return jt;
    }    

	/**
	 * One table instance serves as the renderer for every list row and returns itself each time,
	 * so every property it sets carries over to the next row unless reset.
	 */
	private class TableComboRenderer extends JTable implements ListCellRenderer
	{
		public TableComboRenderer(final TableModel tm, TableColumnModel cm)
		{
			super(tm,cm);                                    
			setGridColor(Color.lightGray);
		}
		
		/**
		 * Re-installs a cell renderer on each column that forces font f, because active and
		 * inactive rows use different fonts and the same table draws both.
		 */
		private void setRenderer(final Font f){
			for(int i=0; i<getColumnCount();i++)
			{
				TableColumn col = getColumnModel().getColumn(i);
				col.setCellRenderer(new DefaultTableCellRenderer()
				{
					public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
					{
						super.getTableCellRendererComponent(
							table, value, isSelected, hasFocus, row, column);			
						setFont(f);								
						return this;				
					}                                                                                                    		
				});					
			}
		}
                                                                                       
		/**
		 * A null value returns the table unchanged, so it shows the model, colors and tooltip of
		 * whichever row was rendered before it.
		 */
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			if(value!=null)
			{
				setComponentOrientation(list.getComponentOrientation());             
				// With hasAllItem set, index 0 gets dark gray text on light gray and its font is
				// left as it was. The closed box renders with index -1, so it goes through the
				// active/inactive branch.
				if(hasAllItem&&index==0)
				{
					setForeground(new Color(100,100,100));
					setBackground(new Color(230,230,230));
				}
				else
				{
					if(((Address)value).isActive())			
					{
						setRenderer(UIManager.getFont("Table.cellFont"));
						if(isSelected)
						{
							setBackground(list.getSelectionBackground());                    
							setForeground(list.getSelectionForeground());
						}
						else{
							setBackground(list.getBackground());                    
							setForeground(list.getForeground());
						}  
					}
					else
					{
						setRenderer(UIManager.getFont("Table.cellBoldItalic"));
						if(isSelected)
						{
							setBackground(Color.GRAY);                    
							setForeground(Color.WHITE);
						}
						else{
							setBackground(Color.GRAY);                    
							setForeground(list.getForeground());
						}  								
					}
				}

				((AddressTableModel)dataModel).setAddress((Address)value);
				setEnabled(list.isEnabled());
				setFont(list.getFont());   
				 Address address=(Address)value;
				 String s="";
				 // Tooltip text example: code "100", GRD "A7", name "X" gives "100 - A7 - X"; code
				 // "100" with an empty GRD gives "100 -  - X"; an empty code gives just "X".
				 if(address.getSapCode()!=null&&!address.getSapCode().equals(""))
				 { 
					 s=address.getSapCode()+" - ";
					 if(address.getGRDCode()!=null&&!address.getGRDCode().equals(""))
						 s+=address.getGRDCode();
					 s+=" - ";
				 }
				 s+=address.getName();
			     // The text goes through StringUtil.wrap with 110 and "<br>" before being placed
			     // inside html tags for the tooltip.
			     s = StringUtil.wrap(s,110,"<br>",true);
				 setToolTipText("<html>"+s+"</html>");
		       	 // The combo's own tooltip ends up as that of whichever row was rendered last.
		       	 combo.setToolTipText("<html>"+s+"</html>");
			}
			return this;			 			
		}
	                  
		/**
		 * Widths are forced on every paint so the name column fills whatever width the combo has
		 * at that moment.
		 */
		public void paint(Graphics g)
		{
	        getColumnModel().getColumn(0).setWidth(75);
		    getColumnModel().getColumn(1).setWidth(combo.getWidth()-75);  
		    super.paint(g);
		}          
	}

	
  /**
   * Always one row and two columns; with no address every cell is null.
   */
  private static class AddressTableModel extends AbstractTableModel
    {
    	private Address address = null;
    	public void setAddress(Address address){this.address = address;}
    	public AddressTableModel(){}
    	public AddressTableModel(Address address){this.address = address;}
    	public int getRowCount(){return 1;}
    	public int getColumnCount(){return 2;}
    	public Object getValueAt(int rowIndex, int columnIndex)
    	{
    		if(address!=null)
	    		switch(columnIndex)
	    		{
	    			case 0:return address.getSapCode();
	    			case 1:return address.getName();
	    		}
    		return null;
    	}             
    }    	
    
    /**
     * Item listeners attach to the inner combo, so they see its selection changes directly.
     */
    public void addItemListener(ItemListener l){combo.addItemListener(l);}
 
	/**
	 * refresh loops over bolist, so a list must be set this way before refresh is called on its
	 * own.
	 */
	public void setBusinessObjectList(BusinessObjectList bolist)
	{
		this.bolist = bolist;
		refresh();
	}
	public void updateBusinessObjectList(){}

	/**
	 * The argument is cast to BusinessObjectList, so any other business object throws
	 * ClassCastException.
	 */
	@Deprecated
	public void setBusinessObject(BusinessObject bo){setBusinessObjectList((BusinessObjectList)bo);}

	public BusinessObject getBusinessObject(){return bolist;}            

	public void refresh()
	{		
		// The combo is cleared and refilled in list order, so listeners may get selection events
		// while the list reloads.
		combo.removeAllItems();                     		
		for(Object obj : bolist)
			combo.addItem(obj);	
		repaint();
	}
	public void updateBO() throws Exception{}
	public boolean checkControls() throws Exception{return true;}

	/**
	 * Linear scan comparing OIDs; the first match is selected. If none matches, including a null
	 * id, index 0 is selected, and an empty combo is left as it is.
	 */
	public void setSelectedObject(OID id)
	{		
		for(int i=0;i<combo.getItemCount();i++)
			if(((BusinessObject)combo.getItemAt(i)).getOid().equals(id))
			{
				setSelectedIndex(i);
				return;
			}		
        if(combo.getItemCount()!=0)
             setSelectedIndex(0);
	}

	public void setSelectedIndex(int i)
    {
        combo.setSelectedIndex(i);
    }
	/**
	 * Null when nothing is selected; any non-null item must be an Address.
	 */
	public Address getSelectedObject(){return (Address)combo.getSelectedItem();}
}
