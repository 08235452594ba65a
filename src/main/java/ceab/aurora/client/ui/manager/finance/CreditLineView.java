/*
 * Edits one credit line business object through three stacked sub-panels: a grid for client,
 * manager, remark and dates, a panel for the credit type and delay days, and a panel for the
 * credit amount. setBusinessObject hands the same object to all three and rebuilds the layout.
 * updateBO and checkControls call the three sub-panels in a fixed order, and the first exception
 * thrown stops the chain. Editing is allowed only while the current date is not later than the
 * line's date and the flag passed to the constructor is true.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditType;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.NumberVerifier;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Клиент-сайдный видус для кредитной линии
 */
public class CreditLineView extends AuPanelView
{
	/**
	 * Read by both inner panels through isEditable(). When false, they disable the type, amount
	 * and currency controls, whatever the line's date.
	 */
	private boolean isEditable = true;
	// простые данные кредитной линии
	private AuGridView topView = new AuGridView(6, 1)
	{
        // Six rows in one column, in the order the columns are added: client code, client,
        // manager, remark, opening date, closing date.
        @Override
        public void init()
        {
            descriptor.addColumn("Код клиента", "DistributorCode", false, 150);
            descriptor.addColumn("Клиент", "DistributorName", false, 150);
            descriptor.addColumn("Менеджер", "Creator", false, 150);
            descriptor.addColumn("Комментарий", "Remark", true, 200);
            descriptor.getTailColumn().setCheckable(false);
            descriptor.addColumn("Дата открытия", "DateFrom", true, 100);
            descriptor.addColumn("Дата закрытия", "DateTo", true, 100);
            descriptor.getTailColumn().setCheckable(false);
        }
        
        // Runs the grid's own refresh first, so the controls exist before they are looked up by
        // property name.
        @Override
		  public void refresh()
        {
				super.refresh();
				CreditLine line = (CreditLine )getBusinessObject();
				// Once today is later than the line's date, the opening date and remark are locked
				// (a credit line can't be opened in the past). Otherwise both are re-enabled, so a
				// reused grid never keeps an earlier lock.
				if (((AuDate.getCurrentDate()).later(line.getDate()) == true)) {
                ((JComponent )getControlComponent("DateFrom")).setEnabled(false);//Открывать кр.линию в прошлом нельзя
                ((JComponent )getControlComponent("Remark")).setEnabled(false);
            }
            else {
                ((JComponent )getControlComponent("DateFrom")).setEnabled(true);
                ((JComponent )getControlComponent("Remark")).setEnabled(true);
            }
		  }
    };

	 /**
	  * Shows the credit type combo and the delay-days field, and keeps them in step with the
	  * line's credit type.
	  */
	 private class CreditTypeView extends AuPanelView
    {
		 // типы отсрочки кредита
    	 private JLabel lName = new JLabel("Тип ");
    	 /**
    	  * Kept apart from the label so condition() can reset the text before it may append to it;
    	  * otherwise the suffix for type 20 would build up on each call.
    	  */
    	 private String initialDaysLabel = "Кол-во дней:";
        private JLabel lDays = new JLabel(initialDaysLabel);
 		 private AuComboBoxView types = new AuComboBoxView();

        /**
         * Holds the delay in days. It is editable only for type oid 1, and the verifier keeps
         * typed input between 0 and 999.
         */
        private JTextField days = new JTextField(5);
        /**
         * Set only in refresh(). condition() writes the chosen type into this object, so it must
         * run after refresh() has set it.
         */
        private CreditLine creditLine = null;
        
