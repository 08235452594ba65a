/*
 * Builds the regional price list form: a header grid, a grouped center grid and a legend, stacked
 * top to bottom in a BorderLayout. Each widget's node name goes into a static field so that
 * ManagerMatDetControlForRegionalPriceListAssignmentFormDirector, created by makeDirector, can
 * fetch the widgets from this form's children. askWhenClosing checks the regional transformer for
 * unactivated entries and lets the user activate them, exit or cancel. A database failure during
 * that save becomes a message box and a false result.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer;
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

public class ManagerMatDetControlForRegionalPriceListAssignmentForm
		extends GenericForm {
	/* widgets */
	private GridObjectWidget headerWidget;
	/**
	 * Static, so the value is shared by all instances of this form and overwritten each time
	 * createUi runs.
	 */
	public static String HEADER_WIDGET_NAME;

	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;

	private ManagerMatDetControlLegendWidget bottomWidget;
	public static String BOTTOM_WIDGET_NAME;
	
	public ManagerMatDetControlForRegionalPriceListAssignmentForm(String formName, UiNode parent,
			Object param, String rootLevelName)  
    {
		super(formName, parent, param, rootLevelName);
	}
    
    @Override
    public void createUi()
    		throws Exception {
		// The header grid is added as a child before its node name is stored, so the director's
		// lookup by this name finds it.
		headerWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_HEADERWIDGET), 
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		// The center grid, found by the director through CENTER_WIDGET_NAME, is the target of that
		// director's listener.
		centerWidget = new GroupGridWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTFORM_CENTERWIDGET), 
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS"),
				null,
				true,
				new GenericWidget.Side[] {GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		// The legend reuses the generic string model and a glossary key that is not specific to
		// this screen.
		bottomWidget = new ManagerMatDetControlLegendWidget(
				Glossary.get("glossary.widget.stock_day_list_legend"), 
				this,
				ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"),
				true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		bottomWidget.enableHeader(true);
		addChildNode(bottomWidget);
		BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

		// In BorderLayout, NORTH and SOUTH get their preferred heights and the center grid fills
		// the space between them.
		getContentPanel().setLayout(new BorderLayout());
	    getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
	    getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
	    getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);
	    
		// Marked only after every widget is attached and placed.
		isUiCreated = true;
	}

	@Override
	public boolean askWhenClosing()
    		throws Exception {
		// This cast relies on makeDirector building the regional director, which is expected to
		// hold this transformer type.
		ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer transformer = 
				(ManagerMatDetControlForRegionalPriceListAssignmentFormTransformer) this.getWidgetDirector().getTransformer();

		// When no unactivated entries remain, the dialog is skipped entirely.
		if (transformer.isExistsNotActivatedMatDets()) {
			// The dialog says unactivated permissions remain and offers Отмена (Cancel),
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
					// Choosing Activate saves through the transformer, and the method returns true
					// only if that save does not throw AuDbException.
					transformer.save("");
					
					return true;
				} catch (AuDbException e) {
					// An AuDbException whose message contains this code shows a warning that
					// another user changed the data and the list should be refreshed; every other
					// AuDbException shows its raw message as an error.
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

					// After either message box the result is false.
					return false;
				}
			}
			else if (dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL) {
				// Exit gives true with no save.
				return true;
			}
			else {
				// Cancel, or any other result, gives false.
				return false;
			}
		}
		
		// Reached only when the transformer reports no unactivated entries.
		return true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// paramToDirector is passed to the director, which can forward it to its transformer.
		return new ManagerMatDetControlForRegionalPriceListAssignmentFormDirector(this, paramToDirector);
	}
}
