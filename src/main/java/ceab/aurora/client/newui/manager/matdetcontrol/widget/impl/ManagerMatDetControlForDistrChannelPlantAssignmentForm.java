/*
 * Builds a three-part form: a header grid at the top, a grouped grid in the centre and a legend at
 * the bottom. Each part's node name is published in a static field. askWhenClosing asks the form's
 * transformer whether any mat-dets are still not activated. If some are, it lets the user activate
 * them, leave anyway, or stay. The transformer comes from the director that makeDirector creates.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer;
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

public class ManagerMatDetControlForDistrChannelPlantAssignmentForm extends GenericForm
{
	private GridObjectWidget headerWidget;
	/**
	 * Static node names are overwritten by each createUi call and let other code find these
	 * widgets among the form's children.
	 */
	public static String HEADER_WIDGET_NAME;

	private GroupGridWidget centerWidget;
	public static String CENTER_WIDGET_NAME;

	private ManagerMatDetControlLegendWidget bottomWidget;
	public static String BOTTOM_WIDGET_NAME;

	public ManagerMatDetControlForDistrChannelPlantAssignmentForm(String name, UiNode parent, Object param, String rootLevelName)
	{
		super(name, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception
	{
		//Header widget.
		headerWidget = new GridObjectWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_HEADERWIDGET),
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		headerWidget.enableHeader(true);
		addChildNode(headerWidget);
		// The name is read only after addChildNode, so the published name is the one the widget
		// was registered under.
		HEADER_WIDGET_NAME = headerWidget.getNodeName();

		//Center widget.
		centerWidget = new GroupGridWidget(
				Glossary.get(Glossary.WIDGET_MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTFORM_CENTERWIDGET),
				this,
				MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS"),
				null, true, new GenericWidget.Side[]
						{ GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT });
		centerWidget.enableHeader(true);
		addChildNode(centerWidget);
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		//Bottom widget - legend.
		bottomWidget = new ManagerMatDetControlLegendWidget(
				Glossary.get("glossary.widget.stock_day_list_legend"),
				this,
				ModelDescriptorsFactory.createTableDescriptor("STRINGMODEL_MODEL_DS"), true,
				GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
		bottomWidget.enableHeader(true);
		addChildNode(bottomWidget);
		BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

		//Layout.
		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
		getContentPanel().add(bottomWidget.getComponent(), BorderLayout.SOUTH);

		// This form sets isUiCreated itself and does not call super.createUi().
		isUiCreated = true;

	}

	@Override
	public boolean askWhenClosing() throws Exception
	{
		// The cast assumes the director made in makeDirector supplies this transformer type.
		ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer transformer = (ManagerMatDetControlForDistrChannelPlantAssignmentFormTransformer) getWidgetDirector()
				.getTransformer();
		// Если есть не активированные разрешения на изменения.
		if (transformer.isExistsNotActivatedMatDets())
		{
			// The dialog has three outcomes. OK ("Активировать", activate) saves, neutral
			// ("Выйти", exit) closes without saving, and Cancel or any other result keeps the form
			// open.
			NotifyDialogForm.DialogActions dialogAction = ((FormDirector) this.getMainApplet().getFormDirector()).showMessageBox(
					"У вас остались не активированные разрешения!", this, NotifyDialogForm.Type.QUESTION,
					new NotifyDialogForm.OnCancelAction("Отмена", null),
					new NotifyDialogForm.OnOkAction("Активировать", null),
					new NotifyDialogForm.OnNeutralAction("Выйти", null));

			//Активируем.
			if (dialogAction == NotifyDialogForm.DialogActions.RESULT_OK)
			{
				// Closing is allowed only when the save succeeds.
				try
				{
					transformer.save("");
					return true;
				}
				catch (AuDbException e)
				{
					// A database error whose message contains ORA-20932 is reported as a change
					// made by another user, with a warning to refresh the list.
					String oraErrorCode = "ORA-20932";
					if (e.getMessage().contains(oraErrorCode))
					{
						((FormDirector) this.getMainApplet().getFormDirector()).showMessageBox(
								"Данные были изменены другим пользователем. Обновите список разрешений.", this, NotifyDialogForm.Type.WARNING);
						// After that warning the form stays open, so the user can refresh and try
						// again.
						return false;
					}
					else
					{
						((FormDirector) this.getMainApplet().getFormDirector()).showMessageBox(e.getMessage(), this,
								NotifyDialogForm.Type.ERROR);
						// Any other database error is shown as is, and the form stays open.
						return false;
					}
				}
			}
			//Закрываем окно.
			else if (dialogAction == NotifyDialogForm.DialogActions.RESULT_NEUTRAL)
			{
				// The user chose to leave, so the form closes and the non-activated mat-dets are
				// not saved.
				return true;
			}
			//Остаемся в форме.
			else
			{
				// Cancel, or any result other than OK or neutral, keeps the form open.
				return false;
			}
		}
		// With nothing left to activate, the form closes without asking.
		return true;
	}

	@Override
	protected WidgetDirector makeDirector()
	{
		// paramToDirector is passed on to the director.
		return new ManagerMatDetControlForDistrChannelPlantAssignmentFormDirector(this, paramToDirector);
	}

}