        public CreditTypeView()
        {
            super();
            
            days.setInputVerifier(new NumberVerifier(0d, 999d));
            
            // UI
            lName.setBackground(AuColor.COLOR_BACK);
            lName.setForeground(AuColor.COLOR_FORE);
            lName.setFont(UIManager.getFont("GridView.labelFont"));

            lDays.setBackground(AuColor.COLOR_BACK);
            lDays.setForeground(AuColor.COLOR_FORE);
            lDays.setFont(UIManager.getFont("GridView.labelFont"));

            // listeners
            types.addActionListener(
            	new ActionListener()
					{
                	   // Any change of selection in the combo re-applies the days-field rules and
                	   // writes the new type into the line.
                	   public void actionPerformed(ActionEvent e)
							 {
                		         condition();
							 }
                    }
				);
        }
        
        /**
         * Sets up the days field for the selected type. Oid 1 makes it editable, and any other oid
         * shows it disabled. In both cases it is filled with the type's own delay days. Oid 20
         * then hides the field and extends the label instead. Last, it stores the type in the
         * line.
         */
        public void condition()
        {
			      CreditType type = (CreditType )types.getSelectedItem();
			      
				  // When nothing is selected, for example while the list is empty, the fields and
				  // the line's type are left as they were.
				  if (type==null) return;
				   
				  if (type.getOid().toInt() == 1)
				  	{
					  lDays.setText(initialDaysLabel);
                		lDays.setEnabled(true);
                		days.setText(type.getDelayDays().toString());
							days.setVisible(true);
							days.setEnabled(true);
					  	}
		         else 
		         {
                		lDays.setText(initialDaysLabel);
                		lDays.setEnabled(false);
         				days.setText(type.getDelayDays().toString());
							days.setEnabled(false);
							days.setVisible(true);
			      }
				   // This check runs after the if/else above, so for oid 20 the disabled days
				   // field is hidden on top of that, and the label says the term comes from the
				   // closing date.
				   if (type.getOid().toInt() == 20) 
				   	{
				    		days.setVisible(false);
				    		lDays.setText(lDays.getText() + "  определяется датой закрытия.");
				   	}
				   creditLine.setCreditType(type);
        }
        
        public void refresh()
        {
        	   // Caches the business object for condition(), which has no other way to reach it.
        	   creditLine = (CreditLine )getBusinessObject();
            removeAll();
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(lName);
            add(types);
            add(lDays);
            add(days);
            
            // Takes the first registered action listener off while the list and selection are
            // reloaded. Without this, each change of selection would fire condition() part way
            // through. After that, condition() runs once, on the final selection.
            EventListener listener[] = types.getListeners(ActionListener.class);
            types.removeActionListener((ActionListener )listener[0]);
            types.setBusinessObjectList(creditLine.getCreditTypeList());
            if (creditLine.getCreditType() != null)
            	{types.setSelectedObject(creditLine.getCreditType().getOid());}
            types.addActionListener((ActionListener )listener[0]);
            
            this.condition();
           
            // condition() filled the field with the type's default days. For oid 1 it is then
            // overwritten with the delay actually stored on the line.
            if ((creditLine.getCreditType() != null) && (creditLine.getCreditType().getOid().toInt() == 1)) {
                days.setText("" + creditLine.getRealDelayTime());
            }
            // Same date rule as the grid: the type can be changed only while today is not later
            // than the line's date and the outer view is editable.
            if (((AuDate.getCurrentDate()).later(creditLine.getDate()) == false) && (CreditLineView.this.isEditable() == true))
            	{types.setEnabled(true);}
            else
            	{types.setEnabled(false);}            	
            this.revalidate();
        }

