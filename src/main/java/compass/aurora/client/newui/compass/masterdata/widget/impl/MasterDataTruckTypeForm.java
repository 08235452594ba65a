/*
 * Builds the truck-type master-data form: a paginated, checkbox-selectable, validated grid fills
 * the content panel, and search and clear-search buttons sit above it. The grid's node name is
 * published in a static field so it can be looked up by name. Each button's hover animation gets
 * an "inactive" and an "active" colour palette, and setSearchButtonsActive switches between them.
 * The director is created with the configured page size.
 */
package compass.aurora.client.newui.compass.masterdata.widget.impl;

import compass.aurora.client.newui.MouseHoverAnimationAdapter;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterdataModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;

import core.aurora.service.ParamStorage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.ArrayUtils;

public class MasterDataTruckTypeForm extends GenericForm {
	private PaginatedNavigationGridWidget centerWidget;
	/**
	 * This is set only when createUi runs, so it is null before any form has built its UI. Each
	 * later form overwrites it.
	 */
	public static String CENTER_WIDGET_NAME;
	/**
	 * The search button's original foreground, restored when the buttons are switched to inactive.
	 */
	private Color searchButtonsForegroundMem;

	public MasterDataTruckTypeForm(String formName, UiNode parent, Object param, String rootLevelName) {
		super(formName, parent, param, rootLevelName);
	}

	@Override
	public void createUi() throws Exception {
		centerWidget = new PaginatedNavigationGridWidget(null, this, MasterdataModelDescriptorsFactory.createTableDescriptor("MASTERDATATRUCKTYPEMODEL_MODEL_DS"), true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
		centerWidget.enableHeader(true);
		centerWidget.enableCheckboxSelection(true);
		centerWidget.enableValidation();
		addChildNode(centerWidget);

		// The name is read only after addChildNode, once the grid is attached to this form.
		CENTER_WIDGET_NAME = centerWidget.getNodeName();

		getContentPanel().setLayout(new BorderLayout());
		getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

		addSearchButton();
		// This must follow addSearchButton, because it reads both search buttons and their
		// listeners.
		initSearchButtons();
		isUiCreated = true;
	}

	@Override
	protected WidgetDirector makeDirector() {
		// Page size comes from a configuration parameter. A value that is not an integer makes
		// parseInt throw, so the director is not created.
		return new MasterDataTruckTypeFormDirector(this, paramToDirector, Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page")));
	}

	private void initSearchButtons() {
		searchButtonsForegroundMem = searchPrefilterButton.getForeground();
		for (MouseListener l : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
			if (l instanceof MouseHoverAnimationAdapter) {
				MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
				// The current colours are saved as "inactive", the search-on colours are saved as
				// "active", and then the earlier palette is restored, so the buttons start
				// inactive.
				listener.saveCurrentPalette("inactive");
				listener.setTransitionColors(UIManager.getColor("SearchPrefilter.searchButtonIsOnBackground"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundHover"), UIManager.getColor("SearchPrefilter.searchButtonIsOnBackgroundActive"));
				listener.saveCurrentPalette("active");
				listener.setPreviousPalette();
			}
		}
	}

	public void setSearchButtonsActive(boolean active) {
		for (MouseListener l : ArrayUtils.addAll(searchPrefilterButton.getMouseListeners(), clearSearchPrefilterButton.getMouseListeners())) {
			if (l instanceof MouseHoverAnimationAdapter) {
				MouseHoverAnimationAdapter listener = (MouseHoverAnimationAdapter) l;
				// Every hover listener is moved to the chosen palette, and its returned background
				// is applied to both buttons, so the last matching listener sets the final colour.
				// When inactive, the foreground and 14-point icons return to the saved and header
				// colours.
				Color newBackground = listener.moveToPalette(active ? "active" : "inactive");
				searchPrefilterButton.setBackground(newBackground);
				clearSearchPrefilterButton.setBackground(newBackground);
				searchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
				clearSearchPrefilterButton.setForeground(active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : searchButtonsForegroundMem);
				searchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.SEARCH, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
				clearSearchPrefilterButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, active ? UIManager.getColor("SearchPrefilter.searchButtonIsOnForeground") : UIManager.getColor("Widget.headerTextColor")));
			}
		}
	}
}
