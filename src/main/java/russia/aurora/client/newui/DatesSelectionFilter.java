/*
 * A Swing panel that lets the user filter by a period chosen from a combo box, by a from/to date
 * range, or by a single date, depending on the DateType values passed to the constructor. The
 * constructor builds only the subpanels for those types and adds radio buttons only when both
 * PERIOD and DATES_RANGE are offered. reset must be called after construction to fill the period
 * list and put initial dates into the fields. Edits to the calendar fields go through dateChanged
 * to an EnteredDatesIntervalChecker subclass that keeps the from-date no later than the to-date.
 * The getters answer according to selectedDateType.
 */
package russia.aurora.client.newui;

import core.aurora.service.AuException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import russia.aurora.business.Period;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.impl.GenericForm;

public class DatesSelectionFilter extends JPanel {
	public enum DateType {
        PERIOD, DATES_RANGE, SINGLE_DATE
    }
	
	private final int FIELDS_WIDTH  = 120;
	private final int FIELDS_HEIGHT = 18;
	
	private static final int PERIODS_COUNT = 14;
	
	private static final boolean END_DATE	=	false;
	private static final boolean BEGIN_DATE	=	true;
	
	private List<Period> periodsList;
	
	/**
	 * Stays null when no DateType is passed, because none of the constructor branches sets it
	 * then.
	 */
	private DateType selectedDateType;	// поле для хранения состояния выделения переключателей

	private JComboBox<Period>	periodsComboBox;
	private final JRadioButton	periodsRadioButton	=	new JRadioButton();
	private final JRadioButton	datesRadioButton	=	new JRadioButton();
	
	private final JLabel 		periodLabel			=	new JLabel("\u041f\u0435\u0440\u0438\u043e\u0434");
	private final JLabel 		datesLabelFrom		=	new JLabel("\u0441");
	private final JLabel 		datesLabelTo		=	new JLabel("\u043f\u043e");
	private final JLabel 		singleDateLabel		=	new JLabel("\u0414\u0430\u0442\u0430");
	
	private final JPanel		periodsFilterPanel	=	new JPanel();
	private final JPanel		datesFilterPanel	=	new JPanel();
	private final JPanel		singleDatePanel		=	new JPanel();
	
	private final AuCalendarField dateFromField			= new AuCalendarField("dd.MM.yyyy", BEGIN_DATE);
	private final AuCalendarField dateToField			= new AuCalendarField("dd.MM.yyyy", END_DATE);
	private final AuCalendarField singleDateField		= new AuCalendarField("dd.MM.yyyy", END_DATE);
	
	private final boolean allSelectionTypes;
	private final List<DateType> selectionTypes;
	
	private UiNode parentForm;
	/**
	 * Applied to the panels, labels and radio buttons only inside the constructor.
	 */
	protected Color BACKGROUND_COLOR;

	
	// запрещаем сменять дату пока сменяется другая дата (чтобы не ходить с нею туды-сюды пока она проходит валидацию)
	private boolean	fireChanges		=	true;
	/**
	 * Guards every read and write of fireChanges in dateChanged.
	 */
	private final Object	syncLock		=	new Object();
	
    /**
     * Tells datesChecker which field fired, so it knows which side of the range to keep and which
     * to adjust.
     */
    private enum ActionCommandEnum {
    	Radio,
     	Period,
    	DateFrom, 
    	DateTo,
    	SingleDate
    }
    
    /**
     * Two instances are created with the roles swapped, one on each radio button, so clicking
     * either one enables its own panel and disables the other.
     */
    private class RadioButtonActionListener implements ActionListener {
    	
    	private JRadioButton	 rbToEnable, rbToDisable;
    	private JPanel			panelToEnable, panelToDisable;
    	private DateType changedTypeDate;
    	
    	RadioButtonActionListener(	JRadioButton rbToEnable,
									JPanel panelToEnable,
									JRadioButton rbToDisable, 
									JPanel panelToDisable,
									DateType changedTypeDate) {
    		this.rbToEnable	   = rbToEnable;
    		this.rbToDisable   = rbToDisable;
    		this.panelToEnable  = panelToEnable;
    		this.panelToDisable = panelToDisable;
    		this.changedTypeDate = changedTypeDate;
    	}
    	
    	@Override
    	public void actionPerformed(ActionEvent e) {
    		changeRadioButtons(rbToEnable, panelToEnable, rbToDisable, panelToDisable, changedTypeDate);
    	}
    
    }
    
    /**
     * Decides which date changed from the command set by dateChanged, not by comparing with the
     * cached dates. With SingleDate or Radio, neither method returns true, so checkAndSetup only
     * refreshes the cache.
     */
    private class EnteredDatesIntervalCheckerImpl extends EnteredDatesIntervalChecker {