        /**
         * Writes the selected type into the line, then sets its real delay time. For type 20 the
         * delay comes from the dates. For any other type it is the integer in the days field.
         */
        public void updateBO() throws Exception
        {
        	   CreditType type = (CreditType )types.getSelectedItem();
  	      
			  CreditLine line = (CreditLine )getBusinessObject();
			  line.setCreditType(type);
				  
			  // For type 20 the closing date must be set and non-blank. The int from
			  // dateTo.minusDate(dateFrom) must be positive: a result of 10 is stored as the
			  // delay, while 0 or less raises a warning that the line must last at least one day.
			  if (type.getOid().toInt() == 20) {
                if ((line.getDateTo() != null) && (line.getDateTo().toString().equals("") == false))	{
                    // Reads both dates from the business object, not from the grid, so what the
                    // outer updateBO has already written through topView is what gets used.
                    int diffDays = line.getDateTo().minusDate(line.getDateFrom());
                    if (diffDays > 0)
                    	{line.setRealDelayTime(diffDays);}
                    else
                    	{throw new AuWarningException("Срок действия кредитной линии должен быть минимум 1 день");}
                }
                else
                	{throw new AuWarningException("Для данного типа кредитной линии надо указать дату закрытия");}
            }
            else
            	{line.setRealDelayTime(Integer.valueOf(days.getText()));}
        }
        
        /**
         * Checks the days field only when the selected type has zero default days and is not oid
         * 20. That is the case where the user must enter the delay, and it must be a positive
         * integer.
         */
        public boolean checkControls() throws Exception
        {
        	   CreditType type = (CreditType )types.getSelectedItem();

			  if (type.getDelayDays().intValue() == 0 && type.getOid().toInt() != 20)
			     {
				   int delay;
				   
         		  // A non-numeric entry such as "5a" becomes a warning that the field must be
         		  // numeric. An entry of "0" passes parsing but is refused below.
         		  try { delay = Integer.valueOf(days.getText()).intValue();}
         		  catch (NumberFormatException ex)
         		  	{throw new AuWarningException("Кол-во дней - числовое поле");}
         		  
         		  if (delay <= 0)
         		  	{throw new AuWarningException("Введите кол-во дней до оплаты кредита");}
			   }
			  
			  return true;
        }
    }
	 
	 /**
	  * Shows how the credit amount is limited: an overall cap, plus one of three modes picked by
	  * radio buttons. The modes are percent of sales with a fixed-sum ceiling, percent only, or
	  * fixed sum only.
	  */
	 private class NumberView extends AuPanelView implements ActionListener
    {
		 /**
		  * Upper bound, 10^18, for the three sum fields. The same verifier instance is shared by
		  * all three.
		  */
		 private static final double NUMBER18_MAXVAL = 1000000000000000000d;
		 
		  /**
		   * Selected by default, so the percent-plus-sum row is the active one until refresh()
		   * picks a mode from the data.
		   */
		  private JRadioButton rPS = new JRadioButton("", true);  // % + сумма
		  private JRadioButton rP = new JRadioButton("");			  // %
		  private JRadioButton rS = new JRadioButton("");			  // сумма
		  private JTextField tPSPercent = new JTextField(5);
 		  private JTextField tPPercent = new JTextField(5);
 		  private JTextField tPSSumma = new JTextField(5);
 		  private JTextField tSSumma = new JTextField(5);
 		  private JTextField maxLineSum = new JTextField(5);
 		  
 		  private AuComboBoxView bPSCurrency = new AuComboBoxView();
		  private AuComboBoxView bSCurrency = new AuComboBoxView();
		  
		  private JLabel lPS = new JLabel(" % от продаж, но не более ");
	     private JLabel lP = new JLabel(" % от продаж");
	     private JLabel lS = new JLabel(" не более ");
	     private JLabel lLS = new JLabel(" Всего по кредитной линии ");
        
