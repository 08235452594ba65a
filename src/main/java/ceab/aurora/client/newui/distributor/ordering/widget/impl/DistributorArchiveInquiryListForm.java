/*
 * Lays out the archive inquiry list. A distributor-info grid sits at the top, and an inquiry grid
 * that allows single selection fills the rest. Both widgets' node names go into static fields. The
 * paired DistributorArchiveInquiryListFormDirector, built in makeDirector, finds the widgets
 * through those names.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;
import javax.swing.ListSelectionModel;

public class DistributorArchiveInquiryListForm extends GenericForm {

	private GridObjectWidget archiveInqListDistributorInfoWidget;
	private GridWidget archiveInqListWidget;
	/**
	 * Static and shared by every instance; createUi overwrites both names.
	 */
	public static String ARCHIVE_INQUIRY_DISTR_INFO_WIDGET;
	public static String ARCHIVE_INQUIRY_LIST_WIDGET;

	public DistributorArchiveInquiryListForm(String formName, UiNode parent,
			Object param, String rootLevelName) {
		// Passes true and 1 through to GenericForm unchanged.
		super(formName, parent, param, rootLevelName, true, 1);
	}

	@Override
	public void createUi() throws Exception {

		archiveInqListDistributorInfoWidget = new GridObjectWidget(
				"Данные дистрибьютора", this, ModelDescriptorsFactory
						.createTableDescriptor("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS"),
				true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
				GenericWidget.Side.RIGHT);
		archiveInqListDistributorInfoWidget.enableHeader(true);
		addChildNode(archiveInqListDistributorInfoWidget);
		ARCHIVE_INQUIRY_DISTR_INFO_WIDGET = archiveInqListDistributorInfoWidget
				.getNodeName();

		// Anchored left, bottom and right, complementing the info widget's left, top and right.
		archiveInqListWidget = new GridWidget("Заявки", this,
				ModelDescriptorsFactory
						.createTableDescriptor("ARCH_INQUIRY_HEADER_LIST_MODEL_DS"),
				true, true, GenericWidget.Side.LEFT,
				GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		archiveInqListWidget.enableHeader(true);
		// SINGLE_SELECTION lets only one inquiry row be selected at a time.
		archiveInqListWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The name is taken before addChildNode, unlike the info widget above, where it is taken
		// after.
		ARCHIVE_INQUIRY_LIST_WIDGET = archiveInqListWidget.getNodeName();
		addChildNode(archiveInqListWidget);

		// widget layout
		getContentPanel().setLayout(new BorderLayout());
		// NORTH gives the info grid its preferred height. CENTER gives the inquiry list the
		// remaining space.
		getContentPanel().add(archiveInqListDistributorInfoWidget.getComponent(),
				BorderLayout.NORTH);
		getContentPanel().add(archiveInqListWidget.getComponent(),
				BorderLayout.CENTER);

		// Set after layout; no super.createUi call is made.
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// Receives paramToDirector, the form parameter that the director passes on.
		return new DistributorArchiveInquiryListFormDirector(this,
				paramToDirector);
	}

}