    	private ActionCommandEnum command;
    	
    	public void setCommand(ActionCommandEnum command) {
			this.command = command;
		}
    	
    	@Override
		protected AuDate getDateFrom() {
			return (AuDate) dateFromField.getValue();
		}

		@Override
		protected AuDate getDateTo() {
			return (AuDate) dateToField.getValue();
		}

		@Override
		protected void setDateFrom(AuDate dateFrom) {
			dateFromField.setValue(dateFrom);
		}

		@Override
		protected void setDateTo(AuDate dateTo) {
			dateToField.setValue(dateTo);
		}

		@Override
		protected boolean dateFromChanged() {
			// Throws if command was never set, so checkAndSetup must only be reached through
			// dateChanged. Example: with DateFrom, only the to-date can be pushed forward to match
			// the new from-date.
			return command.equals(ActionCommandEnum.DateFrom);
		}

		@Override
		protected boolean dateToChanged() {
			return command.equals(ActionCommandEnum.DateTo);
		}
		
	}
    
    private EnteredDatesIntervalCheckerImpl datesChecker = new EnteredDatesIntervalCheckerImpl();

	/**
	 * Both types are offered, so the radio buttons are shown and periods are selected first.
	 */
	public DatesSelectionFilter(UiNode parentForm) {
		this(parentForm, DateType.PERIOD, DateType.DATES_RANGE);
	}
    
	public DatesSelectionFilter(UiNode parentForm, DateType ...selectionTypes) {
		
		this.parentForm = parentForm;
		
		setBorder(BorderFactory.createEmptyBorder(7, 15, 3, 15));
        setSize(getWidth(), UIManager.getInt("Form.headerHeight"));
        
        // With no arguments the list is empty, allSelectionTypes is false and no subpanel is
        // added.
        this.selectionTypes = Arrays.asList(selectionTypes);
        // SINGLE_DATE has no bearing on this flag; it only matters when it is the sole type.
        allSelectionTypes = this.selectionTypes.containsAll(Arrays.asList(DateType.PERIOD, DateType.DATES_RANGE));

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        
        // SINGLE_DATE counts only when it is the only type. Passed together with other types, it
        // is ignored and the else branch builds just the period and range panels.
        if(this.selectionTypes.size() == 1 && this.selectionTypes.get(0).equals(DateType.SINGLE_DATE) ){
        	selectedDateType = DateType.SINGLE_DATE;
        	
    		singleDateLabel.setFont(UIManager.getFont("RadioButton.font"));
    		singleDateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
    		singleDateField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
    		singleDateField.setParentForm(parentForm);
	
    		singleDatePanel.setLayout(new BoxLayout(singleDatePanel, BoxLayout.X_AXIS));
    		singleDatePanel.setBorder(
    				BorderFactory.createEmptyBorder(0, 24 - periodsRadioButton.getIconTextGap(), 0, 0));
    		singleDatePanel.add(singleDateLabel);
    		singleDatePanel.add(UiUtils.getRoundedField(singleDateField, Color.WHITE, singleDatePanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
    		singleDatePanel.setBackground(BACKGROUND_COLOR);
    		
    		add(singleDatePanel);
    		
    		// The single-date change also goes through the checker, which compares neither side
    		// and just re-caches the range fields.
    		singleDateField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
    			@Override
    			public void propertyChange(PropertyChangeEvent evt) {
    				dateChanged(ActionCommandEnum.SingleDate, evt.getNewValue());
    			}
    		});
    		singleDateField.setActionCommand(String.valueOf(ActionCommandEnum.SingleDate));
    		
    		setBackground(BACKGROUND_COLOR);
        }
        else{
            if (this.selectionTypes.contains(DateType.PERIOD)) {
            	
               	// In the two-type case, selectedDateType is set later by the changeRadioButtons
               	// call further down.
               	if(allSelectionTypes){
                	// радиобаттон к фильтру по периодам нужен только когда включены 
               		// оба типа выбора (периоды и диапазон дат)
		            periodsRadioButton.addActionListener(new RadioButtonActionListener(periodsRadioButton, 
		            																   periodsFilterPanel,
		            																   datesRadioButton,
		            																   datesFilterPanel,
		            																   DateType.PERIOD));
		            periodsFilterPanel.add(periodsRadioButton);
	                periodsRadioButton.setBackground(BACKGROUND_COLOR);
                }
            	else
            		selectedDateType = DateType.PERIOD;
		            
                // The list and combo exist only when PERIOD is offered. setDatesByPeriod,
                // setPeriod and getSelectedPeriod all rely on them.
                periodsList = new ArrayList<Period>();
                periodsComboBox = new JComboBox<Period>();
                periodsComboBox.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// periodsList and the combo box share indices, so the same index selects
						// the same Period in both. removeAllItems in reset fires it with no
						// selection (-1), which is skipped.
						if (periodsComboBox.getSelectedIndex() < 0) {
							return;
						}
						periodsComboBox.setToolTipText(periodsList.get(periodsComboBox.getSelectedIndex()).toString());
						setDatesByPeriod();
					}
                	
                });