        public NumberView()
        {
            super();
            
            // refresh() fills these two fields only when their own mode is the one chosen. This
            // gives them a parsable default in the other cases.
            tSSumma.setText("0.0");
			  tPPercent.setText("0.0");
            
            rPS.setBackground(AuColor.COLOR_BACK);
            rPS.addActionListener(this);
            rP.setBackground(AuColor.COLOR_BACK);
            rP.addActionListener(this);
            rS.setBackground(AuColor.COLOR_BACK);
            rS.addActionListener(this);
            // The group makes the three radio buttons exclusive, so condition() always sees at
            // most one selected.
            ButtonGroup group = new ButtonGroup();
            group.add(rPS);
            group.add(rP);
            group.add(rS);
            
            NumberVerifier number18Verifier = new NumberVerifier(0d, NUMBER18_MAXVAL, false);
            maxLineSum.setInputVerifier(number18Verifier);
            tPSSumma.setInputVerifier(number18Verifier);
            tSSumma.setInputVerifier(number18Verifier);
				
				// Percent fields accept 0 to 100. checkControls further refuses 0.
				NumberVerifier percentVerifier = new NumberVerifier(0d, 100.0, false);
            tPSPercent.setInputVerifier(percentVerifier);
            tPPercent.setInputVerifier(percentVerifier);
        }
        
        public void actionPerformed(ActionEvent e)
        {
					 condition();
				}
        
        /**
         * Enables the three radio buttons and the cap field, then enables only the inputs of the
         * selected mode and disables the other two rows. When neither the sum-only nor the
         * percent-only button is selected, the percent-plus-sum row is treated as active.
         */
        private void condition()
        {
            rP.setEnabled(true);
            rPS.setEnabled(true);
            rS.setEnabled(true);
            maxLineSum.setEnabled(true);

        	   if (rS.isSelected()) {
				  		LoggerContainer.debug("rS selected");
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                
                lS.setEnabled(true);
                tSSumma.setEnabled(true);
                bSCurrency.setEnabled(true);
				  }
				  else if (rP.isSelected()) {
				  		LoggerContainer.debug("rP selected");
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                tPPercent.setEnabled(true);
                lP.setEnabled(true);
                
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
				  }
				  else { //PS
				  		LoggerContainer.debug("rPS selected");
					   tPSPercent.setEnabled(true);
                lPS.setEnabled(true);
                tPSSumma.setEnabled(true);
                bPSCurrency.setEnabled(true);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
				  }
        }
        
        /**
         * Rebuilds four rows (cap, percent+sum, percent, sum), reloads both currency lists, picks
         * the mode from the line's values, then applies the lock or the enable rules.
         */
        public void refresh()
        {
            removeAll();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            AuPanelView pLS = new AuPanelView();
            pLS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pLS.add(maxLineSum);
            pLS.add(lLS);
            
            AuPanelView pPS = new AuPanelView();
            pPS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pPS.add(rPS);
            pPS.add(tPSPercent);
            pPS.add(lPS);
            pPS.add(tPSSumma);
            pPS.add(bPSCurrency);

			   AuPanelView pP = new AuPanelView();
            pP.setLayout(new FlowLayout(FlowLayout.LEFT));
            pP.add(rP);
            pP.add(tPPercent);
            pP.add(lP);
            
            AuPanelView pS = new AuPanelView();
            pS.setLayout(new FlowLayout(FlowLayout.LEFT));
            pS.add(rS);
            pS.add(lS);
            pS.add(tSSumma);
            pS.add(bSCurrency);

				add(pLS);
            add(pPS);
			   add(pP);
            add(pS);
            
            CreditLine creditLine = ((CreditLine )getBusinessObject());
            // The cap is shown in plain double form, for example 5000.0.
            maxLineSum.setText(""+creditLine.getMaxCreditLineSum().doubleValue());
            bPSCurrency.setBusinessObjectList(creditLine.getFixCurrencyList());
            bSCurrency.setBusinessObjectList(creditLine.getFixCurrencyList());

				// Percent above 0 with zero fixed amount selects percent-only. Zero percent with a
				// positive amount selects sum-only. Anything else, such as both 0, or 5 % with
				// 1000, selects percent-plus-sum.
				if ((creditLine.getPercent().doubleValue() > 0) && (creditLine.getFixAmount().doubleValue() == 0)) {
					rP.setSelected(true);
					LoggerContainer.debug("rP selected");    
					tPPercent.setText(creditLine.getPercent().toString()); 
				}
				else if ((creditLine.getPercent().doubleValue() == 0) && (creditLine.getFixAmount().doubleValue() > 0)) {
					rS.setSelected(true);
					LoggerContainer.debug("rS selected");    
					tSSumma.setText(""+creditLine.getFixAmount().doubleValue());
					bSCurrency.setSelectedObject(creditLine.getFixCurrency().getOid());
				}
				else {
					LoggerContainer.debug("rPS selected");    
					rPS.setSelected(true);
					tPSPercent.setText(creditLine.getPercent().toString());
					tPSSumma.setText(""+creditLine.getFixAmount().doubleValue());
					if (creditLine.getFixCurrency () != null) {
						bPSCurrency.setSelectedObject(creditLine.getFixCurrency().getOid());
					}
				}

            // When editable, condition() sets the field states for the chosen mode. Otherwise
            // every input, radio button and the cap are disabled.
            if (((AuDate.getCurrentDate()).later(creditLine.getDate()) == false) && (CreditLineView.this.isEditable() == true)) {
                condition();
            }
            else {
                rPS.setEnabled(false);
                tPSPercent.setEnabled(false);
                lPS.setEnabled(false);
                tPSSumma.setEnabled(false);
                bPSCurrency.setEnabled(false);
                rP.setEnabled(false);
                tPPercent.setEnabled(false);
                lP.setEnabled(false);
                rS.setEnabled(false);
                lS.setEnabled(false);
                tSSumma.setEnabled(false);
                bSCurrency.setEnabled(false);
                maxLineSum.setEnabled(false);
            }
				
            this.revalidate();
        }

