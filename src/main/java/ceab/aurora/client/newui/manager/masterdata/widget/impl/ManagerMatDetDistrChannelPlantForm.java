/*
 * Builds the distribution channel and plant permissions form: a header grid object on top, loaded
 * from MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS, and a grouped grid below, loaded from
 * MATDETMODEL_MODEL_DS. createUi creates both widgets, adds them as child nodes, publishes their
 * node names in static fields and places them with a BorderLayout. makeDirector returns the
 * director that looks the widgets up by those names. createUi must therefore run before the
 * director is created.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class ManagerMatDetDistrChannelPlantForm extends GenericForm{
	
	//-------------------------------- Визуальные элементы и их имена -------------------------------------------------    
		
		/** Визуальный элемент - компонент с шапкой*/
		private GridObjectWidget headerWidget;
		/** Имя виджета с шапкой*/
		public static String HEADER_WIDGET_NAME;
		
		/** Визуальный элемент - компонент с таблицей*/
		private GroupGridWidget centerWidget;
		/** Имя виджета с таблицей*/
		public static String CENTER_WIDGET_NAME;
		
	//-----------------------------------------------------------------------------------------------------------------		
		
		/**
		 * Конструктор
		 * @param formName - Название формы
		 * @param parent - Родительский узел
		 * @param param - Входящие параметры
		 */
		public ManagerMatDetDistrChannelPlantForm(String formName, UiNode parent, Object param, String rootLevelName) {
			super(formName, parent, param, rootLevelName);
		}
	    
	    @Override
	    public void createUi() throws Exception {
	    	
	    	headerWidget = new GridObjectWidget("Разрешения канала сбыта - завода",
	    			this, 
	    			MasterdataModelDescriptorsFactory.createTableDescriptor("MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS"), 
	    			true, 
	    			GenericWidget.Side.LEFT, 
	    			GenericWidget.Side.TOP, 
	    			GenericWidget.Side.RIGHT);
	    	headerWidget.enableHeader(true);
	    	addChildNode(headerWidget);
	    	// Static and shared by all instances, so each createUi call overwrites it; the
	    	// director's constructor reads whichever value was written last.
	    	HEADER_WIDGET_NAME = headerWidget.getNodeName();
	    	
			// The sides go in as an explicit array here, and null is passed for the fourth
			// argument.
			centerWidget = new GroupGridWidget("Список разрешений", 
					this, 
					MasterdataModelDescriptorsFactory.createTableDescriptor("MATDETMODEL_MODEL_DS"), 
					null, true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
			centerWidget.enableHeader(true);

			addChildNode(centerWidget);
			// Set after the widget is added as a child, matching the header, so the director's
			// lookup by this name finds it.
			CENTER_WIDGET_NAME = centerWidget.getNodeName();
			
			//Задать форме структуру
			getContentPanel().setLayout(new BorderLayout());
			// BorderLayout gives the NORTH header its preferred height and all remaining space to
			// the CENTER grid, so only the grid grows when the form is resized.
			getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
			getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
			
			// The created flag is set directly; super.createUi is not called here.
			isUiCreated = true;
	    }
	    
	    @Override
	    protected WidgetDirector makeDirector() {
	    	// Passes the inherited paramToDirector to the director, which hands it to its
	    	// transformer.
	    	return new ManagerMatDetDistrChannelPlantFormDirector(this, paramToDirector);
	    }
	}
