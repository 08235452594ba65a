/*
 * Builds a three-part form: a header grid, a grouped center grid of entries and a legend, each
 * added as a child node whose node name is published in a static field. The director built by
 * makeDirector finds the header and center grids by those static names, so createUi has to run
 * before that director is constructed. On close, askWhenClosing asks the director's transformer
 * whether unactivated entries remain and lets the user save them, leave without saving, or cancel.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.ManagerMatDetControlLegendWidget;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuDbException;

import java.awt.BorderLayout;

public class ManagerMatDetControlForPriceListPlantAssignmentForm
		extends GenericForm {
	/* widgets */
	private GridObjectWidget headerWidget;
	/**
	 * Static, so every instance of this form writes the same field; it holds the node name of the
	 * most recently built header widget and is set only in createUi.
	 */
	public static String HEADER_WIDGET_NAME;

	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;

	private ManagerMatDetControlLegendWidget bottomWidget;
	public static String BOTTOM_WIDGET_NAME;
	
	public ManagerMatDetControlForPriceListPlantAssignmentForm(String formName, UiNode parent,
			Object param, String rootLevelName)  
    {
		super(formName, parent, param, rootLevelName);
	}
    
    @Override
    public void createUi()
    		throws Exception {
		// Each widget is added as a child node before its name is read, so the stored name matches
		// the key the director later uses on the form's children.
		headerWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_HEADERWIDGET), 
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// This grid sits in the BorderLayout center, so it takes whatever height the header and
		// legend leave.
		centerWidget = new GroupGridWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTFORM_CENTERWIDGET), 
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS"),
				null,
				true,
				new GenericWidget.Side[] {GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		// The legend uses the generic string model and the same glossary key as the regional
		// assignment form, not a key specific to this screen.
		bottomWidget = new ManagerMatDetControlLegendWidget(
				Glossary.get("glossary.widget.stock_day_list_legend"), 
				this,
				ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		bottomWidget.enableHeader(true);
		addChildNode(bottomWidget);
		BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
	    getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
	    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
	    getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);

		// Set only after all three widgets are attached and placed in the content panel.
		isUiCreated = true;
	}
    
    @Override
	public boolean askWhenClosing()
    		throws Exception {
		// The cast holds because makeDirector builds a director whose constructor installs exactly
		// this transformer type.
		ManagerMatDetControlForPriceListPlantAssignmentFormTransformer transformer = 
				(ManagerMatDetControlForPriceListPlantAssignmentFormTransformer) this.getWidgetDirector().getTransformer();

		if (transformer.isExistsNotActivatedMatDets()) {
			// The message says unactivated permissions remain; the buttons are Отмена (Cancel),
			// Активировать (Activate) and Выйти (Exit).
			NotifyDialogForm.DialogActions dialogAction = 
					((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
							"У вас остались не активированные разрешения!",
							this,
							NotifyDialogForm.Type.QUESTION,
							new NotifyDialogForm.OnCancelAction("Отмена", null),
							new NotifyDialogForm.OnOkAction("Активировать", null),
							new NotifyDialogForm.OnNeutralAction("Выйти", null));

			if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK) {
				try {
					// Activate saves through the transformer, and true comes back only when save
					// finishes without an AuDbException.
					transformer.save("");
					
					return true;
				} catch (AuDbException e) {
					// A database error whose message contains this code is shown as a warning that
					// another user changed the data and the permission list should be refreshed;
					// any other database error shows its own text as an error.
					String oraErrorCode = "ORA-20932";

					if (e.getMessage().contains(oraErrorCode)) {
						((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
								"Данные были изменены другим пользователем. Обновите список разрешений.",
								this,
								NotifyDialogForm.Type.WARNING);
					} else {
						((FormDirector) getMainApplet().getFormDirector()).showMessageBox(
								e.getMessage(),
								this,
								NotifyDialogForm.Type.ERROR);
					}

					// Both failure branches return false once the message box is shown.
					return false;
				}
			}
			else if (dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
				// Exit returns true without saving anything.
				return true;
			}
			else {
				// Cancel, or any other dialog result, returns false.
				return false;
			}
		}
		
		// With nothing left unactivated, no dialog is shown and the result is true.
		return true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// paramToDirector goes to the director, which hands it to the transformer it creates.
		return new ManagerMatDetControlForPriceListPlantAssignmentFormDirector(this, paramToDirector);
	}
}