        /**
         * Writes the cap (an empty field counts as 0), then the percent, fixed amount and currency
         * of the selected mode. The values of a mode that isn't used are reset, for example
         * percent-only clears the amount and the currency.
         */
        public void updateBO() throws Exception {
        	   String maxSum = maxLineSum.getText();
        	   if (maxSum.equals("")) {
        		  	((CreditLine )getBusinessObject()).setMaxCreditLineSum(0d);
        	   }
        	   else {
        		  	((CreditLine )getBusinessObject()).setMaxCreditLineSum(maxSum);
        	   }

        	   if (rS.isSelected()) { 
         		  ((CreditLine )getBusinessObject()).setPercent(0d);
        		  ((CreditLine )getBusinessObject()).setFixAmount(tSSumma.getText());
        		  ((CreditLine )getBusinessObject()).setFixCurrency((Currency )bSCurrency.getSelectedItem());
        	   }
				else if (rP.isSelected()) {
			        ((CreditLine )getBusinessObject()).setPercent(tPPercent.getText());
					  ((CreditLine )getBusinessObject()).setFixAmount(0d);
			        ((CreditLine )getBusinessObject()).setFixCurrency(null);
				}
    		   else {
				   ((CreditLine )getBusinessObject()).setPercent(tPSPercent.getText());
					((CreditLine )getBusinessObject()).setFixAmount(tPSSumma.getText());
					((CreditLine )getBusinessObject()).setFixCurrency((Currency )bPSCurrency.getSelectedItem());
    		   }
        }
        