        		periodLabel.setFont(UIManager.getFont("RadioButton.font"));
        		periodLabel.setBorder(BorderFactory.createEmptyBorder(0, 6 - periodsRadioButton.getIconTextGap(), 0, 6));
                periodsFilterPanel.setLayout(new BoxLayout(periodsFilterPanel, BoxLayout.X_AXIS));
                
                periodsFilterPanel.add(periodLabel);
        		periodsFilterPanel.add(UiUtils.getComboBox(periodsComboBox, Color.WHITE, FIELDS_WIDTH, FIELDS_HEIGHT, false));
        		
        		periodsFilterPanel.setBackground(BACKGROUND_COLOR);
        		periodLabel.setBackground(BACKGROUND_COLOR);
            }

            if (this.selectionTypes.contains(DateType.DATES_RANGE)) {
            	
            	if(allSelectionTypes){
	                datesRadioButton.addActionListener(new RadioButtonActionListener(datesRadioButton,
					                								   datesFilterPanel, 
					                								   periodsRadioButton, 
					                								   periodsFilterPanel,
					                								   DateType.DATES_RANGE));
	                datesFilterPanel.add(datesRadioButton);	
	                datesRadioButton.setBackground(BACKGROUND_COLOR);
            	}
            	else
            		selectedDateType = DateType.DATES_RANGE;

	        	datesLabelFrom.setFont(UIManager.getFont("RadioButton.font"));
	        	datesLabelTo.setFont(UIManager.getFont("RadioButton.font"));
	        	datesLabelFrom.setBorder(BorderFactory.createEmptyBorder(0, 6 - periodsRadioButton.getIconTextGap(), 0, 6));
	        	datesLabelTo.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
	        	
	        	dateFromField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
	        	dateToField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
	        	dateFromField.setParentForm(parentForm);
	        	dateToField.setParentForm(parentForm);

	        	datesFilterPanel.setLayout(new BoxLayout(datesFilterPanel, BoxLayout.X_AXIS));
	        	datesFilterPanel.setBorder(
	        			BorderFactory.createEmptyBorder(0, 24 - periodsRadioButton.getIconTextGap(), 0, 0));
	        	
	        	datesFilterPanel.add(datesLabelFrom);
	        	datesFilterPanel.add(UiUtils.getRoundedField(dateFromField, Color.WHITE, datesFilterPanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
	        	datesFilterPanel.add(datesLabelTo);
	        	datesFilterPanel.add(UiUtils.getRoundedField(dateToField, Color.WHITE, datesFilterPanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));

	        	datesFilterPanel.setBackground(BACKGROUND_COLOR);
	    		datesLabelFrom.setBackground(BACKGROUND_COLOR);
	    		datesLabelTo.setBackground(BACKGROUND_COLOR);
            }
            
            // The panels are added only after both are built, so the period panel always sits left
            // of the range panel.
            if (this.selectionTypes.contains(DateType.PERIOD)) {
            	add(periodsFilterPanel);
            }
            
            if (this.selectionTypes.contains(DateType.DATES_RANGE)) {
            	add(datesFilterPanel);
            }
            
            if(allSelectionTypes){
            	// если радиобатины  есть, ставим выбранным по умолчанию периоды и убираем выбор с полей дат
	            periodsRadioButton.setSelected(true);
				// Disables the range fields and sets selectedDateType to PERIOD. setDatesByPeriod
				// does nothing yet, because the list stays empty until reset.
				changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
            }

            // два поля дат отслеживают состояния друг друга, "обновляя" друг друга при необходимости
            // дата "с" не может быть позже даты "по", и, при изменении поля с, поле по обновляется чтобы не было конфликта
            // и наоборот => дата "по" не может быть раньше "с"
	        dateFromField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					dateChanged(ActionCommandEnum.DateFrom, evt.getNewValue());
				}
			});
	        dateFromField.setActionCommand(String.valueOf(ActionCommandEnum.DateFrom));
	        
	        dateToField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					dateChanged(ActionCommandEnum.DateTo, evt.getNewValue());
				}
			});
	        dateToField.setActionCommand(String.valueOf(ActionCommandEnum.DateTo));
	        
    		setBackground(BACKGROUND_COLOR);
        }
    }

    /**
     * With both types it copies the combo-selected period into the range fields. With a single
     * type it uses the parent form's current period every time, whatever the combo shows.
     * Refreshing the cache afterwards makes the new pair the baseline, so the next user edit is
     * compared against it. Until the first refresh the cached dates are null and checkAndSetup
     * returns without changing anything.
     */
    private void setDatesByPeriod() {
		if(!periodsList.isEmpty()) {
			if(allSelectionTypes) {
				dateFromField.setValue(periodsList.get(periodsComboBox.getSelectedIndex()).getStartDate());
				dateToField.setValue(periodsList.get(periodsComboBox.getSelectedIndex()).getFinishDate());
			}
			else {
				dateFromField.setValue(getCurrentPeriod(parentForm).getStartDate());
				dateToField.setValue(getCurrentPeriod(parentForm).getFinishDate());
			}
			
			datesChecker.updateCachedDates();
		}
	}
    
	// метод, который необходимо вызывать сразу после конструктора, до него дата недоступна, а после уже можно изменять
	public void reset() {

		if (selectionTypes.size() == 1 && selectionTypes.get(0).equals(DateType.SINGLE_DATE)) {
			// The single-date field starts at the current date.
			singleDateField.setValue(new AuDate(new Date()));
			return;
		}
		
		if (!selectionTypes.contains(DateType.PERIOD))
			return;
		
		// Null when the storage lookup throws AuException. In that case the combo is left
		// untouched and no dates are set.
		Period current = getCurrentPeriod(parentForm);
		if(current == null)		// текущий период получить не удалось
			return;
		// Both the list and the combo box are cleared, so calling reset again refills the same
		// 14 items.
		periodsList.clear();
		periodsComboBox.removeAllItems();
		for (int i=0; i<PERIODS_COUNT; i++) {
			// The list and the combo are filled in the same order, so combo index i shows
			// periodsList entry i.
			periodsList.add(current.shift(-i));
			// The list entry is added before the combo item. Adding the first item to an empty
			// JComboBox selects it and fires the action listener, which reads periodsList at the
			// selected index.
			periodsComboBox.addItem(periodsList.get(i));
		}
		
		// Selecting an item fires the combo listener, which sets the tooltip and calls
		// setDatesByPeriod. The explicit call below covers the case where the index was already 0
		// and no event fired.
		periodsComboBox.setSelectedIndex(0);

		setDatesByPeriod();
	}
	
	/**
	 * Only AuException is caught. A parentForm that is not a GenericForm fails at the cast instead
	 * of yielding null.
	 */
	private static Period getCurrentPeriod(UiNode parentForm) {
		try {
			GenericForm parent = (GenericForm) parentForm;
			return parent.getMainApplet().getApplication().getObjectStorage().getCurrentPeriod();
		} catch (AuException e) {
			LoggerContainer.error(e);
			return null;
		}
	}

	/**
	 * "меняем" радиобаттоны: например если выбор был на "периодах", а теперь на "диапазонах дат", 
	 * то панель периодов блокируется, а панель дат разблокируется; 
	 * в обоих радиобаттонах меняются картинки
	 *  
	 * @param rb		радиобаттон, который выделяется
	 * @param jp1		панель к нему относящаяся
	 * @param rb1		радиобаттон, который "погашается"
	 * @param jp2		панель, которую нужно "погасить"
	 * @param dt		тип датагрупп для выделенной радиокнопки
	 */
	private void changeRadioButtons(JRadioButton rb, JPanel jp1, 
									JRadioButton rb1, JPanel jp2, DateType dt) {
		
		// Only a filter with both radio buttons can switch between them, so selectPeriod and
		// selectDates also throw otherwise.
		if(!allSelectionTypes )				// если галки нет (нечего выбрать), то метод не к чему
			throw new UnsupportedOperationException();

		// Nothing changes unless the target radio is now selected.
		if(rb.isSelected()){
			rb.setIcon(UIManager.getIcon("RadioButton.iconSelected"));
			
			rb1.setIcon(UIManager.getIcon("RadioButton.iconNotSelected"));
			// The two radio buttons are not in a ButtonGroup, so the other one is cleared here by
			// hand.
			rb1.setSelected(false);
			
			setEnabled(jp1,true);  // заблокировать\разблокировать группу компонент соответствующей панели
			setEnabled(jp2,false);
			selectedDateType = dt;

			if (selectedDateType == DateType.PERIOD)
				setDatesByPeriod();
			
		    revalidate();
		    this.repaint();
		}
	}	
		
	/**
	 * Recursively enables or disables everything in the panel except radio buttons, so the radio
	 * of a disabled panel stays clickable and can switch back. Nested JPanels are descended into,
	 * which reaches the calendar fields inside the wrappers from UiUtils.
	 */
	private void setEnabled(JPanel jp, boolean tf){
    	
    	for(Component c : jp.getComponents()){
    		
    		if(!(c instanceof JRadioButton) ||			// все, кроме радиобаттона
    		   c instanceof JLabel || 
    		   c instanceof AuCalendarField){
    			c.setEnabled(tf);
    			
    			if (c instanceof JPanel) 
    				setEnabled((JPanel) c, tf);			// нужно еще для панелек рекурсию
    		}
    	}
    }

	public DateType getSelectedDateType() {
		return selectedDateType;
	}
	
	/**
	 * In PERIOD mode the result comes from the selected Period, not the from-field. Before reset
	 * fills the combo, the index is -1 and list access throws. SINGLE_DATE or any other type gives
	 * null.
	 */
	public AuDate getFromDate()	{
		
		switch (selectedDateType) {
			case DATES_RANGE:
				return (AuDate) dateFromField.getValue();
			case PERIOD:
				return periodsList.get(periodsComboBox.getSelectedIndex()).getStartDate();
			default:
				return null;
		}
	}
	
	public AuDate getToDate() {
	
		switch (selectedDateType) {
			case DATES_RANGE:
				return (AuDate) dateToField.getValue();
			case PERIOD:
				return periodsList.get(periodsComboBox.getSelectedIndex()).getFinishDate();
			default:
				return null;
		}
	}
	
	/**
	 * Null unless this is a single-date filter.
	 */
	public AuDate getSingleDate() {
		if(selectedDateType.equals(DateType.SINGLE_DATE))
			return (AuDate) singleDateField.getValue();
		else
			return null;
	}
	
	/**
	 * Needs PERIOD among the types and a prior reset. Otherwise the list is missing or the index
	 * is -1.
	 */
	public Period getSelectedPeriod() {
		return periodsList.get(periodsComboBox.getSelectedIndex());
	}
	
	/**
	 * Throws UnsupportedOperationException unless both types were given.
	 */
	public void selectPeriod() {
		periodsRadioButton.setSelected(true);
		changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
		setDatesByPeriod();
	}
	
	public void selectDates() {

		datesRadioButton.setSelected(true);
		changeRadioButtons(datesRadioButton, datesFilterPanel, periodsRadioButton, periodsFilterPanel, DateType.DATES_RANGE);
	}	

	/**
	 * Matches by year and number rather than by equals, so a Period object from elsewhere can
	 * select the list's own instance. If nothing matches, the selection stays as it is.
	 */
	public void setPeriod(Period period) {
		
		for(Period p : periodsList){
			if(p.getYear() == period.getYear() && p.getNumber() == period.getNumber() ){
				// Changing the selection fires the combo listener, which also copies the period
				// into the range fields.
				periodsComboBox.setSelectedItem(p);
				periodsComboBox.setToolTipText(periodsList.get(periodsComboBox.getSelectedIndex()).toString());
				break;
			}
		}
	}
	
	public void setDateFrom(AuDate from) {
		dateFromField.setValue(from);
		// Makes the programmatically set value the baseline for the next checkAndSetup.
		datesChecker.updateCachedDates();
	}
	
	public void setDateTo(AuDate to) {
		dateToField.setValue(to);
		datesChecker.updateCachedDates();
	}
	
	public void setSingleDate(AuDate date)
	{
		singleDateField.setValue(date);
	}
	
	/**
	 * value is not used. The checker reads both fields directly. Example: with the cache at
	 * 01.01–31.01, entering 15.02 as the from-date pushes the to-date to 15.02. If that setDateTo
	 * fires the to-field's listener, the cleared flag makes the nested call return at once.
	 */
	private void dateChanged(ActionCommandEnum dateCommand, Object value){
		synchronized (syncLock) {
			if(!fireChanges) {
				// уже дергается обработчик даты
				return;
			}
			fireChanges = false;
		}
		
		datesChecker.setCommand(dateCommand);
		datesChecker.checkAndSetup();
		
		// The flag is restored only after the check and revalidate, so changes fired during them
		// are dropped.
		this.revalidate();
		synchronized (syncLock) {
			fireChanges = true;
		}
	}

	public void setDatesFilterBackgroundColor(Color backgroundColor) {
		this.BACKGROUND_COLOR = backgroundColor;
	}
	
}