        /**
         * Validates the selected mode: sums must parse and be above 0, and percents must parse and
         * lie in (0, 100]. The first failing rule throws.
         */
        public boolean checkControls() throws Exception {
        	   double value;
        	   // Only checks that the cap parses as a double. The value itself isn't kept or
        	   // range-checked here.
        	   try { Double.valueOf(maxLineSum.getText()).doubleValue();	}
        		catch (NumberFormatException ex)
        			{throw new AuWarningException("Ограничение кредитной линии по сумме - числовое поле");}

        	   if (rS.isSelected()) {
				     LoggerContainer.debug("rS selected");      			  
        			  	try { value = Double.valueOf(tSSumma.getText()).doubleValue(); }
        				catch (NumberFormatException ex)	
        					{throw new AuWarningException("Фиксированная сумма - это числовое поле.");}
        				
        				if (value <= 0)
        					{throw new AuWarningException("Введите фиксированную сумму кредита.");}
				  }
				  else if (rP.isSelected()) {
					  LoggerContainer.debug("rP selected");      	
					  try { value = Double.valueOf(tPPercent.getText()).doubleValue(); }
        				catch (NumberFormatException ex)	
        					{throw new AuWarningException("Процент - это числовое поле.");}
        				
        				if (value <= 0) {
        					throw new AuWarningException("Введите процент от продаж.");
        				}
                        if (value > 100) {
                            throw new AuWarningException("Максимально доступный процент - 100 %");
                        }
        	  	  }
        	  	  else {
                      LoggerContainer.debug("rPS selected");      
				      // In this mode a bad or non-positive fixed sum raises AuErrorException. The
				      // other checks raise AuWarningException.
				      try { value = Double.valueOf(tPSSumma.getText()).doubleValue(); }
        			  catch (NumberFormatException ex)	
        				{throw new AuErrorException("Фиксированная сумма - это числовое поле.");}
        				
        			  if (value <= 0) {
        				throw new AuErrorException("Введите фиксированную сумму кредита.");
        			  }

				      // value is reused. The sum has already passed, so from here on it holds the
				      // percent.
				      try { value = Double.valueOf(tPSPercent.getText()).doubleValue(); }
        			  catch (NumberFormatException ex)	
        				{throw new AuWarningException("Процент - это числовое поле.");}
        				
        			  if (value <= 0) {
        				throw new AuWarningException("Введите процент от продаж.");
        			  }
        			  if (value > 100) {
        				throw new AuWarningException("Максимально доступный процент - 100 %");
			   	  }
				  }
				  
				  return true;
        }
    }

	/**
	 * The flag is final for this view's lifetime, and both inner panels read it on each refresh.
	 */
	public CreditLineView(boolean isEditable)
    {
        super();
		this.isEditable = isEditable;
    }
	
	/**
	 * Gives the same object to the grid and both inner panels. Each one then reads and writes that
	 * shared object.
	 */
	public void setBusinessObject(BusinessObject bo)
    {
        // Stored directly as well, because the inner panels' refresh reads back to this view's
        // state through the isEditable flag only.
        this.businessObject = bo;
		topView.setBusinessObject(bo);
        creditTypeView.setBusinessObject(bo);
		numberView.setBusinessObject(bo);
		refresh();
    }
	
	private boolean isEditable() { return isEditable; }
	
	// типы отсрочки кредитной линии
	private CreditTypeView creditTypeView = new CreditTypeView();

	/**
	 * Field initialisers run after the superclass constructor, so both inner panels exist before
	 * setBusinessObject can be called.
	 */
	private NumberView numberView = new NumberView();
		
	/**
	 * Clears and re-adds the three panels. Calling it repeatedly therefore does not stack
	 * duplicate children.
	 */
	public void refresh()
    {
		removeAll();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		AuPanelView pane;
        pane = new AuPanelView();
        pane.setLayout(new FlowLayout(FlowLayout.LEFT));
		pane.add(topView);
        add(pane);
        
        add(creditTypeView);
		
		// The border is set again on each refresh.
		numberView.setBorder(new AuTitledBorder(" Величина кредита ", true));
		add(numberView);

		revalidate();
    }
	
	/**
	 * Runs in order: grid, then type, then amount. The type panel reads the dates from the object,
	 * so the grid has to write first.
	 */
	public void updateBO() throws Exception
    {
        topView.updateBO();
        creditTypeView.updateBO();
		numberView.updateBO();
    }
    
    /**
     * Any failing sub-panel throws, so true is returned only when all three pass.
     */
    public boolean checkControls() throws Exception
    {
        topView.checkControls();
        creditTypeView.checkControls();
		numberView.checkControls();
        return true;
    }
}
